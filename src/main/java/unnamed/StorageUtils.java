/*
 * Discovers writable storage roots, names them for display, picks the largest, and builds app
 * folder paths and size strings. init fills the static storagePaths and storageNames in three
 * steps. It collects the primary external storage plus dev_mount entries from the vold fstab,
 * drops roots that are missing, not directories or not writable, then labels them and clears the
 * working list. findBestStoragePath reads storagePaths, so until init has run it can only return
 * the primary storage fallback. All state is static and shared, and formatFileSize caches the
 * locale's layout direction on its first call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Scanner;

import nona.proshareapp.appsshare.R;

@SuppressLint({"NewApi"})
public class StorageUtils
{
    public static String[] storageNames;
    public static String[] storagePaths;
    private static int layoutDirection = 0;
    public static boolean layoutChecked = false;
    public static int storageCount = 0;
    private static ArrayList mountPoints = new ArrayList();

    // Block size times block count from StatFs, using the long getters from API 18; e.g. 4096-byte
    // blocks times 1,000,000 blocks gives 4,096,000,000.
    public static long getTotalBytes(String path)
    {
        long total = 0;

        StatFs stat = new StatFs(path);
        long blockSize = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
        } else {
            blockSize = stat.getBlockSize();
        }

        total = blockSize;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            total *= stat.getBlockCountLong();
        } else {
            total *= stat.getBlockCount();
        }

        return total;
    }

    // Ties keep the earlier path and a root reporting 0 bytes is never chosen; with no candidate
    // it returns the primary external storage directory, or null if that lookup throws.
    public static String findBestStoragePath()
    {
        String bestPath = null;
        long bestSpace = 0;
        long space = 0;
        int count = 0;

        count = storagePaths != null ? storagePaths.length : 0;
        for (int i = 0; i < count; i++) {
            space = getTotalBytes(storagePaths[i]);
            if (space > bestSpace) {
                bestSpace = space; //get the max size
                bestPath = storagePaths[i];
            }
        }

        if (bestPath == null || bestPath.length() == 0) {
            try {
                bestPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            } catch (Exception ex) {

            }
        }

        return bestPath;
    }

    @SuppressLint({"DefaultLocale"})
    public static String formatFileSize(long number, boolean si)
    {
        // The direction is read from the default locale once and reused even if the locale later
        // changes.
        if (!layoutChecked) {
            layoutChecked = true;
            try {

                layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
            }
            catch (Throwable ex)
            { ex.printStackTrace(); }
        }
        // Any direction other than right-to-left is treated as left-to-right.
        boolean isLTR = layoutDirection != ViewCompat.LAYOUT_DIRECTION_RTL;

        int unit = si ? 1000 : 1024;
        String result = "";
        // Below one unit the raw byte count is shown, e.g. 999 with si gives "999 B".
        if (number < unit) {
            if (isLTR) {
                result = number + " B";
            } else {
                result = result + "B " + number;
            }
        } else {
            // exp is the largest power of unit not above number; e.g. 1,536,000 with unit 1024
            // gives exp 2, prefix "Mi" and "1.46 MiB". String.format uses the default locale, so
            // the decimal mark may differ.
            int exp = (int)(Math.log(number) / Math.log(unit));
            String pre = ((si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i"));
            if (isLTR) {
                result = String.format("%.2f %sB", Double.valueOf(number / Math.pow(unit, exp)), pre);
            } else {
                result = result + String.format("%sB %.2f", pre, Double.valueOf(number / Math.pow(unit, exp)));
            }

        }

        return result;
    }

    // Returns rootPath plus the app folder (and tmp when asked), creating it if missing. If
    // creation fails it retries under the primary external storage directory, and the result of
    // that second mkdirs is not checked. A null context uses a fixed folder name.
    public static String ensureAppDir(Context context, String rootPath, boolean includeCacheFolder)
    {
        String result = null;
        String appName = context != null ? context.getString(R.string.app_name) : "Share Apps";
        if (rootPath == null || rootPath.isEmpty()) {
            rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        if (!rootPath.endsWith(File.separator)) {
            rootPath = rootPath + File.separator;
        }
        if (includeCacheFolder) {
            appName = appName + File.separator + "tmp" + File.separator;
        } else {
            //not add tmp folder at all
            appName = appName + File.separator;
        }

        result = rootPath + appName;
        File file = new File(result);
        //check if folder with result path is exist
        if (!file.exists() &&
                //make folder
                !file.mkdirs()) {
                rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                if (!rootPath.endsWith(File.separator)) {
                    rootPath = rootPath + File.separator;
                }
                result = rootPath + appName;
                file = new File(result);
                file.mkdirs();
        }

        return result;
    }

    // Unwritable roots are dropped before naming so names and paths line up; buildStorageNames
    // clears the working list, so each call begins with a fresh scan.
    public static void init(Context context)
    {
        scanMountPoints(context.getApplicationContext());
        removeUnwritableMounts(context.getApplicationContext());
        buildStorageNames(context.getApplicationContext());
    }

    // The primary storage is added first; a missing or unreadable fstab only prints the error and
    // leaves that single entry.
    private static void scanMountPoints(Context context)
    {
        mountPoints.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        Scanner s = null;
        try {
            //open file
            s = new Scanner(new File("/system/etc/vold.fstab"));
            String line = null;
            String[] lineParts;
            //while not end of file
            while (s.hasNext()) {
                //take next line
                line = s.nextLine();
                //only dev_mount entries; the mount point is the third field
                if (line.startsWith("dev_mount")) {
                    lineParts = line.split(" ");
                    // The third field is cut at its first colon, e.g. "a:b" becomes "a"; paths
                    // containing "usb" and duplicates are skipped.
                    lineParts[2] = lineParts[2].contains(":") ? lineParts[2].substring(0, lineParts[2].indexOf(":")) : lineParts[2];
                    if (!lineParts[2].contains("usb") && !mountPoints.contains(lineParts[2])) {
                        mountPoints.add(lineParts[2]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (s != null) {
                s.close();
            }
        }
    }

    // The first root is labelled internal, external 1 or Auto by API level and removability. skip
    // shifts the numbering of the rest, so after an external first root the next root is external
    // 2, not external 1.
    private static void buildStorageNames(Context context) {
        ArrayList namesList = new ArrayList();
        int skip = 0;
        if (mountPoints.size() > 0) {
            // Without writable primary storage, the first mount left is external too.
            if (!mountPoints.get(0).equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                namesList.add(context.getString(R.string.text_external_storage) + " 1");
                skip = 1;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                namesList.add("Auto");
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                if (Environment.isExternalStorageRemovable()) {
                    namesList.add(context.getString(R.string.text_external_storage) + " 1");
                    skip = 1;
                } else {
                    namesList.add(context.getString(R.string.text_internal_storage));
                }
            } else if (Environment.isExternalStorageRemovable() && !Environment.isExternalStorageEmulated()) {
                namesList.add(context.getString(R.string.text_external_storage) + " 1");
                skip = 1;
            } else {
                namesList.add(context.getString(R.string.text_internal_storage));
            }

            if (mountPoints.size() > 1) {
                for (int i = 1; i < mountPoints.size(); i++ ) {
                    namesList.add(context.getString(R.string.text_external_storage) + " " + (i + skip));
                }
            }
        }

        storageNames = new String[namesList.size()];
        namesList.toArray(storageNames);
        storagePaths = new String[mountPoints.size()];
        mountPoints.toArray(storagePaths);
        // One name is built per mount point, so both arrays have the same length and storageCount
        // equals it.
        storageCount = Math.min(storageNames.length, storagePaths.length);
        mountPoints.clear();
    }

    private static void removeUnwritableMounts(Context context) {
        for (int i = 0; i < mountPoints.size(); i++ ) {
            String mount = (String)mountPoints.get(i);
            File root = new File(mount);
            if (!root.exists() || !root.isDirectory() || !root.canWrite())
            {
                // Decrementing i after removal makes the loop recheck the element that shifted
                // into this slot.
                mountPoints.remove(i--);
            }
        }
    }
}
