/*
 * Exports each listed app's APK into an app directory under the best storage path, either as a
 * plain copy or, in zip mode, as a separate zip archive holding one entry named after the
 * versioned APK. In zip mode plain files left in the directory are deleted first. As in the plain
 * export, context and list are held weakly, a target that already exists is counted without
 * writing, and the path counts as a result only when at least one app succeeded.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import nona.proshareapp.appsshare.data.AppData;

public class ZipExportTask extends TaskBase {
    private boolean exported;
    private WeakReference contextRef;
    private WeakReference listRef;
    /**
     * Chooses the output format and is also the flag passed to ensureAppDir.
     */
    private boolean zip;

    public ZipExportTask(Context context, List aList, boolean zipFiles, ResultCallback taskCallback) {
        super(taskCallback);
        contextRef = new WeakReference(context);
        listRef = aList != null ? new WeakReference(aList) : null;
        zip = zipFiles;
    }

    /**
     * Removes only top-level regular files; subdirectories and any exception are left alone.
     */
    private void clearFiles(File dir) {
        try {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file != null) {
                        if (file.isFile()) {
                            file.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Closes the input before the output through nested finally blocks; when cancelled it stops
     * mid-copy, and the partial archive is deleted by the caller's cancel check.
     */
    private void zipFile(File inFile, File outFile, String entryName, byte[] buffer) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outFile)));
        try {
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(inFile), buffer.length);
            try {
                out.putNextEntry(new ZipEntry(entryName));
                while (true) {
                    int readCount = in.read(buffer, 0, buffer.length);
                    // Cancellation is checked after every read, so a large file stops within one
                    // buffer of 8192 bytes.
                    if (readCount == -1 || isCancelled()) {
                        break;
                    }

                    out.write(buffer, 0, readCount);
                }
            } finally {
                in.close();
            }
        } finally {
            out.close();
        }
    }

    protected String exportApps(Void... params) {
        int success = 0;
        Context context = (Context) contextRef.get();

        List itemsList = null;
        if (listRef != null) {
            itemsList = (List) listRef.get();
        }

        String path = null;

        if (context != null) {
            StorageUtils.init(context);
            path = StorageUtils.findBestStoragePath();
            if (path != null) {
                path = StorageUtils.ensureAppDir(context, path, zip);
                if (itemsList != null) {
                    File fp = new File(path);
                    if (zip) {
                        // Clearing first means a zip target normally does not exist yet and is
                        // rewritten on every run.
                        clearFiles(fp);
                    }
                    // One buffer is reused for every archive in the loop.
                    byte[] buf = new byte[8192];
                    for (AppData app : (List<AppData>) itemsList) {
                        if (!isCancelled()) {
                            File source = new File(app.getPath());
                            File fl = null;
                            if (zip) {
                                fl = new File(fp, ApkFileNames.zippedApkName(app));
                            } else {
                                fl = new File(fp, ApkFileNames.versionedApkName(app));
                            }
                            boolean existed = fl.exists();
                            try {
                                if (!existed) {
                                    if (zip) {
                                        // The entry inside the archive carries the same name a
                                        // plain copy would get.
                                        zipFile(source, fl, ApkFileNames.versionedApkName(app), buf);
                                    } else {
                                        FileUtils.copyFile(source, fl);
                                    }
                                }
                                // Counts both new targets and ones that already existed.
                                success++;
                            } catch (IOException e1) {
                                e1.printStackTrace();
                                // A partly written target is removed, so no later run counts it.
                                fl.delete();
                            } finally {
                                // Only a target that this run wrote is removed on cancel.
                                if (isCancelled() && !existed) {
                                    fl.delete();
                                }
                            }
                        }
                    }
                }
            }
        }
        // exported is true when success is at least 1, for example one of three apps written while
        // the other two fail.
        exported = success > 0;
        return path;
    }

    public boolean isExported(String path) {
        return exported && path != null;
    }

    @Override
    public boolean isValidResult(Object o) {
        return isExported((String) o);
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return exportApps((Void[]) objArr);
    }
}
