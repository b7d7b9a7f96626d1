/*
 * Keeps the main screen's app list in step with package installs and removals broadcast by the
 * system. An added package is looked up by UID and, if found, appended to the shared cache; the
 * cache is then re-sorted and pushed to the adapter. A removed UID is dropped from both the cache
 * and the selection before the adapter is refreshed. Other actions are ignored.
 */
package nona.proshareapp.appsshare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.List;

import nona.proshareapp.appsshare.data.AppData;

import unnamed.AppActions;

class PackageChangeReceiver extends BroadcastReceiver {
    final MainActivity activity;

    PackageChangeReceiver(MainActivity activity) { this.activity = activity; }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            try {
                // Without a UID extra the value is -1, and it is passed to the lookup unchanged;
                // the lookup result is checked for null before use.
                int appUid = intent.getIntExtra(Intent.EXTRA_UID, -1);
                AppData app = AppActions.findAppDataByUid(activity.getApplicationContext(), appUid, MainActivity.thumbnailCache);
                if (app != null) {
                    // The new app is added to the cache and the cache re-sorted, so it lands in
                    // sort order and the adapter's filters apply to it.
                    List<AppData> apps = MainActivity.cachedApps;
                    apps.add(app);
                    Collections.sort(apps, activity.appsSorter);
                    activity.appsAdapter.setItems(apps);
                }
            } catch (Exception e) { e.printStackTrace(); }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            try {
                List<AppData> apps = MainActivity.cachedApps;
                int appUid = intent.getIntExtra(Intent.EXTRA_UID, -1);
                AppActions.removeAppDataByUid(appUid, apps);
                // Removing the UID from selectedApps as well keeps an uninstalled app from staying
                // selected for sharing.
                AppActions.removeAppDataByUid(appUid, activity.selectedApps);
                activity.appsAdapter.setItems(apps);
            } catch (Exception e) {}
        }
    }
}
