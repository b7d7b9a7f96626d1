package nona.proshareapp.appsshare;

import android.view.View;

/**
 * Starts the backup again when the snackbar action is clicked.
 */
class BackupRetryClickListener implements View.OnClickListener {
	final MainActivity activity;

	BackupRetryClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startBackup();
	}
}
