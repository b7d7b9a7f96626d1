/*
 * Turns the periodic update check on or off from the auto-update preference. When on, it enables
 * the boot receiver and sets an inexact repeating wall-clock alarm that starts the update-check
 * service every 72 hours. The first alarm is due one interval after the last recorded check. When
 * off, it disables the receiver and cancels that alarm.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import nona.proshareapp.appsshare.R;
import nona.proshareapp.appsshare.broadcastreceivers.BootBroadcastReceiver;
import nona.proshareapp.appsshare.services.CheckForUpdatesService;

public class UpdateScheduler
{
    public static void start(Context context)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean autoUpdate = prefs.getBoolean("PREFERENCES_AUTO_UPDATE", true);
        // With no recorded check the current time is used, so the first alarm falls one interval
        // from now.
        long lastUpdate = prefs.getLong("PREFERENCES_LAST_UPDATE_CHECK", System.currentTimeMillis());
        if (autoUpdate) {
            scheduleAlarm(context, getCheckInterval(), lastUpdate);
        } else {
            cancelAlarm(context);
        }
    }

    private static void scheduleAlarm(Context context, long checkInterval, long lastCheck)
    {
        enableBootReceiver(context);
        PendingIntent pendingIntent = createPendingIntent(context);
        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device; a start time already in the past makes the alarm fire as
        // soon as possible.
        alarmMgr.setInexactRepeating(AlarmManager.RTC, lastCheck + checkInterval, checkInterval, pendingIntent);
    }

    private static void cancelAlarm(Context context)
    {
        disableBootReceiver(context);
        PendingIntent pendingIntent = createPendingIntent(context);
        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmMgr.cancel(pendingIntent);
    }

    /**
     * Cancelling works because the same intent and request code yield a matching PendingIntent;
     * FLAG_UPDATE_CURRENT replaces the existing one's extras with the new intent's.
     */
    private static PendingIntent createPendingIntent(Context context)
    {
        Intent intent = CheckForUpdatesService.createIntent(context, context.getString(R.string.update_url));
        PendingIntent pendingIntent = PendingIntent.getService(context, 192837, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return pendingIntent;
    }

    private static void enableBootReceiver(Context context)
    {
        ComponentName receiver = new ComponentName(context, BootBroadcastReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    private static void disableBootReceiver(Context context)
    {
        ComponentName receiver = new ComponentName(context, BootBroadcastReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    public static long getCheckInterval() {
        // 1000 × 60 × 60 × 72 = 259,200,000 ms, which fits in an int before widening to long.
        return 1000 * 60 * 60 * 72; //72h
    }
}
