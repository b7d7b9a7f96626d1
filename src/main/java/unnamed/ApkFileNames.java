/*
 * Derives backup file names from an app's APK file name, returning null for a null app.
 */
package unnamed;

import nona.proshareapp.appsshare.data.AppData;

public class ApkFileNames {

	public static String versionedApkName(AppData appData) {
		// Every ".apk" occurrence is replaced, so a file name "a.apk" with version "2" becomes
		// "a_v2.apk".
		return appData == null ? null : appData.getFileName().replace(".apk",
				"_v" + appData.getVersion() + ".apk");
	}

	public static String zippedApkName(AppData appData) {
		return appData == null ? null : appData.getFileName().replace(".apk",
				".apk.zip");
	}

}
