/*
 * Static helpers that act on installed apps described by AppData: building one from a uid,
 * removing it from a list, sharing apps, and launching, inspecting or uninstalling them through
 * system intents. The share path reads two preferences, picks APK files, store links or both, and
 * ends in either shareFiles or shareText. Every intent-starting method catches
 * ActivityNotFoundException and NullPointerException, shows a long toast and reports the message
 * through the matching AnalyticsEvents error logger, so those two failures never reach the caller.
 * findAppDataByUid stores the uid as the AppData index, which is what removeAppDataByUid later
 * matches on.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nona.proshareapp.appsshare.R;
import nona.proshareapp.appsshare.data.AppData;

public class AppActions {

	/**
	 * Resolves a uid to its package name, then to ApplicationInfo, label, version name, APK path
	 * and icon. A package lookup failure in getApplicationInfo or getApplicationIcon throws
	 * NameNotFoundException out to the caller, while a failed version lookup only leaves the
	 * version null. The icon is also put into loadedIcons under the package name, so that map must
	 * be non-null.
	 */
	public static AppData findAppDataByUid(Context classContext, int uid, HashMap<String, Drawable> loadedIcons) throws PackageManager.NameNotFoundException {

		AppData appData = null;
		String packageName = classContext.getPackageManager().getNameForUid(
				uid);
		// A null name means no package owns the uid; the method then returns null without touching
		// loadedIcons.
		if (packageName != null) {
			ApplicationInfo applicationInfo = classContext
					.getPackageManager().getApplicationInfo(packageName, 0);

			String version = null;
			// Version errors are swallowed so an app whose package info cannot be read still gets
			// an AppData with a null version.
			try {
				PackageInfo packageInfo = classContext.getPackageManager()
						.getPackageInfo(applicationInfo.packageName, 0);
				version = packageInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {

			} catch (Exception e) {

			}

			String apkPath = applicationInfo != null ? applicationInfo.publicSourceDir
					: null;

			appData = new AppData(applicationInfo.loadLabel(
					classContext.getPackageManager()).toString(),
					version, apkPath,
					applicationInfo.packageName, applicationInfo.name,
					isSystemApp(applicationInfo));
			// The uid becomes the index, the key that removeAppDataByUid searches by.
			appData.setIndex(applicationInfo.uid);
			Drawable icon = classContext.getPackageManager().getApplicationIcon(
					appData.getPackageName());
			appData.setIcon(icon);
			if (appData.getIcon() != null) {
				loadedIcons.put(appData.getPackageName(),
						appData.getIcon());
			}

		}

		return appData;
	}

	/**
	 * Linear scan that removes only the first AppData whose index equals the uid. Later duplicates
	 * stay, and an unknown uid leaves the list unchanged. Removal happens after the loop, so the
	 * list is never modified while it is being iterated.
	 */
	public static void removeAppDataByUid(int uid, List<AppData> appDataList) {
		AppData appDataToRemove = null;
		for (AppData appData : appDataList) {
			if (uid == appData.getIndex()) {
				appDataToRemove = appData;
				break;
			}
		}
		if (appDataToRemove != null) {
			appDataList.remove(appDataToRemove);
		}
	}
	
	/**
	 * Sends plain text through a system chooser with the app's share title and subject, so the
	 * user picks the target each time.
	 */
	public static void shareText(Context classContext, String text) {
		try {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TITLE,
					classContext.getString(R.string.share_title));
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
					classContext.getString(R.string.share_subject));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
			classContext.startActivity(Intent.createChooser(sharingIntent,
					classContext
							.getString(R.string.share_intent_chooser_title)));
		} catch (android.content.ActivityNotFoundException anfe) {
			Toast.makeText(classContext,
					R.string.error_no_component_to_share,
					Toast.LENGTH_LONG).show();
			AnalyticsEvents.logErrorShare(classContext, anfe.getMessage());
		} catch (NullPointerException npex) {
			Toast.makeText(classContext,
					R.string.error_no_component_to_share,
					Toast.LENGTH_LONG).show();
			AnalyticsEvents.logErrorShare(classContext, npex.getMessage());
		}
	}
	
	/**
	 * Sends several files at once with a wildcard MIME type, so targets that accept any file type
	 * are offered. The text travels alongside as EXTRA_TEXT, and an empty uris list is still sent.
	 */
	public static void shareFiles(Context classContext, ArrayList<Uri> uris, String text) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
			intent.setType("*/*");
			intent.putExtra(Intent.EXTRA_TITLE,
					classContext.getString(R.string.share_title));
			intent.putExtra(Intent.EXTRA_SUBJECT,
					classContext.getString(R.string.share_subject));
			intent.putExtra(Intent.EXTRA_TEXT, text);
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			classContext.startActivity(Intent.createChooser(intent,
					classContext
							.getString(R.string.share_intent_chooser_title)));
		} catch (android.content.ActivityNotFoundException anfe) {
			Toast.makeText(classContext,
					R.string.error_no_component_to_share,
					Toast.LENGTH_LONG).show();
			AnalyticsEvents.logErrorShare(classContext, anfe.getMessage());
		}
		catch (NullPointerException npex) {
			Toast.makeText(classContext,
					R.string.error_no_component_to_share,
					Toast.LENGTH_LONG).show();
			AnalyticsEvents.logErrorShare(classContext, npex.getMessage());
		}
	}
	
	/**
	 * Builds the share payload for every app in the list from the sharing-method preference, which
	 * defaults to DEVICE_APK, and from a flag for sharing zip-named files. BOTH and DEVICE_APK add
	 * one file URI and one text paragraph per app; GOOGLE_PLAY_LINK adds only a paragraph with a
	 * store link. A null or empty list does nothing.
	 */
	public static void shareAppsList(Context classContext, List<AppData> appDataList) {
		if (appDataList != null && appDataList.size() > 0) {
			ArrayList<Uri> uris = new ArrayList<Uri>();
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(classContext);
			String sharingMethod = prefs
					.getString(
							"nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD",
							"nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD.DEVICE_APK");
			String baseText = classContext.getString(R.string.share_text);
			StringBuilder additionalText = new StringBuilder();
			String filePath;
			File backupPathFile;
			boolean changeFileExtensionOnShare = prefs.getBoolean(
					"nona.proshareapp.appsshare.PREFERENCE_SHARING_CHANGE_FILE_EXTENSION",
					false);
			// The app directory path from StorageUtils is kept both as a string and as a File.
			// Zipped names are resolved inside that directory, versioned names inside its parent.
			backupPathFile = new File(filePath = StorageUtils.ensureAppDir(classContext, StorageUtils.findBestStoragePath(),
					true));
			for (AppData appData : appDataList) {
				if ("nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD.BOTH"
						.equals(sharingMethod)) {
					if (changeFileExtensionOnShare) {
						// The zipped URI is added whether or not that file exists.
						uris.add(Uri.fromFile(new File(filePath, ApkFileNames
								.zippedApkName(appData))));
					} else {
						File file = new File(backupPathFile.getParentFile(),
								ApkFileNames.versionedApkName(appData));
						// For an app whose file name is "a.apk" at version "2", a copy named
						// "a_v2.apk" is shared if it exists; otherwise the APK at
						// appData.getPath() is shared directly.
						uris.add(file.exists() ? Uri
								.fromFile(file) : Uri
								.fromFile(new File(appData.getPath())));
					}
					// Each paragraph ends with two newlines, so apps in the final text are
					// separated by one empty line.
					additionalText
							.append(classContext
									.getString(
											R.string.share_text_both,
											appData.getLabel(),
											appData.getFileName(),
											"https://play.google.com/store/apps/details?id="
													+ appData
													.getPackageName())
									+ "\n\n");

				} else if ("nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD.DEVICE_APK"
						.equals(sharingMethod)) {
					// Same file choice as the BOTH branch; only the text template differs, and it
					// has no store link.
					if (changeFileExtensionOnShare) {
						uris.add(Uri.fromFile(new File(filePath, ApkFileNames
								.zippedApkName(appData))));
					} else {
						File file = new File(backupPathFile.getParentFile(),
								ApkFileNames.versionedApkName(appData));
						uris.add(file.exists() ? Uri
								.fromFile(file) : Uri
								.fromFile(new File(appData.getPath())));
					}
					additionalText.append(classContext.getString(
							R.string.share_text_apk, appData.getLabel(),
							appData.getFileName())
							+ "\n\n");
				} else if ("nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD.GOOGLE_PLAY_LINK"
						.equals(sharingMethod)) {
					// No URI is added here, so this method ends up sending text only.
					additionalText
							.append(classContext
									.getString(
											R.string.share_text_google_play,
											appData.getLabel(),
											"https://play.google.com/store/apps/details?id="
													+ appData
													.getPackageName())
									+ "\n\n");
				}
			}
			// Any other preference value leaves both the URIs and the text unused, and nothing is
			// shared.
			if ("nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD.BOTH"
					.equals(sharingMethod)
					|| "nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD.DEVICE_APK"
							.equals(sharingMethod)) {
				shareFiles(classContext, uris, baseText + "\n\n"
						+ additionalText.toString());
			} else if ("nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD.GOOGLE_PLAY_LINK"
					.equals(sharingMethod)) {
				shareText(classContext, baseText + "\n\n"
						+ additionalText.toString());
			}
		}
	}
	
	/**
	 * Starts the package's launch intent. On failure it shows a toast naming the app and reports
	 * the package name together with the exception message.
	 */
	public static void launchApp(Context classContext, AppData appData) {
		try {
			classContext.startActivity(classContext.getPackageManager().getLaunchIntentForPackage(appData.getPackageName()));
		} catch (android.content.ActivityNotFoundException anfe) {
			Toast.makeText(classContext,
					classContext.getResources().getString(R.string.error_no_component_to_launch, appData.getLabel()), Toast.LENGTH_LONG)
					.show();
			AnalyticsEvents.logErrorOpenApp(classContext, "Package: "
					+ appData.getPackageName() + ", Message: "
					+ anfe.getMessage());
		} catch (NullPointerException npex) {
			Toast.makeText(classContext,
					classContext.getResources().getString(R.string.error_no_component_to_launch, appData.getLabel()), Toast.LENGTH_LONG)
					.show();
			AnalyticsEvents.logErrorOpenApp(classContext, "Package: "
					+ appData.getPackageName() + ", Message: "
					+ npex.getMessage());
		}
	}

	/**
	 * True when the FLAG_SYSTEM bit is set, whatever the other flag bits are.
	 */
	public static boolean isSystemApp(ApplicationInfo applicationInfo) {
		return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}

	public static boolean isSystemApp(ResolveInfo applicationInfo) {
		// Same bit test, reached through the resolved activity's owning application; activityInfo
		// must be non-null here.
		return 0 != (applicationInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM);
	}
	
	@TargetApi(android.os.Build.VERSION_CODES.GINGERBREAD)
	public static void openAppSettings(Context classContext, AppData appData) {
		try {
			Intent settings = null;
		    // From API level 9 the application-details settings action is used with a package:
		    // URI. Older releases target the settings app's InstalledAppDetails activity by class
		    // name and pass the package name under two extra keys.
		    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
		        settings = new Intent(
		        		android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
		                Uri.parse("package:" + appData.getPackageName()));
		    } else {
		        settings = new Intent(Intent.ACTION_VIEW);
		        settings.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
		        settings.putExtra("com.android.settings.ApplicationPkgName",
		        		appData.getPackageName());
		        settings.putExtra("pkg",
		        		appData.getPackageName());
		    }
		    if(settings != null) {
		    	classContext.startActivity(settings);
		    }
		} catch (android.content.ActivityNotFoundException anfe) {
			Toast.makeText(classContext,
					classContext.getResources().getString(R.string.error_no_component_to_open_settings, appData.getLabel()),
					Toast.LENGTH_LONG).show();
			AnalyticsEvents.logErrorSettings(classContext, anfe.getMessage());
		} catch (NullPointerException npex) {
			Toast.makeText(classContext,
					classContext.getResources().getString(R.string.error_no_component_to_open_settings, appData.getLabel()),
					Toast.LENGTH_LONG).show();
			AnalyticsEvents.logErrorSettings(classContext, npex.getMessage());
		}
	}
	
	public static void openInPlayStore(Context classContext, AppData appData) {
		try {
			classContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id="
						+ appData.getPackageName())));
		} catch (android.content.ActivityNotFoundException anfe) {
			Toast.makeText(classContext,
					R.string.error_no_google_play_component,
					Toast.LENGTH_LONG).show();
			AnalyticsEvents.logErrorViewOnPlay(classContext, anfe.getMessage());
		} catch (NullPointerException npex) {
			Toast.makeText(classContext,
					R.string.error_no_google_play_component,
					Toast.LENGTH_LONG).show();
			AnalyticsEvents.logErrorViewOnPlay(classContext, npex.getMessage());
		}
	}
	
	public static void uninstallApp(Context classContext, AppData appData) {
		try {
			// ACTION_DELETE with a package: URI asks the system to show its uninstall screen.
			// Whether the app is actually removed is not reported back to this method.
			classContext
					.startActivity(new Intent(
							Intent.ACTION_DELETE, Uri
							.parse("package:"
									+ appData
											.getPackageName())));
		} catch (android.content.ActivityNotFoundException anfe) {
			Toast.makeText(classContext,
					classContext.getResources().getString(R.string.error_no_component_to_uninstall, appData.getLabel()),
					Toast.LENGTH_LONG).show();
			AnalyticsEvents.logErrorUninstall(classContext, anfe.getMessage());
		}
		catch (NullPointerException npex) {
			Toast.makeText(classContext,
					classContext.getResources().getString(R.string.error_no_component_to_uninstall, appData.getLabel()),
					Toast.LENGTH_LONG).show();
			AnalyticsEvents.logErrorUninstall(classContext, npex.getMessage());
		}
	}
}
