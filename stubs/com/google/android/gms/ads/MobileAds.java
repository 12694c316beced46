// Stand-in for the Google Mobile Ads SDK (not served by Maven Central): no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Nothing to start here, so initialisation completes at once and the listener is called back. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The SDK calls back later, not before initialize returns.
        listener.onInitializationComplete(new InitializationStatus() {});
    }
}
