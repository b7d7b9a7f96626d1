/*
 * Robolectric tests of MainActivity's list of installed apps. They cover loading behind a progress
 * dialog, row labels, selection and the share button, search, the system-app toggle, sort options,
 * package broadcasts, back handling, recreation and the two suggestion dialogs, and they test
 * AppDataComparator on its own. The static helpers are also used by other test classes. install
 * adds a fake package backed by a real APK file of a chosen size. start builds and idles the
 * activity, row lays out the RecyclerView so row views exist, and navigate picks a drawer item.
 * Task work runs inline by default. After deferBackground it goes into a queue that runBackground
 * drains, so a test can look at the screen while a load is pending.
 */
package nona.proshareapp.appsshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import nona.proshareapp.appsshare.data.AppData;
import nona.proshareapp.appsshare.data.AppDataComparator;
import nona.proshareapp.appsshare.data.SortBy;
import nona.proshareapp.appsshare.data.SortOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.SortOptionsDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Background work of the tasks, held until runBackground() when a test defers it. */
    static final List<Runnable> background = new ArrayList<>();

    @Before
    public void setUp() {
        // Tasks run on the calling thread; their results still arrive through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Cleared so a start in this test does not reuse a list cached by an earlier one. Because
        // setUp sets the inline executor again, a test that deferred work does not affect the next
        // test.
        MainActivity.cachedApps = null;
    }

    /** From now on the tasks' background work waits for runBackground(). */
    static void deferBackground() {
        // Work that an earlier test queued but never ran is dropped first.
        background.clear();
        // Each submitted runnable is appended to the queue instead of run. The task stays in its
        // background step until runBackground.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    static void runBackground() {
        // Work is taken from the front so it runs in submission order. Anything queued while the
        // loop runs is run too, because the list is checked again on each pass.
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
        // The final idle delivers the finished tasks' results through the main looper.
        idle();
    }

    @After
    public void tearDown() {
        MainActivity.cachedApps = null;
    }

    static SharedPreferences prefs() {
        // The app's default shared preferences, which the tests read and seed to check and steer
        // the screen's settings.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Installs a package whose APK file exists on disk, with the given size in bytes. */
    static PackageInfo install(String packageName, String label, String version, int size, boolean system)
            throws IOException {
        // The file in the cache dir is named after the package. Its length is the size the row
        // shows: size 10 gives a 10-byte file shown as "10 B".
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[size]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel gives the app's label without needing a string resource.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        // FLAG_SYSTEM makes the app a system app, which the list hides until the drawer toggle
        // shows system apps.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        // The uid is derived from the package name. Math.abs of hashCode % 10000 lies in 0..9999,
        // so uids fall in 10000..19999. Broadcast tests map this uid back to the package.
        info.applicationInfo.uid = 10000 + Math.abs(packageName.hashCode() % 10000);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        // The host's part: a device's package manager knows each installed app's icon.
        packages.setApplicationIcon(packageName, new ColorDrawable(Color.BLUE));
        return info;
    }

    static ActivityController<MainActivity> start() {
        // setup drives the activity through create, start, resume and becoming visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // With inline tasks, this idle delivers the load results, so the list is filled when start
        // returns.
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(MainActivity activity, int position) {
        RecyclerView list = activity.appsRecyclerView;
        // RecyclerView makes row views only during layout, and Robolectric does not lay it out by
        // itself. The fixed 480 by 4000 pixel area is measured and laid out first, and
        // findViewByPosition returns null for a row that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String rowLabel(MainActivity activity, int position) {
        // Labels read as position, name and version, e.g. "1. alpha 1.1".
        return ((TextView) row(activity, position).findViewById(R.id.adapter_app_data_view_label)).getText().toString();
    }

    static List<String> labels(MainActivity activity) {
        List<String> labels = new ArrayList<>();
        // getItems is what the adapter shows, in display order, after search filtering and
        // sorting.
        for (Object app : activity.appsAdapter.getItems()) {
            labels.add(((AppData) app).getLabel());
        }
        return labels;
    }

    /** True when a view under root shows exactly this text (snackbars, dialogs). */
    static boolean shows(View root, String text) {
        // contentEquals compares against the CharSequence as shown, and isShown also requires
        // every ancestor to be visible. A matching but hidden TextView counts as not shown, and
        // the search goes on among its siblings.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.isShown();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static AlertDialog latestAlert() {
        // Idling first lets a dialog that posted work asks for be showing before it is fetched.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails when the latest dialog is not an alert, for example the progress dialog, or when
        // it has been dismissed.
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    static void navigate(MainActivity activity, int itemId) {
        NavigationView drawer = (NavigationView) activity.findViewById(R.id.left_drawer);
        // Works like a tap on the drawer item; the idle runs what the handler posted.
        drawer.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    @Test
    public void startShowsInstalledUserAppsSortedByNameWhileTheLoadingDialogWaits() throws IOException {
        install("com.example.zebra", "Zebra", "2.0", 10, false);
        install("com.example.alpha", "alpha", "1.1", 20, false);
        install("com.example.system", "System Tool", "9", 30, true);

        // The load is deferred so the loading dialog can be checked before any result arrives.
        deferBackground();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The dialog cannot be cancelled, so the user cannot dismiss it while the load is pending.
        assertFalse(shadowOf(loading).isCancelable());
        runBackground();
        MainActivity activity = controller.get();

        assertFalse(loading.isShowing());
        // The app under test is installed too, so three user apps are listed and the system app is not.
        assertEquals(3, activity.appsAdapter.getItemCount());
        // alpha comes before Share Apps and Zebra even though it is lower case, because names
        // compare without case. The numbers are 1-based positions.
        assertEquals("1. alpha 1.1", rowLabel(activity, 0));
        assertEquals("2. Share Apps 1.0", rowLabel(activity, 1));
        View zebra = row(activity, 2);
        assertEquals("3. Zebra 2.0", ((TextView) zebra.findViewById(R.id.adapter_app_data_view_label)).getText());
        // The size shown is the 10-byte APK that install wrote.
        assertEquals("10 B", ((TextView) zebra.findViewById(R.id.adapter_app_data_view_size)).getText());
        // Only the APK's file name is shown, not the full cache path.
        assertEquals("com.example.zebra.apk",
                ((TextView) zebra.findViewById(R.id.adapter_app_data_view_apk_path)).getText());
        // With the loader done its worker is gone, so a second load can start.
        assertNull(activity.getSupportFragmentManager()
                .findFragmentByTag("example.devstudio.android.core.FRAGMENT_TAG_WORKER.APP_DATA_LOADER"));

        // Icons load once the rows show. An app removed before its icon loads keeps an empty icon.
        shadowOf(activity.getPackageManager()).removePackage("com.example.zebra");
        // With the package removed, its icon cleared and its APK deleted, nothing is left to load
        // Zebra's icon from.
        shadowOf(activity.getPackageManager()).setApplicationIcon("com.example.zebra", null);
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "com.example.zebra.apk").delete());
        // Runs the icon work that was queued when the rows were laid out.
        runBackground();
        // Row 0, alpha, is still installed, so its icon loads.
        assertNotNull(((AppData) row(activity, 0).getTag()).getIcon());
        assertNull(((AppData) zebra.getTag()).getIcon());
    }

    @Test
    public void tappingRowsAndSelectAllToggleTheSelectionAndTheShareButton() throws IOException {
        install("com.example.alpha", "Alpha", "1", 1, false);
        MainActivity activity = start().get();
        // The share button stays hidden while nothing is selected.
        assertEquals(View.GONE, activity.shareFab.getVisibility());

        row(activity, 0).performClick();
        // Idling before the check lets anything the click posted run first.
        idle();
        assertEquals(1, activity.appsAdapter.getSelectedItems().size());
        assertEquals(View.VISIBLE, activity.shareFab.getVisibility());
        row(activity, 0).performClick();
        assertEquals(0, activity.appsAdapter.getSelectedItems().size());

        View selectAll = activity.findViewById(R.id.image_view_select_all);
        // Alpha and the app under test make two rows, so one selected means not all are selected.
        row(activity, 0).performClick();
        selectAll.performClick(); // one of two selected: select all
        assertEquals(2, activity.appsAdapter.getSelectedItems().size());
        selectAll.performClick(); // all selected: clear
        assertEquals(0, activity.appsAdapter.getSelectedItems().size());
    }

    @Test
    public void searchFiltersByLabelOrPackageOnEachKeystroke() throws IOException {
        install("com.example.alpha", "Alpha", "1", 1, false);
        install("org.other.beta", "Beta", "1", 1, false);
        MainActivity activity = start().get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();

        // The upper-case "BET" finds "Beta", so matching ignores case. Passing false means nothing
        // is submitted, so the list filters as the text changes.
        search.setQuery("BET", false);
        assertEquals(List.of("Beta"), labels(activity));
        assertEquals("1. Beta 1", rowLabel(activity, 0)); // renumbered
        // This query matches only a package name, not a label.
        search.setQuery("com.example", false);
        assertEquals(List.of("Alpha"), labels(activity));
        search.setQuery("", false);
        // An empty query brings back every app: the two installed ones plus the app under test.
        assertEquals(3, activity.appsAdapter.getItemCount());
    }

    @Test
    public void drawerShowsSystemAppsAndRemembersIt() throws IOException {
        install("com.example.system", "System Tool", "9", 1, true);
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        assertFalse(labels(activity).contains("System Tool"));

        navigate(activity, R.id.action_settings_menu_show_system_apps);
        assertTrue(labels(activity).contains("System Tool"));
        // The choice is saved, so later starts show system apps too.
        assertTrue(prefs().getBoolean("nona.proshareapp.appsshare.PREFERENCE_SHOW_SYSTEM_PACKAGES", false));

        // A second tap toggles the setting back and hides system apps again.
        navigate(activity, R.id.action_settings_menu_show_system_apps);
        assertFalse(labels(activity).contains("System Tool"));
    }

    @Test
    public void drawerOpensTheOtherScreensAndTheStore() {
        MainActivity activity = start().get();
        View header = ((NavigationView) activity.findViewById(R.id.left_drawer)).getHeaderView(0);
        // The header shows the app's name and version.
        assertEquals("Share Apps v1.0", ((TextView) header.findViewById(android.R.id.text1)).getText().toString());
        navigate(activity, R.id.action_settings_menu_saved_apps);
        assertEquals(SavedAppsActivity.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
        navigate(activity, R.id.action_settings_menu_rate_google_play);
        // The rating item opens the store page for the app's own package.
        assertEquals(Uri.parse("market://details?id=nona.proshareapp.appsshare"),
                shadowOf(activity).getNextStartedActivity().getData());

        // Without a store the choice ends in a snackbar instead of a crash.
        shadowOf(activity.getApplication()).checkActivities(true);
        navigate(activity, R.id.action_settings_menu_more_apps);
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.error_no_google_play_component)));
    }

    @Test
    public void sortOptionsAreSavedAndResortTheList() throws IOException {
        install("com.example.big", "Big", "1", 300, false);
        install("com.example.small", "Small", "1", 3, false);
        MainActivity activity = start().get();
        // The sort options dialog is shown by a DialogFragment, so it is found by its fragment
        // tag.
        navigate(activity, R.id.action_settings_menu_sort_options);
        AlertDialog dialog = latestAlert();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(SortOptionsDialog.class.getName())
                instanceof DialogFragment);

        dialog.findViewById(R.id.radio_button_sort_by_size).performClick();
        dialog.findViewById(R.id.radio_button_sort_type_desc).performClick();
        // The positive button applies and saves the choices picked on the radio buttons.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // Both settings are stored as prefixed strings, not as enum names.
        assertEquals("nona.proshareapp.appsshare.PREFERENCE_SORT_BY.SIZE",
                prefs().getString("nona.proshareapp.appsshare.PREFERENCE_SORT_BY", null));
        assertEquals("nona.proshareapp.appsshare.PREFERENCE_SORT_TYPE.DESC",
                prefs().getString("nona.proshareapp.appsshare.PREFERENCE_SORT_TYPE", null));
        List<String> labels = labels(activity);
        // In descending size order, Small (3 bytes) is last and Big (300 bytes) is just before it.
        // Only the last two are checked because the size of the app under test is not fixed here.
        assertEquals("Small", labels.get(labels.size() - 1));
        assertEquals("Big", labels.get(labels.size() - 2));

        // Search and the system-apps toggle refill the list from the cache: the order stays.
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("", false);
        assertEquals(labels, labels(activity));
        navigate(activity, R.id.action_settings_menu_show_system_apps);
        // Toggling twice leaves the system-apps setting as it was, so only the refill from the
        // cache is tested.
        navigate(activity, R.id.action_settings_menu_show_system_apps);
        assertEquals(labels, labels(activity));
    }

    @Test
    public void installedAndRemovedPackagesUpdateTheOpenList() throws IOException {
        MainActivity activity = start().get();
        // Installed after the start, so only the broadcast can bring it into the list.
        PackageInfo info = install("com.example.fresh", "Fresh", "1", 1, false);
        // Maps the uid back to the package name, so a lookup of the broadcast's EXTRA_UID finds
        // the package.
        shadowOf(activity.getPackageManager()).setNameForUid(info.applicationInfo.uid, info.packageName);

        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fresh"))
                .putExtra(Intent.EXTRA_UID, info.applicationInfo.uid));
        idle();
        // Fresh is added in sorted place, before Share Apps.
        assertEquals(List.of("Fresh", "Share Apps"), labels(activity));
        // It is in the cache too, so search finds it.
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("fre", false);
        assertEquals(List.of("Fresh"), labels(activity));

        // A system app is installed but not listed while system apps are hidden.
        PackageInfo tool = install("com.example.tool", "Tool", "1", 1, true);
        shadowOf(activity.getPackageManager()).setNameForUid(tool.applicationInfo.uid, tool.packageName);
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.tool"))
                .putExtra(Intent.EXTRA_UID, tool.applicationInfo.uid));
        idle();
        // The broadcast for a system app changes nothing while system apps are hidden.
        assertFalse(labels(activity).contains("Tool"));

        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.fresh"))
                .putExtra(Intent.EXTRA_UID, info.applicationInfo.uid));
        idle();
        // The removal broadcast takes the package out of the open list.
        assertFalse(labels(activity).contains("Fresh"));
    }

    @Test
    public void backClosesTheOpenDrawerFirst() {
        MainActivity activity = start().get();
        // Opened without animation, so the drawer is fully open at once.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // The host draws frames while the drawer slides shut.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each move the clock about one second, long enough for the closing
        // slide.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // The first back only closes the drawer, so the activity and its cached list stay.
        assertNotNull(MainActivity.cachedApps);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Finishing the screen clears the static cache.
        assertNull(MainActivity.cachedApps);
    }

    @Test
    public void recreationKeepsTheListAndTheLoadingDialog() throws IOException {
        install("com.example.alpha", "Alpha", "1", 1, false);
        deferBackground();
        // The load is still deferred, so its result has not been delivered when the activity is
        // recreated.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreated while the load is still to report: the new screen shows the dialog again.
        controller.recreate();
        // This is the dialog the recreated screen shows. It is the one that must close when the
        // load reports.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        runBackground();
        assertFalse(dialog.isShowing());
        // Two rows: Alpha plus the app under test.
        assertEquals(2, controller.get().appsAdapter.getItemCount());

        // Work is still deferred and nothing was run here, so the list after this recreation was
        // not loaded again.
        controller.recreate();
        assertEquals(2, controller.get().appsAdapter.getItemCount());
    }
    @Test
    public void whatsAppCleanerIsSuggestedOnceAndItsButtonsReachTheScreen() throws IOException {
        // Having this package installed is what brings up the cleaner prompt.
        install("com.whatsapp", "WhatsApp", "2", 1, false);
        MainActivity activity = start().get();
        AlertDialog prompt = latestAlert();
        assertTrue(shows(prompt.getWindow().getDecorView(), activity.getString(R.string.whatsapp_cleaner_message)));
        // The negative button leads to the store listing of the suggested app, with extra query
        // parameters.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString()
                .startsWith("market://details?id=example.devstudio.android.wcleaner&utm_source=shareapps&"));

        // Shown once: the next start goes on to the duplicate-files rule, which only records the time.
        MainActivity.cachedApps = null;
        // Forgets earlier dialogs so getLatestDialog sees only what the next start shows.
        ShadowDialog.reset();
        start();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The duplicate-files rule ran and stored its start time without prompting.
        assertTrue(prefs().contains("SAVED_DUPLICATED_FILES_FINDER_TIME"));
    }

    @Test
    public void duplicateFilesFinderIsSuggestedAfterAWeekWithAGrowingInterval() throws IOException {
        // One week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
        long week = 7L * 24 * 60 * 60 * 1000;
        // The last time is set one minute short of a week ago, so the week has not passed and no
        // prompt appears.
        prefs().edit().putLong("SAVED_DUPLICATED_FILES_FINDER_TIME", System.currentTimeMillis() - week + 60000).apply();
        start();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        MainActivity.cachedApps = null;
        // One minute more than a week ago, so the prompt is due.
        prefs().edit().putLong("SAVED_DUPLICATED_FILES_FINDER_TIME", System.currentTimeMillis() - week - 60000).apply();
        MainActivity activity = start().get();
        assertTrue(shows(latestAlert().getWindow().getDecorView(), activity.getString(R.string.dff_message)));
        // After the prompt is shown, the interval to wait doubles from one week to two.
        assertEquals(2 * week, prefs().getLong("SAVED_DUPLICATED_FILES_FINDER_TIME_TO_REMEMBER", 0));

        // The stretched interval is the one that counts, and it stops growing at four weeks.
        MainActivity.cachedApps = null;
        ShadowDialog.reset();
        // Eight days have passed, which is less than the stored two weeks, so nothing is shown.
        prefs().edit().putLong("SAVED_DUPLICATED_FILES_FINDER_TIME", System.currentTimeMillis() - week - 60000).apply();
        start();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        MainActivity.cachedApps = null;
        // Four weeks and a minute ago, with four weeks stored: the prompt is due again.
        prefs().edit().putLong("SAVED_DUPLICATED_FILES_FINDER_TIME", System.currentTimeMillis() - 4 * week - 60000)
                .putLong("SAVED_DUPLICATED_FILES_FINDER_TIME_TO_REMEMBER", 4 * week).apply();
        start();
        assertTrue(shows(latestAlert().getWindow().getDecorView(), activity.getString(R.string.dff_message)));
        // Doubling four weeks would give eight, but the interval stays at four.
        assertEquals(4 * week, prefs().getLong("SAVED_DUPLICATED_FILES_FINDER_TIME_TO_REMEMBER", 0));

        // Not suggested to someone who has it.
        MainActivity.cachedApps = null;
        ShadowDialog.reset();
        // A time of 0 is far in the past, so only the installed finder below keeps the prompt
        // away.
        prefs().edit().putLong("SAVED_DUPLICATED_FILES_FINDER_TIME", 0).apply();
        install("example.devstudio.duplicatedfilesfinder", "Finder", "1", 1, false);
        start();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void comparatorOrdersByLabelSizeOrDateInEitherDirection() throws IOException {
        AppDataComparator comparator = new AppDataComparator();
        AppData a = new AppData("apple", "1", file("a", 30, 2000).getPath(), "a");
        AppData b = new AppData("Banana", "1", file("b", 10, 1000).getPath(), "b");
        AppData c = new AppData("cherry", "1", file("c", 20, 1000).getPath(), "c");
        List<AppData> apps = new ArrayList<>(List.of(c, a, b));

        // Ignoring case gives apple < Banana < cherry. A case-sensitive order would put Banana
        // first.
        apps.sort(comparator); // labels ignore case
        assertEquals(List.of(a, b, c), apps);
        comparator.setSortBy(SortBy.APK_SIZE);
        apps.sort(comparator);
        // By size, 10 < 20 < 30 bytes gives b, c, a.
        assertEquals(List.of(b, c, a), apps);
        comparator.setSortBy(SortBy.APK_LAST_MODIFIED); // equal dates fall back to the label
        apps.sort(comparator);
        // b and c share 1000 ms, and their label order puts Banana before cherry; a at 2000 ms
        // comes last.
        assertEquals(List.of(b, c, a), apps);
        comparator.setSortOrder(SortOrder.DESC);
        apps.sort(comparator);
        // Descending reverses the whole order, including the label tiebreak, so c now comes before
        // b.
        assertEquals(List.of(a, c, b), apps);
    }

    private static File file(String name, int size, long modified) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        // Times are milliseconds after the epoch; the boolean result is not checked.
        file.setLastModified(modified);
        return file;
    }
}
