/*
 * Launcher for inspecting MainActivity by hand. main runs the single launch test through
 * JUnitCore, prints failure traces and a result line, and exits with 0 or 1. The test starts
 * MainActivity with native graphics and prints its visible view tree with ids, sizes and texts. It
 * then writes a PNG of the window under target/screenshots. dump walks the tree recursively,
 * adding two spaces of indent per level.
 */
package nona.proshareapp.appsshare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts MainActivity in Robolectric, prints its view tree and saves a PNG. Not a *Test: surefire skips it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    public static void main(String[] args) {
        // Set before JUnitCore runs the test, so Robolectric reads it when it sets up its
        // environment.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(LaunchApp.class);
        // getTrace gives the full stack trace text of each failure.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println("launch " + (result.wasSuccessful() ? "OK" : "FAILED"));
        // Robolectric's non-daemon "SDK 35 Main Thread" would keep exec:java waiting forever.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws IOException {
        // The host's part: a device's package manager knows each installed app's icon.
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Registers the app's own icon with the shadow package manager, so the listed app has an
        // icon to show.
        shadowOf(pm).setApplicationIcon(app.getPackageName(), app.getApplicationInfo().loadIcon(pm));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Delivers the results posted to the main looper, so the tree printed below shows the
        // loaded list.
        shadowOf(Looper.getMainLooper()).idle();
        dump(activity.getWindow().getDecorView(), "");
        View decor = activity.getWindow().getDecorView();
        // Sized to the decor view's laid-out size, which setup has already measured; createBitmap
        // throws if either side is zero.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Like a device, draw frames until the icons' fades have ended.
        decor.draw(new Canvas(shot));
        // Advances the looper clock one second so the fade animations finish, then draws again
        // over the same bitmap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        decor.draw(new Canvas(shot));
        // Creates the directory relative to the working directory when it is missing; the boolean
        // result is not checked.
        new java.io.File("target/screenshots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshots/launch.png")) {
            // The quality value has no effect on PNG, which is lossless.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshots/launch.png");
    }

    private static void dump(View v, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // getResourceEntryName would throw for NO_ID, so views without an id print none. For
        // example, a text view with id label, 100 by 20 pixels, showing Hi prints: TextView #label
        // 100x20 "Hi".
        String id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + " " + v.getWidth() + "x" + v.getHeight() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
