/*
 * Runs `CheckForUpdatesService` against a local HTTP server that returns the text of a temporary
 * file, then inspects the notifications posted and the last-check preference. `setUp` creates the
 * file and starts the server on a free loopback port, and `tearDown` stops the server and deletes
 * the file. Each test writes its version text through `check`, which builds the app's own intent
 * for this server's URL and runs the service synchronously on the test thread.
 */
package nona.proshareapp.appsshare.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import updateserver.UpdateServer;

/** The service asks the update server (the stand-in, on a loopback port) for the newest version code. */
@RunWith(RobolectricTestRunner.class)
public class CheckForUpdatesServiceTest {

    private Application app;
    private Path versionFile;
    /**
     * Bound to the loopback address; started in `setUp` and stopped after every test.
     */
    private HttpServer server;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        versionFile = Files.createTempFile("version", ".txt");
        // Port 0 lets the OS pick a free port, read back later through `getAddress().getPort()`.
        server = UpdateServer.start(0, versionFile);
    }

    @After
    public void tearDown() throws IOException {
        server.stop(0);
        // Temp files are not removed on their own, so each test deletes its own.
        Files.deleteIfExists(versionFile);
    }

    /** Runs one check the way the host runs the service for the intent the app builds. */
    private List<Notification> check(String latestVersion) throws IOException {
        // `Files.write` truncates and replaces the file, and the server reads it on every request,
        // so each call serves exactly this text.
        Files.write(versionFile, latestVersion.getBytes(StandardCharsets.UTF_8));
        Intent intent = CheckForUpdatesService.createIntent(app,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/version.txt");
        // The service is created as the host would create it, but `onHandleIntent` is called
        // directly, so the check finishes before this method returns.
        Robolectric.buildIntentService(CheckForUpdatesService.class, intent).create().get()
                .onHandleIntent(intent);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    @Test
    public void newerVersionPostsNotificationOpeningStoreListing() throws IOException {
        List<Notification> posted = check("2\n"); // the installed versionCode is 1

        assertEquals(1, posted.size());
        // The saved intent inside the notification's `PendingIntent` is what a tap would launch.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=nona.proshareapp.appsshare", open.getDataString());
    }

    @Test
    public void installedVersionPostsNothingAndRecordsTheCheck() throws IOException {
        // The stored check time must be no earlier than this moment, which shows it was written
        // during this check.
        long before = System.currentTimeMillis();

        // A served version equal to the installed one must not produce a notification.
        assertEquals(0, check("1\n").size());
        // The default of 0 would fail this check, so the preference must have been written even
        // though no update was found.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
                .getLong("PREFERENCES_LAST_UPDATE_CHECK", 0L) >= before);
    }

    @Test
    public void unreachableServerPostsNothing() throws IOException {
        server.stop(0); // nothing listens on the port any more

        // No notification on a failed connection; an exception escaping `onHandleIntent` would
        // also fail the test.
        assertEquals(0, check("2\n").size());
    }
}
