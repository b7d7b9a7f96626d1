/*
 * Callback the adapter invokes after a click or select-all changes the selection.
 */
package nona.proshareapp.appsshare.data;

public interface SelectionListener {
    public void onSelectionChanged();
}
