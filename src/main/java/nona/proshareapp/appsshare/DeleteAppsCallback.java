/*
 * Handles the result of the job that deletes saved apps on the saved-apps screen. onStart shows a
 * cancelable loading dialog. On success, the deleted bytes are subtracted from the share-folder
 * size and the deleted apps are dropped from the shared static cache; the adapter is refreshed
 * only if the cache changed. Failure and cancel show snackbars, and onFinished removes the worker
 * and the dialog.
 */
package nona.proshareapp.appsshare;

import android.support.design.widget.Snackbar;

import nona.proshareapp.appsshare.data.AppData;

import unnamed.ListingResult;
import unnamed.ResultCallback;

class DeleteAppsCallback implements ResultCallback {
    final SavedAppsActivity activity;

    DeleteAppsCallback(SavedAppsActivity activity) { this.activity = activity; }

    private void finishDelete() {
        activity.showingLoadingDialog = false;
        activity.cancelWorkerByTag("br.com.tattobr.android.core.FRAGMENT_TAG_WORKER.DELETE_APPS");
        activity.removeWorkerFragment();
        activity.dismissLoadingDialog();
    }

    @Override
    public void onStart() {
        activity.showingLoadingDialog = true;
        activity.loadingCancelable = true;
        activity.loadingCancelOnTouchOutside = true;
        activity.loadingMessage = activity.getString(R.string.saved_apps_deleting_apps);
        activity.showLoadingDialog(activity.loadingMessage, activity.loadingCancelable, activity.loadingCancelOnTouchOutside);
    }

    @Override
    public void onSuccess(Object obj) { handleDeleteSuccess((ListingResult) obj); }

    public void handleDeleteSuccess(ListingResult listingResult) {
        // totalSize is treated as the bytes removed. For example, a stored size of 50000 with
        // 12000 deleted leaves 38000 on display.
        activity.shareFolderSize = activity.shareFolderSize - listingResult.totalSize;
        activity.updateSizeDisplay();
        boolean appListModifiedByDeletion = false;

        // contains and remove depend on AppData equality. An item that is not in the cache leaves
        // the flag unchanged and the cache untouched.
        for (AppData app : listingResult.items) {
            if (SavedAppsActivity.cachedApps.contains(app)) {
                appListModifiedByDeletion = true;
                SavedAppsActivity.cachedApps.remove(app);
            }
        }

        // When no cached app matched, the refresh is skipped and the list stays as drawn.
        if (appListModifiedByDeletion) {
            activity.appsAdapter.applyFilter(SavedAppsActivity.cachedApps);
            activity.appsAdapter.notifyItemRangeChanged(0, SavedAppsActivity.cachedApps.size());
        }
    }

    @Override
    public void onFailure(Object obj) { handleDeleteFailure((ListingResult) obj); }

    public void handleDeleteFailure(ListingResult listingResult) {
        Snackbar.make(activity.appsList, R.string.saved_apps_deleting_apps_failed, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onCancelled() {
        Snackbar.make(activity.appsList, R.string.saved_apps_deleting_apps_cancelled, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onFinished() {
        finishDelete();
    }
}
