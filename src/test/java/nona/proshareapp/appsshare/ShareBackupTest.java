/*
 * Tests MainActivity's sharing, backup and per-app context menu actions under Robolectric, using
 * static helpers from MainActivityTest to start the screen, install packages, pick rows, idle the
 * looper, hold and release background work, read alerts and preferences and search views for text.
 * setUp runs tasks inline, clears the static cachedApps, grants the write permission and installs
 * Alpha 1.0 and Beta 2.0, whose copies the tests later expect to be 100 and 200 bytes long. Each
 * test sets the sharing method and the change-extension flag through preferences, then checks the
 * chooser intent, the files in the app folder, and the dialogs, snackbars or toasts shown.
 */
package nona.proshareapp.appsshare;

import static nona.proshareapp.appsshare.MainActivityTest.deferBackground;
import static nona.proshareapp.appsshare.MainActivityTest.idle;
import static nona.proshareapp.appsshare.MainActivityTest.install;
import static nona.proshareapp.appsshare.MainActivityTest.latestAlert;
import static nona.proshareapp.appsshare.MainActivityTest.navigate;
import static nona.proshareapp.appsshare.MainActivityTest.prefs;
import static nona.proshareapp.appsshare.MainActivityTest.row;
import static nona.proshareapp.appsshare.MainActivityTest.runBackground;
import static nona.proshareapp.appsshare.MainActivityTest.shows;
import static nona.proshareapp.appsshare.MainActivityTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class ShareBackupTest {
    /**
     * Preference keys. The method's stored value is this key plus a suffix such as
     * ".GOOGLE_PLAY_LINK" or ".BOTH", as the tests write and expect it.
     */
    private static final String METHOD = "nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD";
    private static final String CHANGE_EXTENSION = "nona.proshareapp.appsshare.PREFERENCE_SHARING_CHANGE_FILE_EXTENSION";

    private MainActivity activity;

    @Before
    public void setUp() throws IOException {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity.cachedApps = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        install("com.example.alpha", "Alpha", "1.0", 100, false);
        install("com.example.beta", "Beta", "2.0", 200, false);
    }

    @After
    public void tearDown() {
        MainActivity.cachedApps = null;
    }

    /** The app's folder on external storage, where backups and versioned copies go. */
    private File appFolder() {
        // Needs activity to be set, because the context it is given comes from there; resolves the
        // folder the same way the app does.
        StorageUtils.init(activity);
        return new File(StorageUtils.ensureAppDir(activity, StorageUtils.findBestStoragePath(), false));
    }

    private void select(String... labels) {
        for (String label : labels) {
            // Rows are found by label so tests don't depend on list order; a label that is missing
            // gives index -1.
            row(activity, MainActivityTest.labels(activity).indexOf(label)).performClick();
        }
        idle();
    }

    private void contextMenu(String label, int itemId) {
        row(activity, MainActivityTest.labels(activity).indexOf(label)).performLongClick();
        // The long press records which row the menu is for; the selection handler is then called
        // directly with a menu item that carries only the id.
        activity.onContextItemSelected(new RoboMenuItem(itemId));
        idle();
    }

    /** The intent inside the chooser that was started last. */
    private Intent shared() {
        // getNextStartedActivity takes the intent off the recorded queue, so each call returns the
        // next started activity, or null once none are left.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static List<String> streams(Intent send) {
        List<String> paths = new ArrayList<>();
        // Collects the paths of the EXTRA_STREAM URIs, in order, for comparison with file paths.
        for (Object uri : send.getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            paths.add(((Uri) uri).getPath());
        }
        return paths;
    }

    private void clickDialog(int button) {
        latestAlert().getButton(button).performClick();
        idle();
    }

    @Test
    public void sharingMethodDialogSavesTheMethodAndTheExtensionChoice() {
        activity = start().get();
        navigate(activity, R.id.action_settings_menu_share_options);
        AlertDialog dialog = latestAlert();
        dialog.findViewById(R.id.radio_button_sharing_method_google_play_link).performClick();
        dialog.findViewById(R.id.check_box_sharing_change_extension).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // The chosen radio button is stored as METHOD plus ".GOOGLE_PLAY_LINK"; the checkbox sets
        // the change-extension flag.
        assertEquals(METHOD + ".GOOGLE_PLAY_LINK", prefs().getString(METHOD, null));
        assertTrue(prefs().getBoolean(CHANGE_EXTENSION, false));
    }

    @Test
    public void playLinksAreSharedAsTextWithoutPreparingFiles() {
        // Change-extension is also set, to show that the link method ignores it and writes no
        // files.
        prefs().edit().putString(METHOD, METHOD + ".GOOGLE_PLAY_LINK").putBoolean(CHANGE_EXTENSION, true).apply();
        activity = start().get();
        select("Alpha", "Beta");
        activity.findViewById(R.id.fab_share_selected).performClick();
        idle();

        Intent send = shared();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Alpha: https://play.google.com/store/apps/details?id=com.example.alpha"));
        assertTrue(text, text.contains("Beta: https://play.google.com/store/apps/details?id=com.example.beta"));
        // No versioned copy exists, so nothing was copied for a link share.
        assertFalse(new File(appFolder(), "com.example.alpha_v1.0.apk").exists());
    }

    @Test
    public void oneAppFromTheContextMenuIsSharedAsItsInstalledApk() throws Exception {
        activity = start().get();
        contextMenu("Beta", R.id.context_menu_share);

        Intent send = shared();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // A single app from the context menu is streamed straight from its installed APK path,
        // with no copy, and the text names it as "Beta (com.example.beta.apk)".
        assertEquals(List.of(activity.getPackageManager().getApplicationInfo("com.example.beta", 0).publicSourceDir),
                streams(send));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Beta (com.example.beta.apk)"));
    }

    @Test
    public void severalAppsAreSharedAsVersionedCopiesAndBothMethodAddsTheLinks() throws IOException {
        // With BOTH, the text carries each Play Store link and files are still prepared.
        prefs().edit().putString(METHOD, METHOD + ".BOTH").apply();
        activity = start().get();
        select("Alpha", "Beta");
        activity.findViewById(R.id.fab_share_selected).performClick();
        idle();

        // Copies are named package_vVersion.apk in the app folder, e.g. com.example.alpha with
        // version 1.0 gives com.example.alpha_v1.0.apk, with the 100 bytes installed for it.
        File alpha = new File(appFolder(), "com.example.alpha_v1.0.apk");
        File beta = new File(appFolder(), "com.example.beta_v2.0.apk");
        assertEquals(100, alpha.length());
        assertEquals(200, beta.length());
        Intent send = shared();
        assertEquals(List.of(alpha.getPath(), beta.getPath()), streams(send));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("Beta (com.example.beta.apk): https://play.google.com/store/apps/details?id=com.example.beta"));
        // Once sharing is done, the worker fragment under this tag is gone.
        assertNull(activity.getSupportFragmentManager()
                .findFragmentByTag("example.devstudio.android.core.FRAGMENT_TAG_WORKER.COMPRESS_AS_ZIP_OR_BACKUP"));
    }

    @Test
    public void aChangedExtensionSharesZipsFromTheTemporaryFolder() throws IOException {
        prefs().edit().putBoolean(CHANGE_EXTENSION, true).apply();
        activity = start().get();
        select("Alpha");
        activity.findViewById(R.id.fab_share_selected).performClick();
        idle();

        // The zip goes in tmp/ and is named after the installed APK file plus .zip. Its single
        // entry carries the versioned name and Alpha's 100 zero bytes.
        File zip = new File(appFolder(), "tmp/com.example.alpha.apk.zip");
        assertEquals(List.of(zip.getPath()), streams(shared()));
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath()))) {
            ZipEntry entry = in.getNextEntry();
            assertEquals("com.example.alpha_v1.0.apk", entry.getName());
            assertArrayEquals(new byte[100], in.readAllBytes());
            assertNull(in.getNextEntry());
        }

        // An APK that is gone by the time it is zipped leaves no empty archive behind.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "com.example.beta.apk").delete());
        select("Beta");
        activity.findViewById(R.id.fab_share_selected).performClick();
        idle();
        assertFalse(new File(appFolder(), "tmp/com.example.beta.apk.zip").exists());
    }

    @Test
    public void aContextMenuAppStoppedByThePermissionDoesNotLingerIntoTheNextShareOrBackup() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = start().get();
        contextMenu("Beta", R.id.context_menu_backup);
        // Denying the backup request (code 1) leaves Beta as a pending target, which must not
        // carry over into the backup below.
        activity.onRequestPermissionsResult(1, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                new int[] { PackageManager.PERMISSION_DENIED });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        select("Alpha", "Share Apps");
        activity.findViewById(R.id.image_view_backup_selected).performClick();
        idle();
        // Only Alpha gets a versioned copy here; Beta, from the denied context backup, gets none.
        assertEquals(100, new File(appFolder(), "com.example.alpha_v1.0.apk").length());
        assertFalse(new File(appFolder(), "com.example.beta_v2.0.apk").exists());

        // A changed extension sends even one app through the files that need the permission.
        prefs().edit().putBoolean(CHANGE_EXTENSION, true).apply();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        contextMenu("Beta", R.id.context_menu_share);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        select("Alpha");
        activity.findViewById(R.id.fab_share_selected).performClick();
        idle();
        // Only Alpha's zip is streamed; Beta, from the denied context share, is not added to it.
        assertEquals(List.of(new File(appFolder(), "tmp/com.example.alpha.apk.zip").getPath()), streams(shared()));
    }

    @Test
    public void cancellingTheSharingProgressAsksAndStopsTheJobOnlyWhenConfirmed() {
        activity = start().get();
        select("Alpha", "Beta");
        deferBackground();
        activity.findViewById(R.id.fab_share_selected).performClick();
        idle();

        // Cancelling the progress dialog asks for confirmation instead of stopping at once.
        ShadowDialog.getLatestDialog().cancel();
        AlertDialog ask = latestAlert();
        assertTrue(shows(ask.getWindow().getDecorView(), activity.getString(R.string.share_apps_cancel_dialog_title)));
        clickDialog(AlertDialog.BUTTON_POSITIVE); // continue: the progress shows again
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());

        progress.cancel();
        // The negative button stops the job; once the held work runs, no chooser starts and no
        // copy of Beta is written.
        clickDialog(AlertDialog.BUTTON_NEGATIVE); // stop
        runBackground();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.share_apps_cancelled)));
        assertFalse(new File(appFolder(), "com.example.beta_v2.0.apk").exists());
    }

    @Test
    public void backupCopiesTheSelectedAppsReportsWhereAndClearsTheSelection() {
        activity = start().get();
        select("Alpha");
        activity.findViewById(R.id.image_view_backup_selected).performClick();
        idle();

        // Only the selected Alpha is copied; Beta stays uncopied.
        assertEquals(100, new File(appFolder(), "com.example.alpha_v1.0.apk").length());
        assertFalse(new File(appFolder(), "com.example.beta_v2.0.apk").exists());
        AlertDialog done = latestAlert();
        assertTrue(shows(done.getWindow().getDecorView(),
                activity.getString(R.string.backup_apps_complete_dialog_message, appFolder().getPath() + "/")));
        assertEquals(0, activity.appsAdapter.getSelectedItems().size());
    }

    @Test
    public void stoppingABackupFromItsCancelDialogCopiesNothing() {
        activity = start().get();
        deferBackground();
        contextMenu("Beta", R.id.context_menu_backup);

        // Work is held, so the progress dialog is still open when cancelled and the confirmation
        // dialog appears over it.
        ShadowDialog.getLatestDialog().cancel();
        AlertDialog ask = latestAlert();
        assertTrue(shows(ask.getWindow().getDecorView(), activity.getString(R.string.backup_apps_cancel_dialog_title)));
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        runBackground();

        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.backup_apps_cancelled)));
        assertFalse(new File(appFolder(), "com.example.beta_v2.0.apk").exists());
    }

    @Test
    public void contextMenuStartsTheAppActionsAndToastsWhenNothingHandlesThem() {
        activity = start().get();
        // Settings, uninstall and Google Play each start an intent built from the package name.
        contextMenu("Alpha", R.id.context_menu_settings);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.example.alpha", settings.getDataString());
        contextMenu("Alpha", R.id.context_menu_uninstall);
        assertEquals(Intent.ACTION_DELETE, shadowOf(activity).getNextStartedActivity().getAction());
        contextMenu("Alpha", R.id.context_menu_google_play);
        assertEquals("market://details?id=com.example.alpha", shadowOf(activity).getNextStartedActivity().getDataString());

        // No launcher activity: the app cannot be launched.
        contextMenu("Alpha", R.id.context_menu_launch_app);
        assertEquals(activity.getString(R.string.error_no_component_to_launch, "Alpha"), ShadowToast.getTextOfLatestToast());
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents
        // nothing resolves, which makes the Google Play item fall back to its toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        contextMenu("Alpha", R.id.context_menu_google_play);
        assertEquals(activity.getString(R.string.error_no_google_play_component), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeniedStoragePermissionOffersTryAgainOrTheSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = start().get();
        select("Alpha");
        activity.findViewById(R.id.image_view_backup_selected).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Backing up without the permission asks with code 1 for the write permission only.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, request.requestedPermissions);

        int[] denied = { PackageManager.PERMISSION_DENIED };
        shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // With the rationale flag set, the denial shows the backup failure message with a
        // try-again action.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, denied);
        idle();
        View root = activity.getWindow().getDecorView();
        assertTrue(shows(root, activity.getString(R.string.backup_apps_failed)));
        assertTrue(shows(root, activity.getString(R.string.try_again)));

        shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        // This answer is delivered under code 2 with the rationale flag cleared; it offers the
        // settings screen, whose action opens the app's details page.
        activity.onRequestPermissionsResult(2, request.requestedPermissions, denied);
        idle();
        assertTrue(shows(root, activity.getString(R.string.need_write_to_external_permission)));
        root.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:nona.proshareapp.appsshare", settings.getDataString());
    }

    @Test
    public void aGrantWhileAwayRunsTheBackupOnReturn() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> controller = start();
        activity = controller.get();
        select("Beta");
        activity.findViewById(R.id.image_view_backup_selected).performClick();
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                new int[] { PackageManager.PERMISSION_GRANTED });
        // Granted while paused, the backup has not run yet; resume and an idle then write Beta's
        // 200-byte copy.
        assertFalse(new File(appFolder(), "com.example.beta_v2.0.apk").exists());
        controller.resume();
        idle();
        assertEquals(200, new File(appFolder(), "com.example.beta_v2.0.apk").length());
    }
}
