// Stand-in for the Google Mobile Ads SDK (not served by Maven Central).
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
