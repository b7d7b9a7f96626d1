/*
 * Backs a RecyclerView list of AppData rows with selection, search filtering and sorting. filter
 * narrows a source list by query and the system-app switch. applyFilter then turns the current
 * items into the match list through remove, insert and move steps, each sending its own
 * notification rather than one full refresh. A click toggles an item's selected flag through
 * ItemClickListener and reports to the SelectionListener. Icons load when a row attaches to the
 * window, not when it binds; the icon cache and the context-menu listener are held only through
 * weak references.
 */
package nona.proshareapp.appsshare.data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import nona.proshareapp.appsshare.R;

import unnamed.IconBackgroundApplier;
import unnamed.IconLoader;
import unnamed.StorageUtils;

public class AppDataAdapter extends RecyclerView.Adapter {

    private final String tag = AppDataAdapter.class.getSimpleName();
    /**
     * Package-private so ItemClickListener can find a clicked item's position. It is the adapter's
     * own working list, separate from any list passed to filter.
     */
    List items;
    SelectionListener listener;
    /**
     * Once the caller drops the cache or listener, get() returns null; a missing cache is handed
     * to IconLoader as null.
     */
    private WeakReference iconCacheRef, contextMenuListenerRef;
    private boolean includeSystem;
    /**
     * Uses the default locale's date and time style.
     */
    private DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance();
    private Drawable checkedIcon;

    public AppDataAdapter(Context context, HashMap iconCache) {
        this.checkedIcon = context.getResources().getDrawable(R.drawable.checked);
        // Starts empty; rows appear only after setItems or filter.
        this.items = new ArrayList();
        this.iconCacheRef = new WeakReference(iconCache);
    }

    private void removeMissing(List apps) {
        // Walks from the end so removing at i never shifts an index still to be visited. contains
        // relies on AppData.equals, which AppData does not override, so matching is by identity.
        for (int i = this.items.size() - 1; ; i--) {
            if (i < 0)
                return;
            if (apps.contains(this.items.get(i)))
                continue;
            removeAt(i);
        }
    }

    private void addMissing(List apps) {
        // After removeMissing, every item left is in apps, and entries are visited in order, so j
        // never exceeds the list size. Example: items [B] and target [A,B,C]; A is inserted at 0
        // giving [A,B], B is skipped, and C is inserted at 2 giving [A,B,C].
        int i = apps.size();
        for (int j = 0; j < i; j++) {
            AppData app = (AppData) apps.get(j);
            if (this.items.contains(app))
                continue;
            insertItem(j, app);
        }
    }

    private void moveExisting(List apps) {
        // Example: items [B,A] and target [A,B]. At i=1, B is found at 0 and moved to 1, giving
        // [A,B]; at i=0, A is already in place.
        for (int i = apps.size() - 1; ; i--) {
            if (i < 0)
                return;
            AppData app = (AppData) apps.get(i);
            int j = this.items.indexOf(app);
            if ((j < 0) || (j == i))
                continue;
            moveItem(j, i);
        }
    }

    public AppData removeAt(int position) {
        AppData app = (AppData) this.items.remove(position);
        notifyItemRemoved(position);
        return app;
    }

