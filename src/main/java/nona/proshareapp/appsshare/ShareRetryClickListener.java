package nona.proshareapp.appsshare;

import android.view.View;

/**
 * Starts sharing again when the snackbar action is clicked.
 */
class ShareRetryClickListener implements View.OnClickListener {
	final MainActivity activity;

	ShareRetryClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startCompressAsZipOrBackup();
	}
}
