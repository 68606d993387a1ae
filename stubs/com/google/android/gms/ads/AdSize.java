// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: every load fails, as with no ad service.
package com.google.android.gms.ads;

public final class AdSize {
    public static final int FULL_WIDTH = -1;

    public AdSize(int width, int height) {
    }
}
