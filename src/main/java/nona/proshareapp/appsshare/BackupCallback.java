/*
 * Drives the backup progress UI on MainActivity. onStart shows a cancelable dialog and records its
 * settings on the activity. onSuccess and onFailure report the result in a dialog or a snackbar,
 * and onCancelled shows a snackbar. onFinished runs the shared reset that clears the selection and
 * closes the dialog.
 */
package nona.proshareapp.appsshare;

import android.support.design.widget.Snackbar;

import unnamed.ResultCallback;

class BackupCallback implements ResultCallback {
	final MainActivity activity;

	BackupCallback(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Clears the selection before refreshSelection so the list redraws with nothing checked, and
	 * removes the backup worker fragment by its tag.
	 */
	private void resetAfterBackup() {
		activity.showingLoadingDialog = false;
		activity.selectedApps.clear();
		activity.removeFragmentByTag("example.devstudio.android.core.FRAGMENT_TAG_WORKER.BACKUP");
		activity.refreshSelection();
		activity.dismissProgressDialog();
	}

	@Override
	public void onCancelled() {
		Snackbar.make(activity.appsRecyclerView, R.string.backup_apps_cancelled,
				Snackbar.LENGTH_LONG).show();
	}

	@Override
	public void onFinished() {
		resetAfterBackup();
	}

	@Override
	public void onStart() {
		activity.showingLoadingDialog = true;
		activity.loadingCancelable = true;
		activity.loadingCancelOnTouchOutside = true;
		activity.loadingMessage = activity.getString(R.string.backup_apps_info);
		activity.showProgressDialog(activity.loadingMessage,
				activity.loadingCancelable,
				activity.loadingCancelOnTouchOutside);
	}

	@Override
	public void onSuccess(Object result) {
		showBackupComplete((String) result);
	}

	/**
	 * The result string fills the format argument of the completion message, which is shown as
	 * dialog id 2.
	 */
	public void showBackupComplete(String failedPackageNames) {
		activity.showMessageDialog(2,
				activity.getString(R.string.backup_apps_complete_dialog_title),
				activity.getString(R.string.backup_apps_complete_dialog_message,
						failedPackageNames), false);
	}

	@Override
	public void onFailure(Object partialResult) {
		showBackupFailed((String) partialResult);
	}

	public void showBackupFailed(String failedPackageName) {
		Snackbar.make(activity.appsRecyclerView, R.string.backup_apps_failed,
				Snackbar.LENGTH_LONG).show();
	}
}
