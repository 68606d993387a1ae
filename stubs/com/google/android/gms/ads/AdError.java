// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: every load fails, as with no ad service.
package com.google.android.gms.ads;

public class AdError {
    public AdError(int code, String message) {
    }
}
