/*
 * Builds a list of AppData for the apps on the device in the background, first from all installed
 * applications and, if that throws or finds nothing, from activities shown in the launcher. Each
 * entry gets label, version name, source path, package name, system flag and uid, plus an icon
 * taken from the caller's HashMap or, when icon loading is on, fetched and stored into that map.
 * The context is re-read for every package, so if it is collected mid-scan the apps found so far
 * are returned. isValidResult accepts only a non-empty list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import nona.proshareapp.appsshare.data.AppData;

public class LaunchableAppsLoadTask extends TaskBase {
    private WeakReference contextRef;
    private WeakReference mapRef;
    /**
     * When false no icon is fetched from the package manager; only icons already in the cache are
     * set.
     */
    private boolean loadIcons;

    /**
     * The cache map is read and filled by the task's background work, so the caller shares it with
     * this task while it runs.
     */
    public LaunchableAppsLoadTask(Context context, boolean loadAppIcons, HashMap cache, ResultCallback taskCallback) {
        super(taskCallback);
        contextRef = new WeakReference(context);
        mapRef = new WeakReference(cache);
        loadIcons = loadAppIcons;
    }

    private List loadLaunchableApps() {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        // MAIN with LAUNCHER matches activities that appear in the app launcher.
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List appList = new ArrayList();
        Context context = (Context) contextRef.get();
        if (context != null) {
            // One ResolveInfo per matching activity, so an app with several launcher activities is
            // added once for each.
            List packageInfoList = context.getPackageManager().queryIntentActivities(mainIntent, 0);
            HashMap iconCache = (HashMap) mapRef.get();

            Iterator iter = packageInfoList.iterator();
            while (true) {
                if (iter.hasNext()) {
                    ResolveInfo aPackageInfo = (ResolveInfo) iter.next();
                    AppData app;
                    // Re-read for each entry; if the context has been collected, the partial list
                    // gathered so far is returned.
                    Context context2 = (Context) contextRef.get();
                    if (context2 != null) {
                        // Entries without activityInfo are skipped.
                        if (aPackageInfo.activityInfo != null) {
                            String versionName = null;
                            try {
                                // versionName stays null when the lookup fails for any reason.
                                versionName = context2.getPackageManager().getPackageInfo(aPackageInfo.activityInfo.packageName, 0).versionName;
                            } catch (PackageManager.NameNotFoundException e1) {
                            } catch (Exception e2) {
                            }

                            app = new AppData(aPackageInfo.activityInfo.loadLabel(context2.getPackageManager()).toString(), versionName,
                                    aPackageInfo.activityInfo.applicationInfo != null ? aPackageInfo.activityInfo.applicationInfo.publicSourceDir : null,
                                            aPackageInfo.activityInfo.packageName,
                                            aPackageInfo.activityInfo.applicationInfo.name,
                                            AppActions.isSystemApp(aPackageInfo));
                            // The app's uid is used as its index.
                            app.setIndex(aPackageInfo.activityInfo.applicationInfo.uid);
                            try {
                                // A cached icon saves a package manager lookup and is used even
                                // when loadIcons is false.
                                if (iconCache != null && iconCache.containsKey(app.getPackageName())) {
                                    app.setIcon((Drawable) iconCache.get(app.getPackageName()));
                                }
                                if (app.getIcon() == null && loadIcons) {
                                    // If the package is gone this throws NameNotFoundException,
                                    // which is logged, and the app is still added without an icon.
                                    app.setIcon(context2.getPackageManager().getApplicationIcon(app.getPackageName()));
                                    if (iconCache != null && app.getIcon() != null) {
                                        iconCache.put(app.getPackageName(), app.getIcon());
                                    }
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            appList.add(app);
                        }
                    } else {
                        return appList;
                    }
                } else {
                    break;
                }
            }
        }
        return appList;
    }

    private List loadInstalledApps() {
        // Package names already added; a second ApplicationInfo for the same package is skipped.
        // contains is a linear scan, so the check's cost grows with the square of the package
        // count.
        List pkgList = new ArrayList();
        List appList = new ArrayList();
        Context context = (Context) contextRef.get();
        if (context != null) {
            // GET_META_DATA also loads each application's meta-data bundle.
            List packageInfoList = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            HashMap iconCache = (HashMap) mapRef.get();

            Iterator iter = packageInfoList.iterator();
            while (true) {
                if (iter.hasNext()) {
                    ApplicationInfo packageInfo = (ApplicationInfo) iter.next();
                    AppData app;
                    // Same per-entry context check as in loadLaunchableApps, returning the partial
                    // list if the context is gone.
                    Context context2 = (Context) contextRef.get();
                    if (context2 != null) {
                        if (packageInfo != null && !pkgList.contains(packageInfo.packageName)) {
                            pkgList.add(packageInfo.packageName);

                            String versionName = null;
                            try {
                                versionName = context2.getPackageManager().getPackageInfo(packageInfo.packageName, 0).versionName;
                            } catch (PackageManager.NameNotFoundException e1) {
                            } catch (Exception e2) {
                            }

                            app = new AppData(packageInfo.loadLabel(context2.getPackageManager()).toString(), versionName,
                                    packageInfo != null ? packageInfo.publicSourceDir : null,
                                            packageInfo.packageName,
                                            packageInfo.name,
                                            AppActions.isSystemApp(packageInfo));
                            app.setIndex(packageInfo.uid);
                            try {
                                if (iconCache != null && iconCache.containsKey(app.getPackageName())) {
                                    app.setIcon((Drawable) iconCache.get(app.getPackageName()));
                                }
                                if (app.getIcon() == null && loadIcons) {
                                    // Same icon fetch and cache fill as for launcher entries.
                                    app.setIcon(context2.getPackageManager().getApplicationIcon(app.getPackageName()));
                                    if (iconCache != null && app.getIcon() != null) {
                                        iconCache.put(app.getPackageName(), app.getIcon());
                                    }
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            appList.add(app);
                        }
                    } else {
                        return appList;
                    }
                } else {
                    break;
                }
            }
        }
        return appList;
    }

    /**
     * Both loaders' exceptions are swallowed, so the result may be null or empty; either fails
     * isValidResult.
     */
    protected List loadApps(Void... v) {
        List iaList = null;
        try {
            iaList = loadInstalledApps();
        } catch (Exception e1) {
        }
        // Fall back to launcher activities when the installed list failed or is empty
        if (iaList == null || iaList.size() == 0) {
            try {
                iaList = loadLaunchableApps();
            } catch (Exception e2) {
            }
        }
        return iaList;
    }

    @Override
    public boolean isValidResult(Object obj) {
        return hasApps((List) obj);
    }

    public boolean hasApps(List result) {
        // An empty list counts as no result.
        return result != null && result.size() > 0;
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return loadApps((Void[]) objArr);
    }
}
