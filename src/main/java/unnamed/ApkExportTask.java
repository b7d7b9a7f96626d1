/*
 * Copies the APK file of each app in a list into an app directory under the best storage path, as
 * a cancellable background task. The context and list are held only weakly, so if either has been
 * collected the task copies nothing. doInBackground runs exportApks, which returns the directory
 * path and sets anySuccess as it ends; isValidResult then accepts the path only if at least one
 * app was copied or already present.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import nona.proshareapp.appsshare.data.AppData;

public class ApkExportTask extends TaskBase {
    /**
     * Written at the end of exportApks, so hasExported reads a meaningful value only after the
     * background work has run.
     */
    private boolean anySuccess;
    private WeakReference contextRef;
    private WeakReference listRef;

    public ApkExportTask(Context context, List data, ResultCallback taskCallback) {
        super(taskCallback);
        contextRef = new WeakReference(context);
        // A null list is stored as a null reference, which exportApks treats like a collected
        // list.
        listRef = data != null ? new WeakReference(data) : null;
    }

    protected String exportApks(Void... params) {
        int success = 0;
        Context context = (Context) contextRef.get();
        String path = null;
        if (context != null) {
            StorageUtils.init(context);
            path = StorageUtils.findBestStoragePath();
            if (path != null) {
                // Passes false for the flag that ZipExportTask sets from its zip mode.
                path = StorageUtils.ensureAppDir(context, path, false);
                List appList = listRef != null ? (List) listRef.get() : null;

                if (appList != null) {
                    File fp = new File(path);
                    // If the directory cannot be made, no app is copied but the path is still
                    // returned, with anySuccess false.
                    if (fp.exists() || fp.mkdirs()) {
                        for (AppData app : (List<AppData>) appList) {
                            if (!isCancelled()) {
                                File source = new File(app.getPath());
                                File fl = new File(fp, ApkFileNames.versionedApkName(app));
                                // A target that already exists is counted without copying; with
                                // three apps, two already present and the third failing, success
                                // ends at 2.
                                boolean existed = fl.exists();
                                try {
                                    if (!existed) {
                                        FileUtils.copyFile(source, fl);
                                    }
                                    success = success + 1;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // A partly written copy is removed, so no later run counts it.
                                    fl.delete();
                                } finally {
                                    // On cancel the current target file is deleted, unless it
                                    // existed before this run.
                                    if (isCancelled() && !existed) {
                                        fl.delete();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        anySuccess = success > 0;
        return path;
    }

    @Override
    public boolean isValidResult(Object obj) {
        return hasExported((String) obj);
    }

    public boolean hasExported(String path) {
        return anySuccess && path != null;
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return exportApks((Void[]) objArr);
    }
}