    public AppDataViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_app_data_view, parent, false);
        // The listener finds the clicked item through the view's tag set in bindItemViewHolder,
        // not through the holder.
        view.setOnClickListener(new ItemClickListener(this));
        // The weak reference is read at creation time, so a holder created after the menu listener
        // is collected gets none.
        return new AppDataViewHolder(view, this.contextMenuListenerRef != null ? (View.OnCreateContextMenuListener) this.contextMenuListenerRef.get() : null);
    }

    public void moveItem(int fromPosition, int toPosition) {
        // Remove followed by add at toPosition matches RecyclerView's move meaning, where
        // toPosition is the index after the move.
        AppData app = (AppData) this.items.remove(fromPosition);
        this.items.add(toPosition, app);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void insertItem(int position, AppData app) {
        this.items.add(position, app);
        notifyItemInserted(position);
    }

    public void setContextMenuListener(View.OnCreateContextMenuListener contextMenuListener) {
        this.contextMenuListenerRef = new WeakReference(contextMenuListener);
    }

    public void sort(Comparator comparator) {
        Collections.sort(this.items, comparator);
        // Sorting can change every position, and row numbers come from position, so every row is
        // refreshed.
        notifyDataSetChanged();
    }

    public void setItems(List apps) {
        // An empty query matches any non-null label or package name, so only the system-app switch
        // and entries with neither value narrow the list.
        filter(apps, "");
    }

    // Keeps items whose label or package name contains the query; system apps only when included.
    public void filter(List apps, String query) {
        // Lowercased with the default locale, like the labels and package names it is compared
        // with.
        query = query.toLowerCase();
        ArrayList matches = new ArrayList();
        Iterator iterator = apps.iterator();
        while (iterator.hasNext()) {
            AppData app = (AppData) iterator.next();
            // Example: query "cam" keeps a label "Camera", and also any package name containing
            // "camera" whatever its label. A system app is dropped while includeSystem is false,
            // however well it matches.
            if ((app != null) && ((isIncludeSystem()) || (!app.isSystem())) && (((app.getLabel() != null) && (app.getLabel().toLowerCase().contains(query))) || ((app.getPackageName() != null) && (app.getPackageName().toLowerCase().contains(query)))))
                matches.add(app);
        }
        applyFilter(matches);
        // Rows are numbered by position, so every shown row is rebound.
        notifyItemRangeChanged(0, this.items.size());
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;

    }

    public void loadIcon(AppDataViewHolder holder) {
        // Called from onViewAttachedToWindow, so it forwards to the superclass attach hook first.
        super.onViewAttachedToWindow(holder);
        AppData appData = holder.appData;
        if (appData != null) {
            if (appData.getIcon() == null) {
                // Holders are recycled, so a loader started for an earlier item is cancelled
                // without interrupting it before a new one starts.
                if (holder.iconTask != null)
                    holder.iconTask.cancel(false);
                holder.iconTask = new IconLoader(holder.itemView.getContext(), (HashMap) this.iconCacheRef.get(), holder, appData, this.checkedIcon);
                // From Honeycomb on, execute runs tasks one at a time, so the thread pool is named
                // explicitly to let several rows load at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    holder.iconTask.execute();
                } else {
                    holder.iconTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } else {
                IconBackgroundApplier.applyBackground(appData, holder, this.checkedIcon);
            }
        }
    }

    public void bindItemViewHolder(AppDataViewHolder holder, int position) {
        AppData appData = (AppData) this.items.get(position);
        holder.appData = appData;
        holder.position = position;
        // Holders are reused for other items, so per-row state and any icon animation are cleared
        // before new values are set.
        holder.state.reset();

        holder.icon.setAnimation(null);
        // Example: position 0, label Camera and version 2.1 give "1. Camera 2.1". A null version
        // adds nothing; a null label prints as "null".
        holder.labelView.setText((position + 1) + ". " + appData.getLabel() + (appData.getVersion() != null ? " " + appData.getVersion() : ""));
        holder.sizeView.setText(StorageUtils.formatFileSize(appData.getSize(), false));

        holder.apkPathView.setText(appData.getFileName());
        // An app without a file shows the formatted time 0.
        holder.lastModifiedView.setText(this.dateFormat.format(new Date(appData.getLastModified())));
        holder.itemView.setSelected(appData.isSelected());
        // ItemClickListener reads this tag to find the clicked item.
        holder.itemView.setTag(appData);
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void setIncludeSystem(boolean includeSystem) {
        this.includeSystem = includeSystem;
    }

    public boolean isIncludeSystem() {
        return this.includeSystem;
    }

    public List getItems() {
        // Returns the live list, so changes made through it bypass the adapter's notifications.
        return this.items;
    }

    // Brings the shown items in line with the given list using per-item notifications.
    public void applyFilter(List apps) {
        // The order matters. Removals first leave only wanted items, which keeps insertion indexes
        // in bounds, and moves come last, once every wanted item is present.
        removeMissing(apps);
        addMissing(apps);
        moveExisting(apps);
    }

    public List getSelectedItems() {
        ArrayList selected = new ArrayList();
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            AppData app = (AppData) iterator.next();
            if (app.isSelected())
                selected.add(app);
        }
        return selected;
    }

    public boolean hasDuplicateFileNames() {
        // Compares the last path segment of each item's path, not getFileName. Items at a/base.apk
        // and b/base.apk therefore count as duplicates even with different package names.
        ArrayList fileNames = new ArrayList();
        Iterator iterator = this.items.iterator();
        File file;
        while (iterator.hasNext()) {
            AppData app = (AppData) iterator.next();
            file = new File(app.getPath());
            if (fileNames.contains(file.getName()))
                return true;
            fileNames.add(file.getName());
        }
        return false;
    }

    // Selects all items unless all are already selected, in which case clears the selection.
    public void toggleSelectAll() {
        int selectedCount = 0;
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            AppData app = (AppData) iterator.next();
            if (app.isSelected()) {
                selectedCount++;
            }
        }
        // Example: with 3 of 5 selected, selectAll is true and all five become selected; with 5 of
        // 5, all are cleared. With no items, 0 < 0 is false and only the listener call has an
        // effect.
        boolean selectAll = selectedCount < this.items.size();
        iterator = this.items.iterator();
        while (iterator.hasNext())
            ((AppData) iterator.next()).setSelected(selectAll);
        notifyItemRangeChanged(0, this.items.size());
        if (this.listener != null)
            this.listener.onSelectionChanged();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((AppDataViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        loadIcon((AppDataViewHolder) holder);

    }
}
