/*
 * Exercises SavedAppsActivity under Robolectric against real files in the app's external storage
 * folder: saved APKs at its top level and a tmp/ subfolder. Each test writes files, calls start(),
 * which may grant the write permission, sets up the activity and drains the main looper. It then
 * drives clicks, confirmation dialogs, snackbars and permission answers through the helpers and
 * checks the listed names, the size line and what is left on disk. Tasks run inline and deliver
 * their results when the main looper is idled, so every helper that acts ends with idle().
 * Permission answers are simulated by pausing, dispatching the framework's result intent and
 * resuming.
 */
package nona.proshareapp.appsshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import nona.proshareapp.appsshare.data.AppData;
import unnamed.BaseActivity;
import unnamed.StorageUtils;
import unnamed.WorkerFragment;

@RunWith(RobolectricTestRunner.class)
public class SavedAppsActivityTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * View ids inside the design library's snackbar layout, used to read its message and its
     * action button.
     */
    private static final int SNACKBAR_TEXT = android.support.design.R.id.snackbar_text;
    private static final int SNACKBAR_ACTION = android.support.design.R.id.snackbar_action;
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SavedAppsActivity> controller;
    private SavedAppsActivity activity;

    @Before
    public void setUp() {
        // Tasks run on the calling thread; their results still arrive through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The field is static, so a list loaded by one test's activity would otherwise still be
        // there when the next test starts.
        SavedAppsActivity.cachedApps = null;
    }

    @After
    public void tearDown() {
        SavedAppsActivity.cachedApps = null;
    }

    /** The app folder on external storage, or its tmp/ folder, resolved as the app resolves it. */
    private File folder(boolean tmp) {
        // Init runs on every call so the path resolves even before any activity exists. Tests
        // check new File(folder(false), "tmp") for the temporary folder, so true resolves to that
        // subfolder.
        StorageUtils.init(app);
        return new File(StorageUtils.ensureAppDir(app, StorageUtils.findBestStoragePath(), tmp));
    }

    /**
     * A real APK, so that the host's package parser reads it: the project's own packaged resources
     * and manifest (Share Apps 1.0), copied under the given name.
     */
    private File saveApk(File dir, String name) throws IOException {
        // Reads Robolectric's test config from the classpath to find the path of the packaged
        // resource APK.
        Properties config = new Properties();
        try (InputStream in = getClass().getClassLoader()
                .getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File apk = new File(dir, name);
        // Files.copy without REPLACE_EXISTING throws if the name already exists, so each name can
        // be saved only once per folder in a test.
        Files.copy(Paths.get(config.getProperty("android_resource_apk")), apk.toPath());
        return apk;
    }

    /**
     * Fills the file with zero bytes under tmp/. Parent folders are created so nested paths such
     * as export/deep/part.bin work, and the sizes add up to the temp total, e.g. 400 + 600 = 1000.
     */
    private File writeTemp(String path, int size) throws IOException {
        File file = new File(folder(true), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private void start(boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions(WRITE);
        }
        // setup() drives create, start and resume; the idle that follows delivers the load task's
        // results to the screen.
        controller = Robolectric.buildActivity(SavedAppsActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Presses a button of the confirmation dialog that the last click showed. */
    private void answer(int button) {
        // The dialog is looked up by the tag it was added under, the ButtonsDialog class name;
        // BUTTON_POSITIVE confirms and BUTTON_NEGATIVE declines.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(BaseActivity.ButtonsDialog.class.getName());
        ((android.support.v7.app.AlertDialog) dialog.getDialog()).getButton(button).performClick();
        idle();
    }

    /** The worker fragment the last action added. */
    private WorkerFragment runningWorker() {
        // Returns the first WorkerFragment found; if none is attached, the test fails with the
        // AssertionError below.
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WorkerFragment) {
                return (WorkerFragment) fragment;
            }
        }
        throw new AssertionError("no worker running");
    }

    private View row(int position) {
        RecyclerView list = activity.appsList;
        // Without a measure and layout pass the RecyclerView has no child views. Laying it out
        // 2000 pixels tall makes the few rows these tests use exist; findViewByPosition returns
        // null for any row not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private Set<String> listed() {
        Set<String> names = new HashSet<>();
        for (Object item : activity.appsAdapter.getItems()) {
            // Only file names are kept, so comparisons ignore row order and folder paths.
            names.add(new File(((AppData) item).getPath()).getName());
        }
        return names;
    }

    private Set<String> set(String... names) {
        return new HashSet<>(Arrays.asList(names));
    }

    private TextView text(int id) {
        return (TextView) activity.findViewById(id);
    }

    private String sizeLine(long saved, long temp) {
        // Built from the same string resource and formatter as the screen, so assertions don't
        // depend on how sizes are formatted.
        return activity.getString(R.string.saved_apps_size, StorageUtils.formatFileSize(saved, false),
                StorageUtils.formatFileSize(temp, false));
    }

    /** The newest snackbar on screen. */
    private View snackbar() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Scans the content children from last to first so the most recently added snackbar wins.
        // If there is none it returns null, and snackbarText then throws a NullPointerException.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof Snackbar.SnackbarLayout) {
                return content.getChildAt(i);
            }
        }
        return null;
    }

    private String snackbarText(int id) {
        return ((TextView) snackbar().findViewById(id)).getText().toString();
    }

    /** Clicks the snackbar's action and lets it leave the screen. */
    private void clickSnackbarAction() {
        snackbar().findViewById(SNACKBAR_ACTION).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The system's answer to the open permission request, delivered the way the framework does. */
    private void dispatchAnswer(int result) {
        // Granting before the dispatch means a permission check made while the result is handled
        // agrees with the granted answer.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(WRITE);
        }
        // These extras and the "@android:requestPermissions:" who are how Activity recognises a
        // permission result and routes it to onRequestPermissionsResult. The code of the last
        // request is reused so the answer matches the open request.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] { WRITE })
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] { result });
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:",
                lastRequest(), Activity.RESULT_OK, data);
    }

    /** The permission dialog pauses the screen; the answer arrives before it resumes. */
    private void answerRequest(int result) {
        // The activity gets the answer while paused; resume and a one-second advance then run
        // whatever it deferred and let any snackbar appear.
        controller.pause();
        dispatchAnswer(result);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private int lastRequest() {
        return shadowOf(activity).getLastRequestedPermission().requestCode;
    }

    @Test
    public void loadListsSavedApksAndShowsBothFolderSizes() throws IOException {
        // Every saved copy has the same length, so apk stands for the size of any one of them in
        // the totals below.
        long apk = saveApk(folder(false), "a.apk").length();
        saveApk(folder(false), "b.apk");
        Files.write(new File(folder(false), "notes.txt").toPath(), new byte[700]);
        Files.write(new File(folder(false), "broken.apk").toPath(), new byte[500]);
        saveApk(folder(true), "zipped.apk");
        writeTemp("export/part.bin", 1000);

        start(true);

        // Top-level APKs only: tmp/ is measured, with its subfolders, but not listed. An APK that
        // cannot be parsed is measured but not listed.
        assertEquals(set("a.apk", "b.apk"), listed());
        assertEquals("1. Share Apps 1.0", ((TextView) row(0).findViewById(R.id.adapter_app_data_view_label))
                .getText().toString());
        // The saved total is two good APKs plus broken.apk's 500 bytes. notes.txt's 700 bytes are
        // left out, so only .apk files count there. The temp total is the zipped.apk copy plus
        // export/part.bin's 1000 bytes.
        assertEquals(sizeLine(2 * apk + 500, apk + 1000), text(android.R.id.text2).getText().toString());
        assertEquals(View.VISIBLE, text(android.R.id.text2).getVisibility());
        assertEquals(View.GONE, text(android.R.id.text1).getVisibility());
        // The latest dialog is the loading dialog, which must be dismissed once loading ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog
    }

    @Test
    public void emptyFoldersShowTheEmptyText() {
        start(true);

        // With nothing saved, text1 (the empty text) shows while the size line and the list are
        // hidden.
        assertEquals(View.VISIBLE, text(android.R.id.text1).getVisibility());
        assertEquals(View.GONE, text(android.R.id.text2).getVisibility());
        assertEquals(View.GONE, activity.appsList.getVisibility());
    }

    @Test
    public void deleteSelectedAfterConfirmationDropsFilesAndTheirSize() throws IOException {
        File a = saveApk(folder(false), "a.apk");
        File b = saveApk(folder(false), "b.apk");
        File c = saveApk(folder(false), "c.apk");
        writeTemp("part.bin", 300);
        start(true);
        row(0).performClick();
        row(2).performClick();
        Set<String> kept = set("a.apk", "b.apk", "c.apk");
        // Rows get selected by position, not name, so the names kept are worked out from whatever
        // getSelectedApps returns.
        for (Object item : activity.getSelectedApps()) {
            kept.remove(new File(((AppData) item).getPath()).getName());
        }

        click(R.id.image_button_delete_selected);
        // Declining the dialog must leave all three files on disk.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.exists() && b.exists() && c.exists());

        click(R.id.image_button_delete_selected);
        answer(DialogInterface.BUTTON_POSITIVE);

        assertEquals(kept, listed());
        for (String name : set("a.apk", "b.apk", "c.apk")) {
            assertEquals(kept.contains(name), new File(folder(false), name).exists());
        }
        // One APK remains and all copies are the same length, so the saved size equals a.length();
        // the 300-byte temp file is untouched.
        assertEquals(sizeLine(a.length(), 300), text(android.R.id.text2).getText().toString());
    }

    @Test
    public void deleteRules_nothingSelectedSaysSo_andAFileAlreadyGoneKeepsItsRowAndSize() throws IOException {
        start(true);
        click(R.id.image_button_delete_selected);
        assertEquals(activity.getString(R.string.saved_apps_delete_apps_not_selected),
                snackbarText(SNACKBAR_TEXT));

        File a = saveApk(folder(false), "a.apk");
        File b = saveApk(folder(false), "b.apk");
        long size = a.length();
        click(R.id.image_button_refresh);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the first snackbar times out
        // After refresh two apps are listed but none is selected, so the same message appears
        // again.
        click(R.id.image_button_delete_selected);
        assertEquals(activity.getString(R.string.saved_apps_delete_apps_not_selected),
                snackbarText(SNACKBAR_TEXT));

        click(R.id.image_view_select_all);
        // b.apk disappears behind the app's back after it was selected, so the delete only
        // succeeds for a.apk.
        assertTrue(b.delete());
        click(R.id.image_button_delete_selected);
        answer(DialogInterface.BUTTON_POSITIVE);

        // Only a.apk was deleted by the app, so only its size is subtracted and only its row goes.
        assertFalse(a.exists());
        assertEquals(set("b.apk"), listed());
        // Two copies were listed, a.apk's size was subtracted once, and what remains equals one
        // copy's size, with an empty temp folder.
        assertEquals(sizeLine(size, 0), text(android.R.id.text2).getText().toString());
    }

    @Test
    public void cancelledDeleteAndClearTouchNothingAndSaySo() throws IOException {
        File a = saveApk(folder(false), "a.apk");
        File part = writeTemp("part.bin", 10);
        start(true);
        // The tasks now wait, and are cancelled the way BaseActivity.cancelWorkerByTag cancels a
        // worker's task, before they run.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        click(R.id.image_view_select_all);

        click(R.id.image_button_delete_selected);
        answer(DialogInterface.BUTTON_POSITIVE);
        runningWorker().cancelTask();
        idle();
        assertEquals(activity.getString(R.string.saved_apps_deleting_apps_cancelled),
                snackbarText(SNACKBAR_TEXT));
        // Lets the first snackbar time out so the next assertion reads the clear-temp message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        click(R.id.image_button_clear_temporary_folder);
        answer(DialogInterface.BUTTON_POSITIVE);
        runningWorker().cancelTask();
        idle();
        assertEquals(activity.getString(R.string.saved_apps_clearing_temporary_folder_cancelled),
                snackbarText(SNACKBAR_TEXT));

        // Neither cancelled job changed the disk, the list or the sizes.
        assertTrue(a.exists() && part.exists());
        assertEquals(set("a.apk"), listed());
        assertEquals(sizeLine(a.length(), 10), text(android.R.id.text2).getText().toString());
    }

    @Test
    public void clearTempAfterConfirmationRemovesTheFolderAndZeroesItsSize() throws IOException {
        File a = saveApk(folder(false), "a.apk");
        writeTemp("part.bin", 400);
        File nested = writeTemp("export/deep/part.bin", 600);
        start(true);
        // 400 + 600 bytes from the two temp files give the 1000 in the temp total.
        assertEquals(sizeLine(a.length(), 1000), text(android.R.id.text2).getText().toString());

        click(R.id.image_button_clear_temporary_folder);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(nested.exists());

        click(R.id.image_button_clear_temporary_folder);
        answer(DialogInterface.BUTTON_POSITIVE);

        // The whole tmp folder goes, nested folders included, not just the files inside it.
        assertFalse(new File(folder(false), "tmp").exists());
        assertTrue(a.exists());
        assertEquals(sizeLine(a.length(), 0), text(android.R.id.text2).getText().toString());
        // The size line stays visible because an APK is still listed, even with a temp size of
        // zero.
        assertEquals(View.VISIBLE, text(android.R.id.text2).getVisibility());
    }

    @Test
    public void refreshShowsAnApkAddedOnDisk() throws IOException {
        start(true);
        // The APK is written after loading, so only the refresh can make it appear.
        File a = saveApk(folder(false), "a.apk");

        click(R.id.image_button_refresh);

        assertEquals(set("a.apk"), listed());
        assertEquals(View.GONE, text(android.R.id.text1).getVisibility());
        assertEquals(sizeLine(a.length(), 0), text(android.R.id.text2).getText().toString());
    }

    @Test
    public void selectAllSelectsEveryRowThenClearsThem() throws IOException {
        saveApk(folder(false), "a.apk");
        saveApk(folder(false), "b.apk");
        start(true);
        // One row is selected first, so the check below shows select-all selects every row rather
        // than toggling each one.
        row(0).performClick();

        click(R.id.image_view_select_all);
        assertEquals(2, activity.getSelectedApps().size());
        click(R.id.image_view_select_all);
        assertEquals(0, activity.getSelectedApps().size());
    }

    @Test
    public void contextMenuDeleteRemovesThatApk() throws IOException {
        File a = saveApk(folder(false), "a.apk");
        File b = saveApk(folder(false), "b.apk");
        long size = a.length();
        start(true);
        // Each row's tag holds its AppData; the pressed file's name is taken from it because row
        // order is not fixed.
        String pressed = new File(((AppData) row(1).getTag()).getPath()).getName();

        row(1).performLongClick();
        idle();
        // The long press shows the context menu as an AlertDialog whose first item is the delete
        // entry.
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.context_menu_saved_apps_delete),
                shadowOf(menu).getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        idle();

        assertFalse(new File(folder(false), pressed).exists());
        Set<String> left = set("a.apk", "b.apk");
        left.remove(pressed);
        assertEquals(left, listed());
        assertTrue(new File(folder(false), left.iterator().next()).exists());
        // One copy is left and the temp folder is empty, so the line reads one copy's size and
        // zero.
        assertEquals(sizeLine(size, 0), text(android.R.id.text2).getText().toString());
    }

    @Test
    public void homeFinishes() {
        start(true);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutPermissionEachActionAsksWithItsCode_andADenialOffersTryAgainOrSettings()
            throws IOException {
        File a = saveApk(folder(false), "a.apk");
        File part = writeTemp("part.bin", 10);
        start(true);
        click(R.id.image_view_select_all);
        shadowOf(app).denyPermissions(WRITE);
        // Actions are indexed by code - 1: clearing temp asks with code 1, deleting with code 2
        // and refreshing with code 3; retryMessages follows the same order.
        Runnable[] actions = {
                () -> { click(R.id.image_button_clear_temporary_folder); answer(DialogInterface.BUTTON_POSITIVE); },
                () -> { click(R.id.image_button_delete_selected); answer(DialogInterface.BUTTON_POSITIVE); },
                () -> click(R.id.image_button_refresh) };
        int[] retryMessages = { R.string.saved_apps_clearing_temporary_folder_failed,
                R.string.saved_apps_deleting_apps_failed, R.string.need_write_to_external_permission };
        for (int code = 1; code <= 3; code++) {
            actions[code - 1].run();
            assertEquals(code, lastRequest());
            assertEquals(WRITE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

            // With the rationale flag set, a denial offers a retry snackbar carrying the action's
            // own failure message.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
            answerRequest(PackageManager.PERMISSION_DENIED);
            assertEquals(activity.getString(retryMessages[code - 1]), snackbarText(SNACKBAR_TEXT));
            assertEquals(activity.getString(R.string.try_again), snackbarText(SNACKBAR_ACTION));
            Object denied = shadowOf(activity).getLastRequestedPermission();
            clickSnackbarAction();
            // The retry must issue a new request object, with the same code, rather than leave the
            // denied one as the last.
            assertNotSame(denied, shadowOf(activity).getLastRequestedPermission());
            assertEquals(code, lastRequest());

            // With the flag cleared, a denial offers to open the app's details screen in the
            // system settings instead.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
            answerRequest(PackageManager.PERMISSION_DENIED);
            assertEquals(activity.getString(R.string.need_write_to_external_permission), snackbarText(SNACKBAR_TEXT));
            assertEquals(activity.getString(R.string.open_settings), snackbarText(SNACKBAR_ACTION));
            clickSnackbarAction();
            Intent settings = shadowOf(activity).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:nona.proshareapp.appsshare", settings.getDataString());
        }
        // Every request was denied, so no file, row or size changed.
        assertTrue(a.exists() && part.exists());
        assertEquals(set("a.apk"), listed());
    }

    @Test
    public void grantWhilePausedRunsTheActionOnResume() throws IOException {
        File a = saveApk(folder(false), "a.apk");
        writeTemp("part.bin", 10);
        start(false);
        // Loading without the permission asks with code 3 and lists nothing yet.
        assertEquals(3, lastRequest());
        assertEquals(0, activity.appsAdapter.getItemCount());
        controller.pause();
        dispatchAnswer(PackageManager.PERMISSION_GRANTED);
        // A grant while paused must not load anything until the screen resumes.
        assertEquals(0, activity.appsAdapter.getItemCount());
        controller.resume();
        idle();
        assertEquals(set("a.apk"), listed());

        click(R.id.image_view_select_all);
        shadowOf(app).denyPermissions(WRITE);
        click(R.id.image_button_delete_selected);
        answer(DialogInterface.BUTTON_POSITIVE);
        controller.pause();
        dispatchAnswer(PackageManager.PERMISSION_GRANTED);
        // Likewise the confirmed delete waits for resume before a.apk is removed.
        assertTrue(a.exists());
        controller.resume();
        idle();
        assertFalse(a.exists());

        shadowOf(app).denyPermissions(WRITE);
        click(R.id.image_button_clear_temporary_folder);
        answer(DialogInterface.BUTTON_POSITIVE);
        controller.pause();
        dispatchAnswer(PackageManager.PERMISSION_GRANTED);
        assertTrue(new File(folder(false), "tmp").exists());
        controller.resume();
        idle();
        assertFalse(new File(folder(false), "tmp").exists());
        // With a.apk deleted and tmp removed, the empty text shows again.
        assertEquals(View.VISIBLE, text(android.R.id.text1).getVisibility());
    }

    @Test
    public void recreatedWhileAskingThenGrantedLoads() throws IOException {
        saveApk(folder(false), "a.apk");
        start(false);

        // As after a rotation under the permission dialog: the new screen asks again while the
        // first request is still open, which the framework answers with empty arrays.
        controller.recreate();
        activity = controller.get();
        idle();
        answerRequest(PackageManager.PERMISSION_GRANTED);

        assertEquals(set("a.apk"), listed());
    }
}
