// Stand-in for the Google Mobile Ads SDK (not served by Maven Central).
package com.google.android.gms.ads;

/** What a full-screen ad reports; each screen overrides what it needs. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
