package nona.proshareapp.appsshare;

import android.view.View;

/**
 * Starts reloading the saved apps when the button is clicked.
 */
class ThirdButtonClickListener implements View.OnClickListener {
    final SavedAppsActivity activity;

    ThirdButtonClickListener(SavedAppsActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.startDataLoader();
    }
}
