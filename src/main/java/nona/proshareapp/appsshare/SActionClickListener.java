package nona.proshareapp.appsshare;

import android.view.View;

/**
 * Holds the activity for as long as the owning view keeps this listener.
 */
class SActionClickListener implements View.OnClickListener {
	final MainActivity activity;

	SActionClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startCompressAsZipOrBackup();
	}
}
