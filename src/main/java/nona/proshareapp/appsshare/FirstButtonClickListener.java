package nona.proshareapp.appsshare;

import android.view.View;

/**
 * Starts clearing the temporary folder when the button is clicked.
 */
class FirstButtonClickListener implements View.OnClickListener {
    final SavedAppsActivity activity;

    FirstButtonClickListener(SavedAppsActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.startClearTempFolder();
    }
}
