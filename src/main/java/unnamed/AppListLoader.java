/*
 * Scans the app's folder on the largest writable storage root for APK files in the background and
 * builds a ScanResult from them. The result holds one AppData per APK the package manager can
 * parse, the bytes of all APK files, and the size of the folder's tmp subfolder. doInBackground
 * runs scanApps. The context and shared icon map are held weakly, so a collected context yields a
 * null result, which isValidResult rejects. Icons come from the shared map first. They are read
 * from the archive only when loadIcons is set, then stored back for reuse.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import nona.proshareapp.appsshare.data.AppData;

public class AppListLoader extends TaskBase
{
    private WeakReference contextRef;
    private WeakReference mapRef;

    private boolean loadIcons;

    public AppListLoader(Context context, boolean loadIcons, HashMap apkIcons, ResultCallback rc)
    {
        super(rc);
        this.contextRef = new WeakReference(context);
        this.mapRef = new WeakReference(apkIcons);
        this.loadIcons = loadIcons;
    }

    /**
     * Sums file lengths recursively; a null or missing directory, or one whose listing fails,
     * counts as 0. E.g. a folder with a 10-byte file and a subfolder holding a 5-byte file gives
     * 15.
     */
    private long directorySize(File dir)
    {
        long result = 0;
        if (dir != null && dir.exists()) {
            File files[] = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isFile()) {
                        result += f.length();
                    } else {
                        result += directorySize(f);
                    }
                }
            }
        }
        return result;
    }

    protected ScanResult scanApps(Void ... params)
    {
        Context context = (Context)this.contextRef.get();
        HashMap apkIcons = (HashMap)this.mapRef.get();
        ScanResult result = null;

        if (context != null) {
            result = new ScanResult(this);  
            result.items = new ArrayList();
            result.apkSize = 0;
            result.cacheSize = 0;
            // init must run first because findBestStoragePath reads the static storagePaths it
            // fills.
            StorageUtils.init(context);
            String storagePath = StorageUtils.findBestStoragePath();
            if (storagePath != null) {
                //get path
                storagePath = StorageUtils.ensureAppDir(context, storagePath, false);
                //get list of file in the path
                File[] files = (new File(storagePath)).listFiles();
                File file;
                String temp;
                PackageInfo packageInfo;
                // listFiles returns null when the folder can't be read, which is handled as an
                // empty folder.
                int count = files != null ? files.length : 0;
                for (int i = 0; i < count; i++) {
                    file = files[i];
                    if (file.isFile() && file.getAbsolutePath().endsWith(".apk")) {
                        //add file's size to apk size in result 
                        result.apkSize += file.length();
                        packageInfo = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(),PackageManager.GET_ACTIVITIES);
                        // A file the package manager cannot parse is counted in the size but not listed.
                        if (packageInfo == null) continue;
                        // Pointing both source paths at the archive lets loadLabel and loadIcon
                        // read resources from a file that is not installed.
                        packageInfo.applicationInfo.sourceDir = file.getAbsolutePath();
                        packageInfo.applicationInfo.publicSourceDir = file.getAbsolutePath();
                        AppData appData = new AppData(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString(), packageInfo.versionName, file.getAbsolutePath(), packageInfo.packageName, packageInfo.applicationInfo.name, AppActions.isSystemApp(packageInfo.applicationInfo));
                        // The map is keyed by package name, so two APKs of the same package share
                        // one cached icon.
                        if (apkIcons != null && apkIcons.containsKey(appData.getPackageName())) {
                            appData.setIcon((Drawable)apkIcons.get(appData.getPackageName()));
                        }
                        if (appData.getIcon() == null && loadIcons) {
                            appData.setIcon(packageInfo.applicationInfo.loadIcon(context.getPackageManager()));
                            if (apkIcons != null && appData.getIcon() != null) {
                                apkIcons.put(appData.getPackageName(), appData.getIcon());
                            }
                        }
                        result.items.add(appData);
                    }
                }

                // ensureAppDir returns a path ending in a separator, so this names the app
                // folder's tmp subfolder.
                temp = storagePath + "tmp" + File.separator;
                result.cacheSize = directorySize(new File(temp));
            }
        }

        return result;
    }

    /**
     * Only null is invalid; a result with an empty item list still counts as valid.
     */
    public boolean isValid(ScanResult scanResult)
    {
        return scanResult != null;
    }

    @Override
    public boolean isValidResult(Object result)
    {
        return isValid((ScanResult) result);
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return scanApps((Void[]) params);
    }
}
