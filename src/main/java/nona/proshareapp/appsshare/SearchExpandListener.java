/*
 * Logs one analytics event when the main screen's search action expands and another when it
 * collapses. Both methods return true, which lets the menu item expand and collapse as normal.
 */
package nona.proshareapp.appsshare;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

import unnamed.AnalyticsEvents;

class SearchExpandListener implements MenuItemCompat.OnActionExpandListener {
    final MainActivity activity;

    SearchExpandListener(MainActivity activity) { this.activity = activity; }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        AnalyticsEvents.logOpenSearchClick(activity.getApplicationContext());
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        AnalyticsEvents.logCloseSearchClick(activity.getApplicationContext());
        return true;
    }
}
