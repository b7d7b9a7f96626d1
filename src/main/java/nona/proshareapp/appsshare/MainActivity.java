/*
 * Hosts the main screen that lists installed apps, lets the user select, share, back up or manage
 * them, and shows suggestion prompts once the list is known. onCreate reads preferences into the
 * sorter and adapter and wires views and listeners. It then either reuses the static cachedApps
 * list or adds an AppDataLoaderWorker fragment to load it. Share and backup requests pass a
 * write-permission check and then add a CompressWorker or BackupWorker fragment under a fixed tag;
 * getWorkerCallback maps each worker type to a lazily created callback. Progress dialog state
 * lives in fields saved to the instance bundle, so a dialog dismissed in onPause is shown again in
 * onResume.
 */
package nona.proshareapp.appsshare;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nona.proshareapp.appsshare.data.AppData;
import nona.proshareapp.appsshare.data.AppDataAdapter;
import nona.proshareapp.appsshare.data.AppDataComparator;
import nona.proshareapp.appsshare.data.SortBy;
import nona.proshareapp.appsshare.data.SortOrder;
import nona.proshareapp.appsshare.data.SelectionListener;

import unnamed.AnalyticsEvents;
import unnamed.AppActions;
import unnamed.AppDataLoaderWorker;
import unnamed.AppVersions;
import unnamed.BackupWorker;
import unnamed.CompressWorker;
import unnamed.DialogActionListener;
import unnamed.DialogListener;
import unnamed.ResultCallback;
import unnamed.ShareSelectionProvider;
import unnamed.ShareType;
import unnamed.ShareTypeCallback;
import unnamed.SortOptionsListener;
import unnamed.ThumbnailCacheProvider;
import unnamed.WorkerFragment;

/**
 * Implements several listener interfaces so that dialogs, worker fragments, the sort options UI
 * and the adapter's context menu all report back to this one activity.
 */
