/*
 * Robolectric tests that check the analytics log entry for the select-all tap, the saved-apps
 * banner after an ad load error, and what the credits and translate screens show and start. Every
 * test runs asynchronous task work inline and clears both activities' static app caches before and
 * after, so no test sees a list cached by another. MainActivityTest.start supplies an idled
 * MainActivity. openFromDrawer builds the next screen from the intent that MainActivity actually
 * started.
 */
package nona.proshareapp.appsshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Analytics, ads, and the credits and translate screens, reached the way the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsAdsTest {

    @Before
    public void setUp() {
        // The tasks' background work runs on the calling thread as soon as it is submitted. Their
        // results still go through the main looper, which the tests idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The caches are static and outlive an activity, so without this a list could carry over
        // from one test into the next.
        MainActivity.cachedApps = null;
        SavedAppsActivity.cachedApps = null;
    }

    @After
    public void tearDown() {
        MainActivity.cachedApps = null;
        SavedAppsActivity.cachedApps = null;
    }

    @Test
    public void selectAllClickIsLoggedAsAnalyticsEvent() {
        MainActivity activity = MainActivityTest.start().get();
        // The count is taken before the click so events logged while the activity started are
        // ignored; the new event then sits at index before.
        int before = ShadowLog.getLogsForTag("Analytics").size();

        activity.findViewById(R.id.image_view_select_all).performClick();

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Analytics");
        // One click must log exactly one event.
        assertEquals(before + 1, logs.size());
        String event = logs.get(before).msg;
        assertTrue(event, event.startsWith("select_content "));
        assertTrue(event, event.contains("item_id=Menu do Topo"));
        assertTrue(event, event.contains("item_name=Alternar Selecionar Todos"));
        assertTrue(event, event.contains("item_category=Listagem de Apps"));
    }

    @Test
    public void savedAppsBannerHidesAfterLoadErrorAndNoInterstitialIsShown() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SavedAppsActivity activity = Robolectric.buildActivity(SavedAppsActivity.class).setup().get();
        // Idling runs the work the start posted to the main looper, so the banner is checked after
        // that work has run.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup container = activity.findViewById(R.id.ads_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        // The banner view stays in the container but is hidden, because its load failed in the
        // test environment.
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());

        // False here means no interstitial was shown.
        assertFalse(activity.showInterstitialAd(false));
    }

    /** Picks a drawer item on a started MainActivity and starts the screen it asks for. */
    private static <T extends Activity> T openFromDrawer(int itemId, Class<T> screen) {
        MainActivity main = MainActivityTest.start().get();
        NavigationView drawer = main.findViewById(R.id.left_drawer);
        // performIdentifierAction runs the same handler as a tap on the drawer item.
        drawer.getMenu().performIdentifierAction(itemId, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails the test if the drawer item started some other screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the started intent passes on any extras the drawer put on it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Collects the text of every TextView under view, depth first and in child order. Views that
     * are neither a TextView nor a ViewGroup add nothing. For example, a layout holding a title
     * and a group with two labels yields three strings.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void creditsItemOpensAboutWithNameVersionAndCredits() {
        AboutActivity about = openFromDrawer(R.id.action_settings_menu_credits, AboutActivity.class);

        // android.R.id.content is the parent of the activity's own layout, so every label on the
        // screen is collected.
        List<String> shown = texts(about.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.contains("Share Apps"));
        assertTrue(shown.toString(), shown.contains("Version 1.0"));
        // Compared with the string resource, so the check holds whatever the credits text is.
        assertTrue(shown.toString(), shown.contains(about.getString(R.string.about_credits)));
    }

    @Test
    public void translateButtonWritesMailOrToastsWithoutMailApp() {
        TranslateThisAppActivity translate =
                openFromDrawer(R.id.action_translate_app, TranslateThisAppActivity.class);
        View button = translate.findViewById(R.id.translate_send_email);

        button.performClick();
        // With activity checks off, Robolectric records the intent without needing an app to
        // handle it.
        Intent mail = shadowOf(translate).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The scheme-specific part is the recipient after "mailto:".
        assertEquals("translator@apps.example", mail.getData().getSchemeSpecificPart());

        // No installed app handles mailto: here, so startActivity now throws as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // This second tap must be caught by the screen and turned into a toast; an uncaught
        // exception would fail the test here.
        button.performClick();
        // Idling lets the toast be shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(translate.getString(R.string.error_no_email_component),
                ShadowToast.getTextOfLatestToast());
    }
}
