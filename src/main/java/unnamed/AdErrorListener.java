/*
 * Hides the holder's ad view when an ad fails to load with error code 2; every other failure gets
 * only the base listener's handling.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdErrorListener extends AdListener
{
    final AdHolder adHolder;

    AdErrorListener(AdHolder adHolder)
    {
        this.adHolder = adHolder;
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        super.onAdFailedToLoad(errorCode);
        if (errorCode == 2) {
            this.adHolder.adView.setVisibility(View.GONE);
        }
    }
}