public class MainActivity extends UpdateCheckActivity implements DialogListener, DialogActionListener,
		ShareTypeCallback, View.OnClickListener, SortOptionsListener, ThumbnailCacheProvider,
		ShareSelectionProvider {

	/**
	 * Bundle keys for the four loading-dialog fields; written in onSaveInstanceState and read back
	 * in onCreate.
	 */
	private final String savedShowingLoadingDialogKey = "nona.proshareapp.appsshare.SAVED_INSTANCE_SHOWING_LOADING_DIALOG";
	private final String savedLoadingMessageKey = "nona.proshareapp.appsshare.SAVED_INSTANCE_LOADING_MESSAGE";
	private final String savedLoadingCancelableKey = "nona.proshareapp.appsshare.SAVED_INSTANCE_LOADING_CANCELABLE";
	private final String savedLoadingCancelOnTouchOutsideKey = "nona.proshareapp.appsshare.SAVED_INSTANCE_LOADING_CANCEL_ON_TOUCH_OUTSIDE";
	/**
	 * Fragment tags let the start and cancel methods find a running worker again, so a second
	 * worker of the same kind is not added while one is attached.
	 */
	private final String backupWorkerTag = "example.devstudio.android.core.FRAGMENT_TAG_WORKER.BACKUP";
	private final String appDataLoaderTag = "example.devstudio.android.core.FRAGMENT_TAG_WORKER.APP_DATA_LOADER";
	private final String compressWorkerTag = "example.devstudio.android.core.FRAGMENT_TAG_WORKER.COMPRESS_AS_ZIP_OR_BACKUP";
	/**
	 * Package names looked up in the installed list to decide whether the two suggestion prompts
	 * apply, and used to build their store links.
	 */
	private final String whatsAppCleanerPackage = "example.devstudio.android.wcleaner";
	private final String duplicateFilesFinderPackage = "example.devstudio.duplicatedfilesfinder";

	/**
	 * Static, so cached drawables outlive a single activity instance; onDestroy detaches their
	 * callbacks for that reason.
	 */
	public static HashMap thumbnailCache;
	/**
	 * Static loaded app list; null means nothing has been loaded, so onCreate starts the loader,
	 * and onBackPressed resets it to force a reload next time.
	 */
	static List cachedApps;
	AppDataAdapter appsAdapter;
	AppDataComparator appsSorter;
	/**
	 * Holds either nothing or the single app picked from the context menu; getSelectedApps prefers
	 * it over the adapter selection whenever it is non-empty.
	 */
	List selectedApps;
	RecyclerView appsRecyclerView;
	FloatingActionButton shareFab;
	DrawerLayout drawerLayout;
	boolean showSystemApps;
	/**
	 * Together with the three fields below, describes the progress dialog that should be visible,
	 * so it can be redrawn after onPause or recreation.
	 */
	boolean showingLoadingDialog;
	boolean loadingCancelable;
	boolean loadingCancelOnTouchOutside;
	String loadingMessage;
	private AppData contextMenuApp;
	private ActionBarDrawerToggle drawerToggle;
	private ProgressDialog progressDialog;
	private SearchView.OnQueryTextListener searchQueryListener;
	private NavigationView.OnNavigationItemSelectedListener navigationListener;
	private SelectionListener selectionListener;
	private MenuItem searchMenuItem;
	private DialogInterface.OnCancelListener cancelListener;
	private SharedPreferences prefs;
	private ResultCallback compressHandler;
	private ResultCallback appDataLoaderHandler;
	private ResultCallback backupHandler;
	private BroadcastReceiver packageReceiver;
	/**
	 * Set by the permission callback when write permission is granted; onResume then starts the
	 * deferred backup or share.
	 */
	private boolean pendingBackup;
	private boolean pendingShare;

	/**
	 * Lazily creates one cancel listener shared by every progress dialog this activity shows.
	 */
	private DialogInterface.OnCancelListener getCancelListener() {
		if (cancelListener == null) {
			cancelListener = new BackupCancelListener(this);
		}
		return cancelListener;
	}

	/**
	 * Listens for package installs and removals; the "package" data scheme is needed because these
	 * broadcasts carry package: URIs, and a filter without a scheme would not match them.
	 * Unregistered in onDestroy.
	 */
	private void registerPackageReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		registerReceiver(getPackageReceiver(), filter);
	}

	/**
	 * Persists the show-system-apps flag under the same key initData reads; called from onPause.
	 */
	final void saveShowSystemApps() {
		prefs.edit().putBoolean("nona.proshareapp.appsshare.PREFERENCE_SHOW_SYSTEM_PACKAGES",
				showSystemApps).apply();
	}

	/**
	 * Must run after setupViews, because drawerLayout is only assigned there and the toggle
	 * created below attaches to it.
	 */
	private void setupToolbar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setHomeButtonEnabled(true);
		}

		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name,
				R.string.app_name);
		drawerLayout.setDrawerListener(drawerToggle);
	}

	/**
	 * Hands selectionListener to the adapter, so initListeners has to run before this method or
	 * the adapter would receive null.
	 */
	private void setupViews() {
		NavigationView navigationView = findViewById(R.id.left_drawer);
		if (navigationView != null) {
			navigationView.setNavigationItemSelectedListener(navigationListener);

			// The drawer header shows the app label, then " v", then the installed version name,
			// or "-" when that lookup fails.
			View headerView = navigationView.getHeaderView(0);
			if (headerView != null) {
				TextView tvHeader = headerView.findViewById(android.R.id.text1);
				if (tvHeader != null) {
					tvHeader.setText(TextUtils.concat(getString(R.string.app_name),
							" v", getVersionName()));
				}
			}
			Menu menu = navigationView.getMenu();
			if (menu != null) {
				// Reflects the saved show-system-apps preference on the drawer menu item.
				MenuItem mi = menu.findItem(R.id.action_settings_menu_show_system_apps);
				if (mi != null) {
					mi.setChecked(showSystemApps);
					mi.setCheckable(showSystemApps);
				}
			}
		}


		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		appsRecyclerView = findViewById(R.id.apps_list);
		if (appsRecyclerView != null) {
			appsRecyclerView.setLayoutManager(layoutManager);
			appsRecyclerView.setAdapter(appsAdapter);
			appsAdapter.setListener(selectionListener);
		}

		ImageView ib = findViewById(R.id.image_view_select_all);
		if (ib != null) {
			ib.setOnClickListener(this);
		}

		shareFab = findViewById(R.id.fab_share_selected);
		if (shareFab != null) {
			shareFab.setOnClickListener(this);
		}

		ib = findViewById(R.id.image_view_backup_selected);
		if (ib != null) {
			ib.setOnClickListener(this);
		}

		ib = findViewById(R.id.image_view_button_settings);
		if (ib != null) {
			ib.setOnClickListener(this);
		}

		drawerLayout = findViewById(R.id.drawer_layout);
		if (drawerLayout != null) {
			drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		}
	}

	/**
	 * Returns "-" if the package lookup throws; any Throwable is caught and only printed.
	 */
	private String getVersionName() {
		String version = "-";
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return version;
	}

	/**
	 * Does nothing on an empty list; otherwise the adapter flips between all and none selected.
	 */
	private void selectAll() {
		if (appsAdapter.getItems().size() > 0) {
			appsAdapter.toggleSelectAll();
		}
	}

	/**
	 * Acts only once the app list is loaded. Shows the cleaner suggestion at most once, when the
	 * literal target package is installed but the cleaner package is not; in every other case it
	 * moves on to the duplicate-finder check, so the two prompts are not both started from one
	 * call.
	 */
	final void showWhatsAppCleanerPrompt() {
		if (cachedApps != null) {
			if (!prefs.getBoolean("SAVED_WHATS_APP_CLEANER_SHOWED", false)) {
				boolean hasWhatsApp = false;
				boolean hasWhatsAppCleaner = false;
				// Scans the cached list, skipping null entries, and stops as soon as both packages
				// have been seen, since the outcome cannot change after that.
				for (AppData app : (List<AppData>) cachedApps) {
					if (app == null) continue;
					if ("com.whatsapp".equalsIgnoreCase(app.getPackageName())) {
						if (hasWhatsAppCleaner) {
							hasWhatsApp = true;
							break;
						}
						hasWhatsApp = true;
					} else if (whatsAppCleanerPackage.equalsIgnoreCase(app.getPackageName())) {
						if (hasWhatsApp) {
							hasWhatsAppCleaner = true;
							break;
						}
						hasWhatsAppCleaner = true;
					}
				}
				// The shown flag is saved before the prompt appears, so the suggestion is not
				// repeated on later loads whatever the user answers.
				if (hasWhatsApp && !hasWhatsAppCleaner) {
					prefs.edit().putBoolean("SAVED_WHATS_APP_CLEANER_SHOWED",
							true).apply();
					hideLoading();
					showPrompt(dialogWhatsAppCleaner,
							getString(R.string.whatsapp_cleaner_title),
							getString(R.string.whatsapp_cleaner_message),
							true);
				} else {
					showDuplicateFilesFinderPrompt();
				}
			} else {
				showDuplicateFilesFinderPrompt();
			}
		}
	}

	/**
	 * Permission request codes are passed to requestWritePermission and matched in
	 * onRequestPermissionsResult; dialog ids are matched in onDialogPositive and onDialogNegative.
	 * Note that the values 1 and 2 appear in both groups.
	 */
	private final int dialogBackupPermission = 1;
	private final int dialogSharePermission = 2;
	private final int dialogBackupTask = 1;
	private final int dialogShareTask = 2;
	private final int dialogShareProgress = 3;
	private final int dialogWhatsAppCleaner = 4;
	private final int dialogDuplicateFilesFinder = 5;

	// Reminds once the remembered interval has passed, and stretches it up to four weeks
	private void showDuplicateFilesFinderPrompt() {
		// One week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
		final long aWeek = 7L * 24L * 60L * 60L * 1000L;
		if (cachedApps != null) {
			boolean hasDuplicateFilesFinder = false;
			for (AppData app : (List<AppData>) cachedApps) {
				if (app == null) continue;
				if (duplicateFilesFinderPackage.equalsIgnoreCase(app.getPackageName())) {
					hasDuplicateFilesFinder = true;
					break;
				}
			}
			if (!hasDuplicateFilesFinder) {
				boolean saved = prefs.contains("SAVED_DUPLICATED_FILES_FINDER_TIME");
				long now = System.currentTimeMillis();
				// With no saved time, lastCheck defaults to now, so the difference is 0 and the
				// first call only records the time. The first prompt therefore comes at least
				// timeToRemember (one week by default) later.
				long lastCheck = prefs.getLong("SAVED_DUPLICATED_FILES_FINDER_TIME", now);
				long timeToRemember = prefs.getLong("SAVED_DUPLICATED_FILES_FINDER_TIME_TO_REMEMBER", aWeek);

				// Worked example with the default interval: the first prompt comes more than a
				// week after the first check and raises the interval to two weeks; later prompts
				// raise it to three and then four weeks, where it stays because 4 × aWeek is not
				// less than 4 × aWeek.
				if ((now - lastCheck) > timeToRemember) {

					if (timeToRemember < (4 * aWeek)) {
						timeToRemember += aWeek;
					}

					// Saving now as the new last check restarts the count, so the next prompt
					// needs the whole enlarged interval to pass.
					prefs.edit().
							putLong("SAVED_DUPLICATED_FILES_FINDER_TIME", now).
							putLong("SAVED_DUPLICATED_FILES_FINDER_TIME_TO_REMEMBER", timeToRemember).apply();

					showPrompt(dialogDuplicateFilesFinder,
							null,
							getString(R.string.dff_message),
							true);

				} else if (!saved) {
					// Only the first call writes the time here. Later calls within the interval
					// leave it untouched, so the interval counts from the first check.
					prefs.edit().putLong("SAVED_DUPLICATED_FILES_FINDER_TIME", now).apply();
				}
			}
		}
	}

	/**
	 * Ignores the call while a dialog already exists, so a second call with another message or
	 * cancel settings leaves the first dialog as it is; dismissProgressDialog clears the field to
	 * allow a new one.
	 */
	void showProgressDialog(String message, boolean cancellable, boolean canceledOnTouchOutside) {
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, null, message, true);
			progressDialog.setCancelable(cancellable);
			progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			progressDialog.setOnCancelListener(getCancelListener());
		}
	}

	/**
	 * Replaces any earlier context-menu pick so getSelectedApps returns just this app.
	 */
	private void shareSingleApp(AppData pkg) {
		selectedApps.clear();
		selectedApps.add(pkg);
		shareAppsByPreference(selectedApps);
	}

	/**
	 * Requests the interstitial ad, then shares the given apps directly through AppActions without
	 * building an archive.
	 */
	void shareApps(List apps) {
		showInterstitialAd(true);
		AppActions.shareAppsList(this, apps);
	}

	private void shareAppsByPreference(List selectedApps) {
		boolean changeFileExtension = prefs.getBoolean(
				"nona.proshareapp.appsshare.PREFERENCE_SHARING_CHANGE_FILE_EXTENSION", false);
		boolean hasDuplicateApkNames = appsAdapter.hasDuplicateFileNames();

		String preferenceSharingMethod =
				prefs.getString("nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD",
						"nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD.DEVICE_APK");

		// Worked cases with the default method DEVICE_APK: one selected app, extension unchanged
		// and no duplicate names goes straight to shareApps, while two apps go to the compress
		// worker. Any method other than BOTH or DEVICE_APK shares directly whatever the count.
		if (((selectedApps.size() > 1) || changeFileExtension || hasDuplicateApkNames) &&
				("nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD.BOTH".equals(preferenceSharingMethod) ||
						"nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD.DEVICE_APK".equals(preferenceSharingMethod))) {
			// if there are multiple items or the file extension changed or there is a possible
			// duplication, and the method is both or device apk, we force the user to generate a .zip file
			startCompressAsZipOrBackup();
		} else {
			shareApps(selectedApps);
		}
	}

	/**
	 * Must run before setupViews, which attaches the adapter created here to the list view.
	 */
	private void initData() {
		selectedApps = new ArrayList();
		appsSorter = new AppDataComparator();
		appsAdapter = new AppDataAdapter(getApplicationContext(), getThumbnailCache());
		appsAdapter.setContextMenuListener(this);
		String savedSortBy = prefs.getString("nona.proshareapp.appsshare.PREFERENCE_SORT_BY",
				"nona.proshareapp.appsshare.PREFERENCE_SORT_BY.NAME");
		String savedSortType = prefs.getString("nona.proshareapp.appsshare.PREFERENCE_SORT_TYPE",
				"nona.proshareapp.appsshare.PREFERENCE_SORT_TYPE.ASC");
		showSystemApps = prefs.getBoolean("nona.proshareapp.appsshare.PREFERENCE_SHOW_SYSTEM_PACKAGES",
				false);
		appsAdapter.setIncludeSystem(showSystemApps);

		// A saved string that matches no branch leaves the comparator at whatever it was
		// constructed with.
		if ("nona.proshareapp.appsshare.PREFERENCE_SORT_BY.NAME".equals(savedSortBy)) {
			appsSorter.setSortBy(SortBy.LABEL);
		} else if ("nona.proshareapp.appsshare.PREFERENCE_SORT_BY.SIZE".equals(savedSortBy)) {
			appsSorter.setSortBy(SortBy.APK_SIZE);
		} else if ("nona.proshareapp.appsshare.PREFERENCE_SORT_BY.MODIFIED".equals(savedSortBy)) {
			appsSorter.setSortBy(SortBy.APK_LAST_MODIFIED);
		}

		if ("nona.proshareapp.appsshare.PREFERENCE_SORT_TYPE.ASC".equals(savedSortType)) {
			appsSorter.setSortOrder(SortOrder.ASC);
		} else if ("nona.proshareapp.appsshare.PREFERENCE_SORT_TYPE.DESC".equals(savedSortType)) {
			appsSorter.setSortOrder(SortOrder.DESC);
		}
	}

	/**
	 * Each listener receives this activity so it can call back into it.
	 */
	private void initListeners() {
		searchQueryListener = new SearchQueryListener(this);
		navigationListener = new NavigationItemListener(this);
		selectionListener = new AppListChangeListener(this);
	}

	/**
	 * Clears the reference so the next showProgressDialog call creates a fresh dialog.
	 */
	final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Unselects every app, so the list redraws with nothing selected and the share button hides.
	 */
	final void refreshSelection() {
		// Only the adapter selection is cleared here; selectedApps is left as it is.
		for (AppData app : (List<AppData>) appsAdapter.getSelectedItems()) {
			app.setSelected(false);
		}
		// Rebinds every row, since deselected rows may sit anywhere in the list; the selection
		// listener then updates whatever depends on the selection count.
		appsAdapter.notifyItemRangeChanged(0, appsAdapter.getItemCount());
		selectionListener.onSelectionChanged();
	}

	/**
	 * Created on first use and then shared through the static field with every instance and with
	 * the adapter.
	 */
	@Override
	public HashMap getThumbnailCache() {
		if (thumbnailCache == null) {
			thumbnailCache = new HashMap();
		}
		return thumbnailCache;
	}

	/**
	 * Gets the callback to use when requesting a fragment
	 *
	 * @param request the request
	 * @return the proper callback or null
	 */
	@Override
	public ResultCallback getWorkerCallback(WorkerFragment request) {
		// Callbacks are created lazily and reused, so repeated requests from one worker type get
		// the same object; any other worker type gets null.
		ResultCallback handler = null;
		if (request instanceof AppDataLoaderWorker) {
			handler = getAppDataLoadCallback();
		} else if (request instanceof BackupWorker) {
			handler = getBackupCallback();
		} else if (request instanceof CompressWorker) {
			handler = getCompressCallback();
		}
		return handler;
	}

	/**
	 * Both the backup and share progress ids reopen the progress dialog with the stored message
	 * and cancel flags.
	 */
	@Override
	public void onDialogPositive(int id, boolean permanent, Bundle extraData) {
		switch (id) {
			case dialogBackupTask:
			case dialogShareProgress: {
				showProgressDialog(loadingMessage, loadingCancelable, loadingCancelOnTouchOutside);
			}
			break;
			// For the cleaner prompt the positive button only logs an event; the store link is
			// opened from onDialogNegative.
			case dialogWhatsAppCleaner: {
				AnalyticsEvents.logDownloadCancelled(getApplicationContext());
			}
			break;
		}

	}

	@Override
	public void onShareTypeChosen(ShareType type) {

	}

	/**
	 * Translates the dialog's sort enums into the comparator's enums, then sorts both the adapter
	 * items and the static cache so a recreated activity reuses the same order.
	 */
	@Override
	public void onSortOptionsChanged(unnamed.SortBy sortBy, unnamed.SortOrder sortOrder) {
		switch (sortBy) {
			case MODIFIED: {
				appsSorter.setSortBy(SortBy.APK_LAST_MODIFIED);
				break;
			}
			case NAME: {
				appsSorter.setSortBy(SortBy.LABEL);
				break;
			}
			case SIZE: {
				appsSorter.setSortBy(SortBy.APK_SIZE);
				break;
			}
		}
		switch (sortOrder) {
			case ASC: {
				appsSorter.setSortOrder(SortOrder.ASC);
				break;
			}
			case DESC: {
				appsSorter.setSortOrder(SortOrder.DESC);
				break;
			}
		}
		appsAdapter.sort(appsSorter);
		if (cachedApps != null) {
			Collections.sort(cachedApps, appsSorter);
		}
	}

	/**
	 * Negative on a progress dialog cancels the matching worker; on either suggestion prompt it
	 * opens the store listing through a market: URI with tracking parameters and the version name
	 * appended, showing a snackbar if no activity can handle it.
	 */
	@Override
	public void onDialogNegative(int id, boolean permanent, Bundle extraData) {
		if (id == dialogBackupTask) {
			cancelBackupWorker();
		} else if (id == dialogShareProgress) {
			cancelCompressWorker();
		} else if (id == dialogWhatsAppCleaner) {
			try {
				AnalyticsEvents.logDownloadSuccess(getApplicationContext());
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + whatsAppCleanerPackage + "&utm_source=shareapps&utm_medium=dialog&utm_content=startup_dialog&utm_campaign=shareapps" + AppVersions.getVersionName(this))));
			} catch (ActivityNotFoundException anfe) {
				Snackbar.make(appsRecyclerView, R.string.error_no_google_play_component,
						Snackbar.LENGTH_LONG).show();
			}
		} else if (id == dialogSharePermission) {
			showInterstitialAd(true);
		} else if (id == dialogDuplicateFilesFinder) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + duplicateFilesFinderPackage + "&utm_source=shareapps&utm_medium=dialog&utm_content=startup_dialog&utm_campaign=shareapps" + AppVersions.getVersionName(this))));
			} catch (ActivityNotFoundException anfe) {
				Snackbar.make(appsRecyclerView, R.string.error_no_google_play_component,
						Snackbar.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public boolean isSelectionEmpty() {
		return false;
	}

	@Override
	public List getSelectedApps() {
		//if user selected apps using the context menu, return that single app otherwise return all
		// the selected in the list
		List selectedItems = null;
		// A non-empty selectedApps wins; otherwise the adapter selection is used, and null comes
		// back only when there is no adapter either.
		if (selectedApps != null && selectedApps.size() > 0) {
			selectedItems = selectedApps;
		} else if (appsAdapter != null) {
			selectedItems = appsAdapter.getSelectedItems();
		}
		return selectedItems;
	}

	/**
	 * Lazy getters; each creates its callback once per activity instance and passes this activity
	 * to it.
	 */
	public ResultCallback getAppDataLoadCallback() {
		if (appDataLoaderHandler == null) {
			appDataLoaderHandler = new AppDataLoadCallback(this);
		}
		return appDataLoaderHandler;
	}

	public ResultCallback getBackupCallback() {
		if (backupHandler == null) {
			backupHandler = new BackupCallback(this);
		}
		return backupHandler;
	}

	public ResultCallback getCompressCallback() {
		if (compressHandler == null) {
			compressHandler = new ShareAppsCallback(this);
		}
		return compressHandler;
	}

	public BroadcastReceiver getPackageReceiver() {
		if (packageReceiver == null) {
			packageReceiver = new PackageChangeReceiver(this);
		}
		return packageReceiver;
	}

	/**
	 * With the drawer open, back only closes it. Otherwise the static list is dropped after the
	 * normal back handling, so the next onCreate reloads apps instead of reusing the cache.
	 */
	@Override
	public void onBackPressed() {
		if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawers();
		} else {
			super.onBackPressed();
			cachedApps = null;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fab_share_selected) {
			AnalyticsEvents.logShareTopMenuClick(this);
			// Clearing selectedApps makes getSelectedApps fall back to the adapter selection, so
			// an earlier context-menu pick does not leak into this share.
			selectedApps.clear();
			if (appsAdapter.getSelectedItems().size() > 0) {
				shareAppsByPreference(appsAdapter.getSelectedItems());
			} else {
				Snackbar.make(appsRecyclerView,
						R.string.saved_apps_delete_apps_not_selected,
						Snackbar.LENGTH_SHORT).show();
			}
		} else if (v.getId() == R.id.image_view_select_all) {
			AnalyticsEvents.logToggleSelectAllClick(this);
			selectAll();
		} else if (v.getId() == R.id.image_view_backup_selected) {
			// Same clearing for backup, so getSelectedApps returns the list selection.
			AnalyticsEvents.logBackupTopMenuClick(this);
			selectedApps.clear();
			if (appsAdapter.getSelectedItems().size() > 0) {
				startBackup();
			} else {
				Snackbar.make(appsRecyclerView,
						R.string.saved_apps_delete_apps_not_selected,
						Snackbar.LENGTH_SHORT).show();
			}
		} else if (v.getId() == R.id.image_view_button_settings) {
			// Opens the drawer only if it is not already visible, so the analytics event is logged
			// once per opening.
			if (!drawerLayout.isDrawerVisible(GravityCompat.START)) {
				AnalyticsEvents.logOpenLeftMenuClick(this);
				drawerLayout.openDrawer(GravityCompat.START);
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Acts on the app stored by onCreateContextMenu; unhandled items, or a null app, fall through
	 * to the superclass.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean consumed = false;
		final AppData app = contextMenuApp;
		if (app != null) {
			switch (item.getItemId()) {
				case R.id.context_menu_share: {
					AnalyticsEvents.logShareClick(this);
					this.shareSingleApp(app);
					consumed = true;
					break;
				}
				case R.id.context_menu_backup: {
					AnalyticsEvents.logBackupClick(this);
					// Fills selectedApps with the one app before startBackup, as shareSingleApp
					// does for sharing.
					selectedApps.clear();
					selectedApps.add(app);
					startBackup();
					consumed = true;
					break;
				}
				case R.id.context_menu_launch_app: {
					AnalyticsEvents.logOpenAppClick(this);
					AppActions.launchApp(this, app);
					consumed = true;
					break;
				}
				case R.id.context_menu_settings: {
					AnalyticsEvents.logSettingsClick(this);
					AppActions.openAppSettings(this, app);
					consumed = true;
					break;
				}
				case R.id.context_menu_uninstall: {
					AnalyticsEvents.logUninstallClick(this);
					AppActions.uninstallApp(this, app);
					consumed = true;
					break;
				}
				case R.id.context_menu_google_play: {
					AnalyticsEvents.logViewOnPlayClick(this);
					AppActions.openInPlayStore(this, app);
					consumed = true;
					break;
				}
			}
		}

		if (!consumed) {
			consumed = super.onContextItemSelected(item);
		}

		return consumed;
	}

	/**
	 * Order matters: prefs must be read before initData, initListeners must run before setupViews,
	 * and setupViews before setupToolbar.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		initData();
		initListeners();
		setupViews();
		setupToolbar();

		checkForUpdates();
		registerPackageReceiver(); // update with package installation changes

		// Restores only the loading-dialog fields; onResume uses them to show the dialog again.
		if (savedInstanceState != null) {
			showingLoadingDialog = savedInstanceState.getBoolean(savedShowingLoadingDialogKey, false);
			loadingCancelable = savedInstanceState.getBoolean(savedLoadingCancelableKey, false);
			loadingCancelOnTouchOutside = savedInstanceState.getBoolean(savedLoadingCancelOnTouchOutsideKey, false);
			loadingMessage = savedInstanceState.getString(savedLoadingMessageKey);
		}

		// Without a cached list the share button is hidden and the loader worker fills the list;
		// with one, the list is reused and the button stays visible only if some cached items are
		// still selected.
		if (cachedApps == null) {
			shareFab.hide();
			startAppDataLoader();
		} else {
			appsAdapter.setItems(cachedApps);

			if (appsAdapter.getSelectedItems().size() == 0) {
				shareFab.hide();
			}

		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getMenuInflater().inflate(R.menu.context_menu, menu);
		// The row view carries its AppData as its tag; it is kept for onContextItemSelected.
		contextMenuApp = (AppData) v.getTag();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// Kept so onSearchRequested can expand the search view.
		searchMenuItem = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
		searchView.setQueryHint(getString(R.string.action_search));
		searchView.setOnQueryTextListener(searchQueryListener);
		MenuItemCompat.setOnActionExpandListener(searchMenuItem, new SearchExpandListener(this));
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Detaches drawable callbacks for cached thumbnails and list icons, so drawables held in
	 * static fields do not keep references back to this activity's views.
	 */
	@Override
	protected void onDestroy() {
		Set thumbEntries = getThumbnailCache().entrySet();

		for (Map.Entry en : (Set<Map.Entry>) thumbEntries) {
			if (en.getValue() != null) {
				((Drawable) en.getValue()).setCallback(null);
			}
		}

		for (AppData pkg : (List<AppData>) appsAdapter.getItems()) {
			if (pkg.getIcon() != null) {
				pkg.getIcon().setCallback(null);
			}

		}

		// Pairs with registerPackageReceiver in onCreate.
		unregisterReceiver(getPackageReceiver());

		super.onDestroy();
	}

	/**
	 * The drawer toggle gets the first chance to handle the home button.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		saveShowSystemApps();
		// Dismisses the dialog without changing showingLoadingDialog, so onResume can show it
		// again.
		dismissProgressDialog();
		super.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	/**
	 * Request codes are the permission ids passed to requestWritePermission. A grant only sets a
	 * pending flag that onResume acts on. A denial offers a retry action when a rationale should
	 * be shown, and a link to settings otherwise.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		boolean showRational = shouldShowWritePermissionRationale();
		switch (requestCode) {
			case dialogBackupPermission: {
				// An empty grantResults array counts as a denial.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					pendingBackup = true;
				} else {
					// show message to the user that backup was canceled and allow to try again
					if (showRational) {
						Snackbar.make(appsRecyclerView,
								R.string.backup_apps_failed,
								Snackbar.LENGTH_LONG)
								.setAction(R.string.try_again,
										new BackupRetryClickListener(this)).show();
					} else {
						Snackbar.make(appsRecyclerView,
								R.string.need_write_to_external_permission,
								Snackbar.LENGTH_LONG)
								.setAction(R.string.open_settings,
										new OpenSettingsClickListener(this)).show();
					}

				}
				break;
			}
			case dialogSharePermission: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					pendingShare = true;
				} else {
					// show message to the user that share was canceled and allow to try again
					if (showRational) {
						Snackbar.make(appsRecyclerView,
								R.string.share_apps_failed,
								Snackbar.LENGTH_LONG)
								.setAction(R.string.try_again,
										new ShareRetryClickListener(this)).show();
					} else {
						Snackbar.make(appsRecyclerView,
								R.string.need_write_to_external_permission,
								Snackbar.LENGTH_LONG)
								.setAction(R.string.open_settings,
										new OpenSettingsClickListener(this)).show();
					}
				}
				break;
			}
			default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (showingLoadingDialog) {
			showProgressDialog(loadingMessage, loadingCancelable, loadingCancelOnTouchOutside);
		}

		// startBackup and startCompressAsZipOrBackup reset their pending flag first, so each
		// deferred request runs once.
		if (pendingBackup) {
			startBackup();
		}

		if (pendingShare) {
			startCompressAsZipOrBackup();
		}

	}

	/**
	 * Saves the dialog fields that onCreate restores.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBoolean(savedShowingLoadingDialogKey, showingLoadingDialog);
		outState.putBoolean(savedLoadingCancelableKey, loadingCancelable);
		outState.putBoolean(savedLoadingCancelOnTouchOutsideKey, loadingCancelOnTouchOutside);
		outState.putString(savedLoadingMessageKey, loadingMessage);
	}

	@Override
	public boolean onSearchRequested() {
		if (searchMenuItem != null) {
			MenuItemCompat.expandActionView(searchMenuItem);
		}
		return super.onSearchRequested();
	}

	/**
	 * Reads the same preference, with the same false default, as shareAppsByPreference.
	 */
	@Override
	public boolean isShareFileExtensionChanged() {
		return prefs.getBoolean("nona.proshareapp.appsshare.PREFERENCE_SHARING_CHANGE_FILE_EXTENSION",
				false);
	}

	/**
	 * Reuses a loader already attached under the tag; only when none is found is a new one added.
	 */
	protected void startAppDataLoader() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(appDataLoaderTag);

		if (!(fragment instanceof AppDataLoaderWorker)) {
			fragment = new AppDataLoaderWorker();
			getSupportFragmentManager().beginTransaction().
					add(fragment, appDataLoaderTag).
					commit();
		}
	}

	/**
	 * Clears pendingBackup before the permission check; without permission it asks again with the
	 * backup request code, and a worker is added only when none is found under its tag.
	 */
	protected void startBackup() {
		pendingBackup = false;
		if (hasWritePermission()) {
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(backupWorkerTag);

			if (!(fragment instanceof BackupWorker)) {
				fragment = new BackupWorker();
				getSupportFragmentManager().
						beginTransaction().
						add(fragment, backupWorkerTag).
						commit();
			}
		} else {
			requestWritePermission(dialogBackupPermission);
		}
	}

	/**
	 * Same flow as startBackup for the compress worker, using the share request code.
	 */
	protected void startCompressAsZipOrBackup() {
		pendingShare = false;
		if (hasWritePermission()) {
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(compressWorkerTag);

			if (!(fragment instanceof CompressWorker)) {
				fragment = new CompressWorker();
				getSupportFragmentManager().
						beginTransaction().
						add(fragment, compressWorkerTag).
						commit();
			}
		} else {
			requestWritePermission(dialogSharePermission);
		}

	}

	/**
	 * Does nothing when no backup worker is attached under its tag.
	 */
	protected void cancelBackupWorker() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(backupWorkerTag);
		if (fragment != null && fragment instanceof BackupWorker) {
			((BackupWorker) fragment).cancelTask();
		}
	}

	/**
	 * Does nothing when no compress worker is attached under its tag.
	 */
	protected void cancelCompressWorker() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(compressWorkerTag);
		if (fragment != null && fragment instanceof CompressWorker) {
			((CompressWorker) fragment).cancelTask();
		}
	}
}
