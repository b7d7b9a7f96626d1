/*
 * Reads the calling activity's own package version name. It falls back to "1.0" only when the
 * lookup throws NameNotFoundException; a null versionName from the package info is returned
 * unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

public class AppVersions {

	public static String getVersionName(Activity activity) {
		PackageManager packageManager = activity.getPackageManager();
		String packageName = activity.getPackageName();
		String versionName = "1.0";
		try {
			versionName = packageManager.getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Do nothing
		}
		return versionName;
	}
}
