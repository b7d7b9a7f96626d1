/*
 * Handles cancelling the main screen's progress dialog. It dismisses the dialog first, then asks
 * the user to confirm the cancel, using share wording or backup wording.
 */
package nona.proshareapp.appsshare;

import android.content.DialogInterface;

class BackupCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;

    BackupCancelListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.dismissProgressDialog();

        // The dialog's message decides the job type: only the share message picks code 3, and any
        // other message, such as a backup's, falls through to code 1.
        if (activity.getString(R.string.share_apps_info).equals(activity.loadingMessage)) {
            activity.showCancelDialog(3,
                    activity.getString(R.string.share_apps_cancel_dialog_title),
                    activity.getString(R.string.share_apps_cancel_dialog_message));
        } else {
            activity.showCancelDialog(1,
                    activity.getString(R.string.backup_apps_cancel_dialog_title),
                    activity.getString(R.string.backup_apps_cancel_dialog_message));
        }
    }
}
