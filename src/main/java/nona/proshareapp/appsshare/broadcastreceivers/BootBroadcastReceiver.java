package nona.proshareapp.appsshare.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.UpdateScheduler;

/**
 * Alarms do not survive a reboot, so the update check is scheduled again after boot. UpdateScheduler
 * enables this receiver only while the alarm is on.
 */
public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            UpdateScheduler.start(context);
        }
    }
}
