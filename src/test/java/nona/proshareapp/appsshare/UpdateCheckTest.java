/*
 * Checks, under Robolectric, that starting the main screen runs the update check only when it is
 * due, and that a boot broadcast schedules the repeating check alarm again. Each test starts from
 * an empty default preference store and a cleared static app cache. `setUp` makes async tasks run
 * inline, and the helpers drain the main looper after each start, so the service queue and the
 * alarm manager shadow are complete before any assertion reads them. The alarm assertions expect
 * exactly one RTC alarm, repeating every 72 hours. Its pending intent must start
 * `CheckForUpdatesService` with the `update_url` string resource as its URL extra.
 */
package nona.proshareapp.appsshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import nona.proshareapp.appsshare.broadcastreceivers.BootBroadcastReceiver;
import nona.proshareapp.appsshare.services.CheckForUpdatesService;

/** The due check when the main screen starts, the 72 h alarm, and its renewal after boot. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * 72 hours in milliseconds: 72 × 3,600,000 = 259,200,000.
     */
    private static final long INTERVAL = 72L * 60 * 60 * 1000;
    /**
     * Preference key holding the last check time in epoch milliseconds; it must match the key the
     * app reads, or the tests below would seed a value nobody looks at.
     */
    private static final String LAST_CHECK = "PREFERENCES_LAST_UPDATE_CHECK";

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Runs each AsyncTask's background work directly on the calling thread, so work started by
        // the activity has finished once the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // `cachedApps` is static, so it outlives a single test; clearing it here and in `tearDown`
        // keeps each activity from reusing an earlier test's cached list.
        MainActivity.cachedApps = null;
    }

    @After
    public void tearDown() {
        MainActivity.cachedApps = null;
    }

    private void startMainScreen() {
        // `setup()` drives the activity through create, start and resume, where the due check and
        // the alarm scheduling are expected to happen.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Runs whatever the activity posted to the main thread, so started services and alarms are
        // recorded before the test inspects them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Asserts one 72 h alarm, due 72 h after {@code from}, that starts the check against update_url. */
    private void assertCheckAlarm(long from) {
        // Exactly one alarm: scheduling it twice on the same start would fail here.
        assertEquals(1, alarms().getScheduledAlarms().size());
        ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(INTERVAL, alarm.getIntervalMs());
        // One minute of tolerance covers the gap between the app's clock reading and the test's.
        assertEquals(from + INTERVAL, alarm.getTriggerAtMs(), 60_000);
        assertCheckIntent(shadowOf(alarm.operation).getSavedIntent());
    }

    private void assertCheckIntent(Intent intent) {
        assertNotNull("no update check started", intent);
        assertEquals(CheckForUpdatesService.class.getName(), intent.getComponent().getClassName());
        assertEquals(app.getString(R.string.update_url),
                intent.getStringExtra("nona.proshareapp.appsshare.EXTRA_UPDATE_URL"));
    }

    @Test
    public void firstStartChecksOnceSchedulesAndEnablesBootReceiver() {
        startMainScreen();

        // `getNextStartedService` removes the intent it returns, so the next call sees only later
        // starts.
        assertCheckIntent(shadowOf(app).getNextStartedService());
        assertNull("more than one check started", shadowOf(app).getNextStartedService());
        // On a first start there is no stored check, so the alarm is expected 72 h from now.
        assertCheckAlarm(System.currentTimeMillis());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, BootBroadcastReceiver.class)));
    }

    @Test
    public void laterStartChecksOnlyWhenLastCheckIsOlderThan72Hours() {
        // Last check 71 h ago (now − 72 h + 1 h): not yet due, so no service may start. `commit()`
        // writes synchronously, so the activity sees the value.
        prefs.edit().putLong(LAST_CHECK, System.currentTimeMillis() - INTERVAL + 3_600_000).commit();
        startMainScreen();
        assertNull(shadowOf(app).getNextStartedService());

        // Last check 73 h ago (now − 72 h − 1 h): overdue, so this second start must queue exactly
        // a check.
        prefs.edit().putLong(LAST_CHECK, System.currentTimeMillis() - INTERVAL - 3_600_000).commit();
        startMainScreen();
        assertCheckIntent(shadowOf(app).getNextStartedService());
    }

    @Test
    public void bootCompletedSchedulesTheAlarmAgain() {
        // Robolectric delivers to the receiver even while it is disabled; its enabling is checked above.
        long lastCheck = System.currentTimeMillis() - 3_600_000;
        // One hour ago; the alarm should still be due 72 h after this stored time, not 72 h after
        // now.
        prefs.edit().putLong(LAST_CHECK, lastCheck).commit();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered on the main looper, so it must be idled before the alarm
        // exists.
        shadowOf(Looper.getMainLooper()).idle();

        // Expected trigger is lastCheck + 72 h, which is 71 h from now.
        assertCheckAlarm(lastCheck);
    }
}
