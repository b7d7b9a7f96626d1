/*
 * Dispatches taps in the main screen's navigation drawer by menu item id. The branches open the
 * saved-apps screen, toggle system apps, show the sort or sharing dialog, open store pages, or
 * start the credits and translation screens. Most branches log an analytics event first. Whatever
 * item was tapped, the drawer is closed and true is returned to mark the event handled, including
 * for ids that match no branch.
 */
package nona.proshareapp.appsshare;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.view.MenuItem;

import unnamed.AnalyticsEvents;
import unnamed.SharingMethodDialogFragment;
import unnamed.SortOptionsDialog;

class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;

    NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == R.id.action_settings_menu_saved_apps) {
            SavedAppsActivity.launch(activity);
        } else if (id == R.id.action_settings_menu_show_system_apps) {
            AnalyticsEvents.logToggleSystemAppsClick(activity.getApplicationContext());

            // The toggle flips the activity flag and copies it into the menu item. It then
            // re-filters the full cached list through the adapter with the new setting, scrolls
            // back to the top because positions shift, and saves the setting.
            activity.showSystemApps = !activity.showSystemApps;
            menuItem.setChecked(activity.showSystemApps);
            // Checkable follows the flag too, so while system apps are hidden the item is not
            // checkable at all.
            menuItem.setCheckable(activity.showSystemApps);
            activity.appsAdapter.setIncludeSystem(activity.showSystemApps);
            activity.appsAdapter.setItems(MainActivity.cachedApps);
            activity.appsRecyclerView.scrollToPosition(0);
            activity.saveShowSystemApps();
        } else if (id == R.id.action_settings_menu_sort_options) {
            AnalyticsEvents.logSortOptionsClick(activity.getApplicationContext());
            activity.showDialogFragment(new SortOptionsDialog());
        } else if (id == R.id.action_settings_menu_share_options) {
            AnalyticsEvents.logShareOptionsClick(activity.getApplicationContext());
            activity.showDialogFragment(new SharingMethodDialogFragment());
        } else if (id == R.id.action_settings_menu_rate_google_play) {
            // Starting an ACTION_VIEW intent for a market: URI throws ActivityNotFoundException
            // when no installed app handles it. The catch shows a snackbar instead of letting the
            // exception escape.
            try {
                AnalyticsEvents.logRateAppClick(activity.getApplicationContext());
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=nona.proshareapp.appsshare")));
            } catch (ActivityNotFoundException e) {
                Snackbar.make(activity.appsRecyclerView, R.string.error_no_google_play_component, Snackbar.LENGTH_LONG).show();
            }
        } else if (id == R.id.action_settings_menu_more_apps) {
            try {
                AnalyticsEvents.logRateAppClick(activity.getApplicationContext());
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Developer")));
            } catch (ActivityNotFoundException e) {
                Snackbar.make(activity.appsRecyclerView, R.string.error_no_google_play_component, Snackbar.LENGTH_LONG).show();
            }
        } else if (id == R.id.action_settings_menu_credits) {
            activity.startActivity(new Intent(activity.getApplicationContext(), AboutActivity.class));
        } else if (id == R.id.action_translate_app) {
            activity.startActivity(new Intent(activity.getApplicationContext(), TranslateThisAppActivity.class));
        }

        activity.drawerLayout.closeDrawers();
        return true;
    }
}
