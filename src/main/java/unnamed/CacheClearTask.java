/*
 * Deletes the app directory that ensureAppDir returns for the true flag, with everything under it,
 * and reports success as a Boolean.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.lang.ref.WeakReference;

public class CacheClearTask extends TaskBase {
    private WeakReference contextRef;

    public CacheClearTask(Context context, ResultCallback taskCallback) {
        super(taskCallback);
        contextRef = new WeakReference(context);
    }

    /**
     * Works depth first because a directory can only be deleted once it is empty; individual
     * delete failures are ignored.
     */
    private void deleteRecursively(File root) {
        File[] files = root.listFiles();
        if (files != null) {
            for (File oFile : files) {
                if (oFile.isDirectory()) {
                    deleteRecursively(oFile);
                } else {
                    oFile.delete();
                }
            }
        }
        root.delete();
    }

    protected Boolean clearCache(Void... params) {
        boolean ok = false;
        try {
            Context context = (Context) contextRef.get();
            if (context != null) {
                StorageUtils.init(context);
                String path = StorageUtils.findBestStoragePath();
                if (path != null) {
                    path = StorageUtils.ensureAppDir(context, path, true);
                    File fp = new File(path);
                    if (fp.exists()) {
                        deleteRecursively(fp);
                    }
                }
            }
            // Reached also when the context was collected, no storage path exists or the directory
            // is absent, so only a thrown exception yields false.
            ok = true;
        } catch (Exception e) {
        }
        return ok;
    }

    public boolean isSuccessful(Boolean b) {
        // Treats a null result as failure instead of unboxing it.
        return b != null && b;
    }

    @Override
    public boolean isValidResult(Object obj) {
        return isSuccessful((Boolean) obj);
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return clearCache((Void[]) objArr);
    }
}
