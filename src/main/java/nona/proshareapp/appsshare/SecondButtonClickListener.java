package nona.proshareapp.appsshare;

import android.view.View;

/**
 * Starts deleting the saved apps when the button is clicked.
 */
class SecondButtonClickListener implements View.OnClickListener {
    final SavedAppsActivity activity;

    SecondButtonClickListener(SavedAppsActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.startDeleteApps();
    }
}
