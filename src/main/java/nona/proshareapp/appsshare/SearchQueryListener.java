/*
 * Filters the main screen's app list on each change to the search text, always starting from the
 * full cached list, then scrolls back to the top. Submitting a query only logs an analytics event
 * and does no filtering of its own.
 */
package nona.proshareapp.appsshare;

import android.support.v7.widget.SearchView;

import unnamed.AnalyticsEvents;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final MainActivity activity;

    SearchQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        AnalyticsEvents.logRunSearchClick(activity.getApplicationContext());
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        activity.appsAdapter.filter(MainActivity.cachedApps, query);
        activity.appsRecyclerView.scrollToPosition(0);
        return true;
    }
}
