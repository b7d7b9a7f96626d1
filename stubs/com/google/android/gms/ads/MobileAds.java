// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): with no ad server there
// is nothing to set up for the application code.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
