/*
 * Loads the saved-apps listing. onStart shows a loading dialog that cannot be cancelled or
 * dismissed by touching outside it. Success stores the share and temp folder sizes, replaces the
 * shared static app cache with the scanned items sorted by the activity's sorter, and hands them
 * to the adapter. Failure and cancel change nothing on screen, and onFinished removes the worker
 * and the dialog.
 */
package nona.proshareapp.appsshare;

import java.util.Collections;

import unnamed.ResultCallback;
import unnamed.ScanResult;

class LoadAppsCallback implements ResultCallback {
    final SavedAppsActivity activity;

    LoadAppsCallback(SavedAppsActivity activity) { this.activity = activity; }

    @Override
    public void onStart() {
        activity.showingLoadingDialog = true;
        activity.loadingCancelable = false;
        activity.loadingCancelOnTouchOutside = false;
        activity.loadingMessage = activity.getString(R.string.loading_apps_info);
        activity.showLoadingDialog(activity.loadingMessage, activity.loadingCancelable, activity.loadingCancelOnTouchOutside);
    }

    @Override
    public void onSuccess(Object obj) { applyLoadResult((ScanResult) obj); }

    public void applyLoadResult(ScanResult scanResult) {
        activity.shareFolderSize = scanResult.apkSize;
        activity.tempFolderSize = scanResult.cacheSize;
        activity.updateSizeDisplay();
        // The cache is replaced rather than merged, and it is sorted in place before the adapter
        // sees it. The delete callback later edits this same list.
        SavedAppsActivity.cachedApps = scanResult.items;
        Collections.sort(SavedAppsActivity.cachedApps, activity.appSorter);
        activity.appsAdapter.setItems(SavedAppsActivity.cachedApps);
    }

    @Override
    public void onFailure(Object obj) { handleLoadFailure((ScanResult) obj); }

    @Override
    public void onCancelled() {
        // Do nothing
    }

    public void handleLoadFailure(ScanResult scanResult) {
    }

    @Override
    public void onFinished() {
        activity.showingLoadingDialog = false;
        activity.cancelWorkerByTag("br.com.tattobr.android.core.FRAGMENT_TAG_WORKER.DATA_LOADER");
        activity.removeWorkerFragment();
        activity.dismissLoadingDialog();
    }
}
