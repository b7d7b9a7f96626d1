package nona.proshareapp.appsshare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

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
                int appUid = intent.getIntExtra(Intent.EXTRA_UID, -1);
                AppData app = AppActions.findAppDataByUid(activity.getApplicationContext(), appUid, MainActivity.thumbnailCache);
                if (app != null) {
                    // The new app is appended and the list re-sorted, so it lands in sort order.
                    activity.appsAdapter.getItems().add(app);
                    activity.appsAdapter.sort(activity.appsSorter);
                }
            } catch (Exception e) { e.printStackTrace(); }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            try {
                List<AppData> apps = MainActivity.cachedApps;
                int appUid = intent.getIntExtra(Intent.EXTRA_UID, -1);
                // The uid is dropped from both the cache and the selection, so an uninstalled app
                // cannot still be shared.
                AppActions.removeAppDataByUid(appUid, apps);
                AppActions.removeAppDataByUid(appUid, activity.selectedApps);
                activity.appsAdapter.setItems(apps);
            } catch (Exception e) {}
        }
    }
}
