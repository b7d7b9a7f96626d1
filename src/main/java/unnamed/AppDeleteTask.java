/*
 * Deletes each listed app's file at its stored path in the background and returns a ListingResult
 * holding the apps whose file was removed and the sum of their sizes.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nona.proshareapp.appsshare.data.AppData;

public class AppDeleteTask extends TaskBase {
    private WeakReference contextRef;
    private WeakReference listRef;

    public AppDeleteTask(Context context, List list, ResultCallback taskCallback) {
        super(taskCallback);
        contextRef = new WeakReference(context);
        listRef = new WeakReference(list);
    }

    protected ListingResult deleteFiles(Void... params) {
        Context context = (Context) contextRef.get();
        ListingResult result = null;

        if (context != null) {
            List listing = (List) listRef.get();
            if (listing != null) {
                long sz = 0L;
                result = new ListingResult(this);
                result.items = new ArrayList();
                result.totalSize = 0L;

                for (AppData ad : (List<AppData>) listing) {
                    if (!isCancelled()) {
                        File fl = new File(ad.getPath());
                        // Length is read before delete, since a deleted file reports 0; with files
                        // of 10 and 20 bytes where only the first delete succeeds, totalSize is 10
                        // and items holds one app.
                        sz = fl.length();
                        if (fl.delete()) {
                            result.totalSize = result.totalSize + sz;
                            result.items.add(ad);
                        }
                    }
                }
            }
        }
        // Null only when the context or list was collected; a run where every delete fails still
        // returns an empty result that isValidResult accepts.
        return result;
    }

    public boolean hasResult(ListingResult result) {
        return result != null;
    }

    @Override
    public boolean isValidResult(Object o) {
        return hasResult((ListingResult) o);
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return deleteFiles((Void[]) objArr);
    }
}
