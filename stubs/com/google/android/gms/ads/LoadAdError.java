// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: every load fails, as with no ad service.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The only outcome of a load here. */
    public static LoadAdError noService() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "failed to load: no ad service");
    }
}
