/*
 * Loads one app's icon off the UI thread and then redraws its row background. The background step
 * fills AppData's icon from the shared icon map, then the installed package, then the APK file at
 * the app's path, caching any new icon in the map. onPostExecute then either reports an
 * out-of-memory failure or hands the row to IconBackgroundApplier. All inputs are held weakly, so
 * a collected context, map, row or drawable skips that step without a message.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import nona.proshareapp.appsshare.R;
import nona.proshareapp.appsshare.data.AppData;
import nona.proshareapp.appsshare.data.AppDataViewHolder;

public class IconLoader extends AsyncTask<Void, Void, Void>
{
    /**
     * Written during the background step and read in onPostExecute; onPreExecute clears both
     * before the task starts.
     */
    private boolean outOfMemory;
    private String errorMessage;
    private WeakReference contextRef;
    private WeakReference iconMapRef;
    private WeakReference holderRef;
    private WeakReference appDataRef;
    private WeakReference drawableRef;

    public IconLoader(Context context, HashMap iconMap, AppDataViewHolder holder, AppData appData, Drawable drawable)
    {
        this.contextRef = new WeakReference(context);
        this.iconMapRef = new WeakReference(iconMap);
        this.holderRef = new WeakReference(holder);
        this.appDataRef = new WeakReference(appData);
        this.drawableRef = new WeakReference(drawable);
    }

    protected Void loadIcon(Void ... params)
    {
        Context context = (Context)this.contextRef.get();
        HashMap iconMap = (HashMap)this.iconMapRef.get();
        AppData appData = (AppData)this.appDataRef.get();

        // If the icon is already set nothing is loaded, but showResult still reapplies the
        // background.
        if (context != null && iconMap != null && appData != null && appData.getIcon() == null) {
            try {
                if (iconMap.containsKey(appData.getPackageName())) {
                    appData.setIcon((Drawable)iconMap.get(appData.getPackageName()));
                } else {
                    try {
                        appData.setIcon(context.getPackageManager().getApplicationIcon(appData.getPackageName()));
                        if (appData.getIcon() != null) {
                            iconMap.put(appData.getPackageName(), appData.getIcon());
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs after a NameNotFoundException or an empty installed lookup, falling
                        // back to reading the icon from the APK file itself.
                        if (appData.getIcon() == null) {
                            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(appData.getPath(), PackageManager.GET_ACTIVITIES);
                            // A file that is not a readable APK leaves the icon empty.
                            if (packageInfo != null) {
                                packageInfo.applicationInfo.sourceDir = appData.getPath();
                                packageInfo.applicationInfo.publicSourceDir = appData.getPath();
                                appData.setIcon(packageInfo.applicationInfo.loadIcon(context.getPackageManager()));
                                if (appData.getIcon() != null) {
                                    iconMap.put(appData.getPackageName(), appData.getIcon());
                                }
                            }
                        }
                    }
                }
            } catch (OutOfMemoryError oom) {
                this.outOfMemory = true;
                this.errorMessage = oom.getMessage();
            }
        }

        return null;
    }

    protected void showResult(Void result)
    {
        if (this.outOfMemory) {
            Context context = (Context)this.contextRef.get();
            if (context != null) {
                AnalyticsEvents.logErrorLowMemory(context, this.errorMessage);
                // Any exception from showing the toast is ignored, so the error is still logged.
                try {
                    Toast.makeText(context, context.getString(R.string.error_load_icon_out_of_memory), Toast.LENGTH_LONG).show();
                } catch (Exception toastException) {

                }
            }
        } else {
            AppData appData = (AppData)this.appDataRef.get();
            AppDataViewHolder holder = (AppDataViewHolder)this.holderRef.get();
            Drawable drawable = (Drawable)this.drawableRef.get();
            // The drawable is the master background that applyBackground switches to or from.
            if (appData != null && holder != null && drawable != null) {
                IconBackgroundApplier.applyBackground(appData, holder, drawable);
            }
        }
    }

    @Override
    protected Void doInBackground(Void ... params)
    {
        return loadIcon(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        showResult(result);
    }

    protected void onPreExecute() {
        this.outOfMemory = false;
        this.errorMessage = null;
    }
}
