/*
 * Caches the child views of one app row, plus the per-row values AppDataAdapter fills in: the
 * bound item, its position, the running icon loader and an ItemState that binding resets. The view
 * lookups happen once, when the row is created, so binding only sets values. A context-menu
 * listener is attached only when one is supplied.
 */
package nona.proshareapp.appsshare.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import nona.proshareapp.appsshare.R;

import unnamed.IconLoader;
import unnamed.ItemState;

public class AppDataViewHolder extends RecyclerView.ViewHolder {

    public TextView labelView, sizeView, apkPathView, lastModifiedView;
    public AppData appData;
    public int position;
    public ImageView icon;
    public IconLoader iconTask;
    public ItemState state;

    public AppDataViewHolder(View view, View.OnCreateContextMenuListener listener) {
        super(view);

        if(listener != null){
            view.setOnCreateContextMenuListener(listener);
        }
        this.icon = view.findViewById(R.id.adapter_app_data_view_icon);

        this.labelView = view.findViewById(R.id.adapter_app_data_view_label);
        this.sizeView = view.findViewById(R.id.adapter_app_data_view_size);
        this.apkPathView = view.findViewById(R.id.adapter_app_data_view_apk_path);
        this.lastModifiedView = view.findViewById(R.id.adapter_app_data_view_last_modified);
        state = new ItemState();
    }
}
