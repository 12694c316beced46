// Stand-in for the Google Mobile Ads SDK (not served by Maven Central).
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size; only its width in dp is known here. */
public class AdSize {
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    /** The adaptive banner size for the given width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
