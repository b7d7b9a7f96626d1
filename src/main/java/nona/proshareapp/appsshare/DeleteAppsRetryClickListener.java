/*
 * Click handler that starts the saved-apps deletion job again through the activity.
 */
package nona.proshareapp.appsshare;

import android.view.View;

class DeleteAppsRetryClickListener implements View.OnClickListener {
    final SavedAppsActivity activity;

    DeleteAppsRetryClickListener(SavedAppsActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.startDeleteApps();
    }
}
