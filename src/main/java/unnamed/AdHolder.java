package unnamed;

import com.google.android.gms.ads.AdView;

/**
 * Holds the banner that AdErrorListener hides.
 */
class AdHolder {
    AdView adView;
}
