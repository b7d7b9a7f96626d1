/*
 * Shows the share button while at least one app in the main list is selected, and hides it once
 * the adapter reports an empty selection.
 */
package nona.proshareapp.appsshare;

import nona.proshareapp.appsshare.data.SelectionListener;

class AppListChangeListener implements SelectionListener {
    final MainActivity activity;

    AppListChangeListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onSelectionChanged() {
        if (activity.appsAdapter.getSelectedItems().size() > 0) {
            activity.shareFab.show();
        } else {
            activity.shareFab.hide();
        }
    }
}
