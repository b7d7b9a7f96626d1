// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the listener that the
// banner and the interstitial report to.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
