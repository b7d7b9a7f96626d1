/*
 * Base for the app's screens. On creation it starts an update check when one is due, judged by a
 * timestamp in the default preferences. It logs an analytics event each time the inherited
 * interstitial ad is actually shown.
 */
package nona.proshareapp.appsshare;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import nona.proshareapp.appsshare.services.CheckForUpdatesService;

import unnamed.AnalyticsEvents;
import unnamed.BaseActivity;
import unnamed.StorageUtils;
import unnamed.UpdateScheduler;

public class UpdateCheckActivity extends BaseActivity {
	private void checkForUpdates(SharedPreferences preferences) {
		// The time is stored before the service starts, so the next due check counts from this
		// request whatever its outcome.
		preferences.edit().putLong("PREFERENCES_LAST_UPDATE_CHECK", System.currentTimeMillis()).apply();
		CheckForUpdatesService.startCheck(this, getString(R.string.update_url));
	}

	/**
	 * A missing timestamp marks the first run: the periodic scheduler is started and a check runs
	 * at once. After that, a check runs only when more than the interval has passed; for example,
	 * with a 24-hour interval, a check stored 30 hours ago runs again. A clock set back before the
	 * stored time gives a negative gap and no check.
	 */
	private void checkUpdateIfDue() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		if (prefs.contains("PREFERENCES_LAST_UPDATE_CHECK")) {
			long lastCheck = prefs.getLong("PREFERENCES_LAST_UPDATE_CHECK", 0L);
			long checkInterval = UpdateScheduler.getCheckInterval();
			if (System.currentTimeMillis() - lastCheck > checkInterval) {
				checkForUpdates(prefs);
			}
		} else {
			UpdateScheduler.start(this);
			checkForUpdates(prefs);
		}
	}

	/**
	 * Runs the update check when one is due.
	 */
	protected void checkForUpdates() {
		checkUpdateIfDue();
	}

	@Override
	public String getInterstitialAdUnitId() {
		return getString(R.string.interstitial_ad_share);
	}

	@Override
	public boolean showInterstitialAd(boolean wait) {
		boolean shown = super.showInterstitialAd(wait);
		if (shown) {
			AnalyticsEvents.logInterstitialShareClick(this);
		}
		return shown;
	}

	// Six hours in milliseconds.
	@Override
	protected long getInterstitialInterval() {
		return 21600000L;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkUpdateIfDue();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the static flag on StorageUtils, which outlives this activity, so the flag does
		// not carry over to the next one.
		StorageUtils.layoutChecked = false;
	}
}
