/*
 * Cancel listener for a dialog on the saved-apps screen; its onCancel body is empty, so cancelling
 * changes no state.
 */
package nona.proshareapp.appsshare;

import android.content.DialogInterface;

class LoadCancelListener implements DialogInterface.OnCancelListener {
    final SavedAppsActivity activity;

    LoadCancelListener(SavedAppsActivity activity) { this.activity = activity; }

    @Override
    public void onCancel(DialogInterface dialog) { }
}
