package unnamed;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * Sets up analytics and ads when the app starts.
 */
public abstract class BaseApplication extends Application {
    /**
     * Read by every AnalyticsEvents method; null until onCreate.
     */
    public static AnalyticsLogger analytics;

    public abstract AdRequest createAdRequest();

    public abstract String getApplicationCode();

    @Override
    public void onCreate() {
        super.onCreate();
        analytics = AnalyticsLogger.getInstance(this);
        MobileAds.initialize(this, getApplicationCode());
    }
}
