// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the listener that the
// banner and the interstitial report to.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /**
     * There is no ad server here: a load reports error 2 (network error) on the main thread.
     */
    static void failLater(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(2);
                }
            }
        });
    }
}
