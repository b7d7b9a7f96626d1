/*
 * Click handler that starts the temporary-folder clearing job again on the saved-apps screen.
 */
package nona.proshareapp.appsshare;

import android.view.View;

class ClearTempRetryClickListener implements View.OnClickListener {
    final SavedAppsActivity activity;

    ClearTempRetryClickListener(SavedAppsActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.startClearTempFolder();
    }
}
