/*
 * Runs on the IntentService worker thread, one intent at a time. It stores the check time, reads
 * the text behind the URL in the extra, parses it as an int and compares it with this package's
 * versionCode. Only a strictly greater number calls notifyUpdate, whose notification opens the
 * market details page for this package and goes away when tapped. createIntent builds the intent
 * that carries the URL, and startCheck sends it.
 */
package nona.proshareapp.appsshare.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;

import nona.proshareapp.appsshare.R;
import unnamed.IoUtils;

/**
 * Fetches the newest version code, a plain number, from the update URL and, when it is above the
 * installed one, posts a notification that opens the store listing.
 */
public class CheckForUpdatesService extends IntentService {
    /**
     * Key of the URL extra; createIntent writes it and onHandleIntent reads it back.
     */
    private static final String EXTRA_URL = "nona.proshareapp.appsshare.EXTRA_UPDATE_URL";

    public CheckForUpdatesService() {
        super("CheckForUpdatesService");
    }

    public static Intent createIntent(Context context, String url) {
        return new Intent(context, CheckForUpdatesService.class).putExtra(EXTRA_URL, url);
    }

    public static void startCheck(Context context, String url) {
        context.startService(createIntent(context, url));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Stored before the fetch, so a failed attempt still counts as a check.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putLong("PREFERENCES_LAST_UPDATE_CHECK", System.currentTimeMillis()).apply();
        InputStream in = null;
        try {
            in = new URL(intent.getStringExtra(EXTRA_URL)).openStream();
            // Example: an answer of "42\n" trims to "42" and parses to 42; text that is not a
            // whole int throws NumberFormatException into the catch.
            int latest = Integer.parseInt(IoUtils.readToString(in, Charset.forName("UTF-8")).trim());
            if (latest > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
                notifyUpdate();
            }
        } catch (Exception e) {
            // An unreachable server or an unreadable answer leaves no notification.
            e.printStackTrace();
        } finally {
            // Runs after success and failure alike.
            IoUtils.closeStreamQuietly(in);
        }
    }

    private void notifyUpdate() {
        // The market scheme asks a store app to show the page for this package.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.update_available_title))
                .setContentText(getString(R.string.update_available_text))
                .setContentIntent(PendingIntent.getActivity(this, 0, store, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, builder.build());
    }
}
