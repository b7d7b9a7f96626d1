/*
 * Click handler that starts the saved-apps data loader again.
 */
package nona.proshareapp.appsshare;

import android.view.View;

class RefreshRetryClickListener implements View.OnClickListener {
    final SavedAppsActivity activity;

    RefreshRetryClickListener(SavedAppsActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.startDataLoader();
    }
}
