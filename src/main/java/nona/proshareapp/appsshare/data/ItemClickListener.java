/*
 * Toggles the selection of the clicked row's item, which it finds through the view's tag. It then
 * refreshes that row and tells the adapter's SelectionListener, if one is set.
 */
package nona.proshareapp.appsshare.data;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final AppDataAdapter adapter;

    ItemClickListener(AppDataAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        AppData item = (AppData) view.getTag();
        item.setSelected(!item.isSelected());
        adapter.notifyItemChanged(adapter.items.indexOf(item));
        if (adapter.listener != null)
            adapter.listener.onSelectionChanged();
    }
}
