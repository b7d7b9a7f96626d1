/*
 * Runs the main screen's progress dialog around the job that prepares apps for sharing. onStart
 * shows a cancelable dialog with the share message, which BackupCancelListener compares to tell a
 * share from a backup. Success passes the selected apps to the activity's share step, failure and
 * cancel show snackbars, and onFinished clears the selection and removes the worker and the
 * dialog.
 */
package nona.proshareapp.appsshare;

import android.support.design.widget.Snackbar;

import unnamed.ResultCallback;

class ShareAppsCallback implements ResultCallback {
    final MainActivity activity;

    ShareAppsCallback(MainActivity activity) { this.activity = activity; }

    private void finishShare() {
        activity.showingLoadingDialog = false;
        // Clearing the selection in the finishing step empties it after every outcome of the job.
        activity.selectedApps.clear();
        activity.cancelWorkerByTag("example.devstudio.android.core.FRAGMENT_TAG_WORKER.COMPRESS_AS_ZIP_OR_BACKUP");
        activity.removeWorkerFragment();
        activity.dismissProgressDialog();
    }

    @Override
    public void onStart() {
        activity.showingLoadingDialog = true;
        activity.loadingCancelable = true;
        activity.loadingCancelOnTouchOutside = true;
        activity.loadingMessage = activity.getString(R.string.share_apps_info);
        activity.showProgressDialog(activity.loadingMessage, activity.loadingCancelable, activity.loadingCancelOnTouchOutside);
    }

    @Override
    public void onSuccess(Object obj) { handleShareResult((String) obj); }

    public void handleShareResult(String shareFolder) {
        // The folder string from the job is not read; sharing works from the activity's current
        // selection.
        activity.shareApps(activity.getSelectedApps());
    }

    @Override
    public void onFailure(Object obj) { handleShareFailure((String) obj); }

    public void handleShareFailure(String shareFolder) {
        Snackbar.make(activity.appsRecyclerView, R.string.share_apps_failed, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onCancelled() {
        Snackbar.make(activity.appsRecyclerView, R.string.share_apps_cancelled, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onFinished() {
        finishShare();
    }
}
