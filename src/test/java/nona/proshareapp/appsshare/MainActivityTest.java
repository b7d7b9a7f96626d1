package nona.proshareapp.appsshare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Tasks run on the calling thread; their results still arrive through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity.cachedApps = null;
    }

    @After
    public void tearDown() {
        MainActivity.cachedApps = null;
    }

    /** Installs a package whose APK file exists on disk, with the given size in bytes. */
    static PackageInfo install(String packageName, String label, String version, int size, boolean system)
            throws IOException {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[size]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

    static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static String rowLabel(MainActivity activity, int position) {
        RecyclerView list = activity.appsRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return ((TextView) list.getLayoutManager().findViewByPosition(position)
                .findViewById(R.id.adapter_app_data_view_label)).getText().toString();
    }

    @Test
    public void startShowsInstalledUserAppsSortedByName() throws IOException {
        install("com.example.zebra", "Zebra", "2.0", 10, false);
        install("com.example.alpha", "alpha", "1.1", 20, false);
        install("com.example.system", "System Tool", "9", 30, true);

        MainActivity activity = start().get();

        // The app under test is installed too, so three user apps are listed and the system app is not.
        assertEquals(3, activity.appsAdapter.getItemCount());
        assertEquals("1. alpha 1.1", rowLabel(activity, 0));
        assertEquals("2. Share Apps 1.0", rowLabel(activity, 1));
        assertEquals("3. Zebra 2.0", rowLabel(activity, 2));
    }
}
