/*
 * Drives the saved-apps screen's loading dialog and size display for the job that empties the
 * temporary folder. onStart shows a cancelable dialog and records its settings on the activity.
 * Success zeroes the stored temp size and redraws the sizes, while failure and cancel each show a
 * long snackbar. onFinished cancels and removes the worker and dismisses the dialog.
 */
package nona.proshareapp.appsshare;

import android.support.design.widget.Snackbar;

import unnamed.ResultCallback;

class ClearTempCallback implements ResultCallback {
    final SavedAppsActivity activity;

    ClearTempCallback(SavedAppsActivity activity) { this.activity = activity; }

    /**
     * Undoes onStart: it clears the showing flag, cancels the worker by its tag, removes the
     * worker fragment, then dismisses the dialog.
     */
    private void finishClearTemp() {
        activity.showingLoadingDialog = false;
        activity.cancelWorkerByTag("br.com.tattobr.android.core.FRAGMENT_TAG_WORKER.CLEAR_TEMP_FOLDER");
        activity.removeWorkerFragment();
        activity.dismissLoadingDialog();
    }

    @Override
    public void onStart() {
        // The flags and message are kept on the activity as well as passed to the dialog, so the
        // activity holds the dialog's current settings.
        activity.showingLoadingDialog = true;
        activity.loadingCancelable = true;
        activity.loadingCancelOnTouchOutside = true;
        activity.loadingMessage = activity.getString(R.string.saved_apps_clearing_temporary_folder);
        activity.showLoadingDialog(activity.loadingMessage, activity.loadingCancelable, activity.loadingCancelOnTouchOutside);
    }

    @Override
    public void onSuccess(Object obj) { handleClearSuccess((Boolean) obj); }

    public void handleClearSuccess(Boolean clearResult) {
        // The boolean result is not read; reaching success alone sets the folder to 0 bytes.
        activity.tempFolderSize = 0L;
        activity.updateSizeDisplay();
    }

    @Override
    public void onFailure(Object obj) { handleClearFailure((Boolean) obj); }

    public void handleClearFailure(Boolean clearResult) {
        Snackbar.make(activity.appsList, R.string.saved_apps_clearing_temporary_folder_failed, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onCancelled() {
        Snackbar.make(activity.appsList, R.string.saved_apps_clearing_temporary_folder_cancelled, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onFinished() {
        finishClearTemp();
    }
}
