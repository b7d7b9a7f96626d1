/*
 * Lists the APK files saved in the share folder and lets the user delete a selection or a single
 * file, refresh the list and clear the temporary folder. Each long operation runs in a worker
 * fragment that is added without a view under a fixed tag. getWorkerCallback hands each worker
 * type a lazily created callback that reports into this activity's fields. The loaded list lives
 * in the static cachedApps, so a recreated activity reuses it, while launch clears it to force a
 * reload. Dialog state and folder sizes are saved in the instance bundle, and write-permission
 * grants that arrive while paused set pending flags that onResume consumes.
 */
package nona.proshareapp.appsshare;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nona.proshareapp.appsshare.data.AppData;
import nona.proshareapp.appsshare.data.AppDataAdapter;
import nona.proshareapp.appsshare.data.AppDataComparator;
import nona.proshareapp.appsshare.data.SortBy;
import nona.proshareapp.appsshare.data.SortOrder;

import unnamed.AnalyticsEvents;
import unnamed.ClearTempFolderWorker;
import unnamed.DataLoaderHost;
import unnamed.DataLoaderWorker;
import unnamed.DeleteAppsHost;
import unnamed.DeleteAppsWorker;
import unnamed.ResultCallback;
import unnamed.StorageUtils;
import unnamed.WorkerCallbackProvider;
import unnamed.WorkerFragment;

public class SavedAppsActivity extends UpdateCheckActivity implements DeleteAppsHost, DataLoaderHost,
		View.OnClickListener, WorkerCallbackProvider {
	/**
	 * List shared across instances. Null means not loaded, which makes onCreate start the loader.
	 * The single-file delete removes entries from it directly.
	 */
	static List<AppData> cachedApps;

	private void selectAll() {
		if (appsAdapter.getItems().size() > 0) {
			appsAdapter.toggleSelectAll();
		}
	}

	/**
	 * Clears the cache before starting, so the new screen always runs the loader instead of
	 * showing a list from an earlier visit. The intent is built on the application context.
	 */
	public static void launch(Context callerContext) {
		cachedApps = null;
		Intent intent = new Intent(callerContext.getApplicationContext(),
				SavedAppsActivity.class);
		callerContext.startActivity(intent);
	}

	/**
	 * Creates an indeterminate dialog only when none is open, so repeated calls from onResume and
	 * the callbacks do not stack dialogs. Cancelling it goes to the one shared LoadCancelListener.
	 */
	void showLoadingDialog(String title, boolean cancelable,
			boolean cancelOnTouchOutside) {
		if (loadingDialog == null) {
			loadingDialog = ProgressDialog.show(this, null, title, true);
			loadingDialog.setCancelable(cancelable);
			loadingDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
			loadingDialog.setOnCancelListener(getCancelListener());
		}
	}

	/**
	 * Maps the stored sort preferences onto the comparator; for example, SIZE with DESC gives
	 * APK_SIZE in DESC order. A stored value that matches none of the branches leaves that
	 * comparator setting unchanged. This must run before setupViews, which attaches the adapter
	 * created here.
	 */
	private void initData() {
		appSorter = new AppDataComparator();
		appsAdapter = new AppDataAdapter(getApplicationContext(),
				getDrawableCache());
		appsAdapter.setContextMenuListener(this);
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		String sortBy = preferences.getString(
				"nona.proshareapp.appsshare.PREFERENCE_SORT_BY",
				"nona.proshareapp.appsshare.PREFERENCE_SORT_BY.NAME");
		String sortType = preferences.getString(
				"nona.proshareapp.appsshare.PREFERENCE_SORT_TYPE",
				"nona.proshareapp.appsshare.PREFERENCE_SORT_TYPE.ASC");
		if ("nona.proshareapp.appsshare.PREFERENCE_SORT_BY.NAME".equals(sortBy)) {
			appSorter.setSortBy(SortBy.LABEL);
		} else if ("nona.proshareapp.appsshare.PREFERENCE_SORT_BY.SIZE"
				.equals(sortBy)) {
			appSorter.setSortBy(SortBy.APK_SIZE);
		} else if ("nona.proshareapp.appsshare.PREFERENCE_SORT_BY.MODIFIED"
				.equals(sortBy)) {
			appSorter.setSortBy(SortBy.APK_LAST_MODIFIED);
		}
		if ("nona.proshareapp.appsshare.PREFERENCE_SORT_TYPE.ASC"
				.equals(sortType)) {
			appSorter.setSortOrder(SortOrder.ASC);
		} else if ("nona.proshareapp.appsshare.PREFERENCE_SORT_TYPE.DESC"
				.equals(sortType)) {
			appSorter.setSortOrder(SortOrder.DESC);
		}
	}

	private void initOptional() {

	}

	/**
	 * Nulls the field after dismissing so that the next showLoadingDialog builds a fresh dialog
	 * instead of skipping.
	 */
	final void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * The icon map is a static field on MainActivity, created on first use and handed to this
	 * screen's adapter. Icons already in it are shared with the main screen.
	 */
	private HashMap getDrawableCache() {
		if (MainActivity.thumbnailCache == null) {
			MainActivity.thumbnailCache = new HashMap();
		}
		return MainActivity.thumbnailCache;
	}

	private DialogInterface.OnCancelListener getCancelListener() {
		if (cancelListener == null) {
			cancelListener = new LoadCancelListener(this);
		}
		return cancelListener;
	}

	/**
	 * Chooses the empty view from the two folder sizes, not from the adapter. With 0 bytes in both
	 * folders, only the empty text shows. With 0 shared and 2048 temporary bytes, the list and the
	 * size line still show, with both values formatted.
	 */
	final void updateSizeDisplay() {
		if (shareFolderSize == 0L && tempFolderSize == 0L) {
			emptyText.setVisibility(View.VISIBLE);
			appsList.setVisibility(View.GONE);
			sizeText.setVisibility(View.GONE);
		} else {
			emptyText.setVisibility(View.GONE);
			appsList.setVisibility(View.VISIBLE);
			sizeText.setVisibility(View.VISIBLE);
			sizeText.setText(getString(
					R.string.saved_apps_size,
					StorageUtils.formatFileSize(shareFolderSize, false),
					StorageUtils.formatFileSize(tempFolderSize, false)));
		}
	}

	private void setupToolbar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}
	}

	/**
	 * Wires the four buttons to onClick and attaches the adapter, which initData must already have
	 * created.
	 */
	private void setupViews() {
		findViewById(R.id.image_view_select_all)
				.setOnClickListener(this);
		findViewById(R.id.image_button_delete_selected)
				.setOnClickListener(this);
		findViewById(R.id.image_button_refresh)
				.setOnClickListener(this);
		findViewById(R.id.image_button_clear_temporary_folder)
				.setOnClickListener(this);
		emptyText = findViewById(android.R.id.text1);
		sizeText = findViewById(android.R.id.text2);
		appsList = findViewById(R.id.apps_list);
		appsList.setLayoutManager(new LinearLayoutManager(this));
		appsList.setAdapter(appsAdapter);
	}

	/**
	 * Workers look up their callback here by their type; any other worker type gets null.
	 */
	@Override
	public ResultCallback getWorkerCallback(WorkerFragment worker) {
		if (worker instanceof DeleteAppsWorker) {
			return getDeleteAppsCallback();
		}
		if (worker instanceof ClearTempFolderWorker) {
			return getClearTempCallback();
		}
		if (worker instanceof DataLoaderWorker) {
			return getDataLoaderCallback();
		}
		return null;
	}

	@Override
	public void onDialogNegative(int id, boolean permanent, Bundle extraData) {
	}

	/**
	 * Dialog id 1 confirms deleting the selection and id 2 confirms clearing the temporary folder;
	 * a negative answer does nothing.
	 */
	@Override
	public void onDialogPositive(int id, boolean permanent, Bundle extraData) {
		if (id == deleteDialogId) {
			startDeleteApps();
		} else if (id == clearTempDialogId) {
			startClearTempFolder();
		}
	}

	@Override
	public HashMap getIconCache() {
		return getDrawableCache();
	}

	@Override
	public boolean isMainScreen() {
		return false;
	}

	/**
	 * Each callback is created once and then reused, so every worker of the same kind reports
	 * through the same object.
	 */
	public ResultCallback getDataLoaderCallback() {
		if (dataLoaderCallback == null) {
			dataLoaderCallback = new LoadAppsCallback(this);
		}
		return dataLoaderCallback;
	}

	public ResultCallback getClearTempCallback() {
		if (clearTempCallback == null) {
			clearTempCallback = new ClearTempCallback(this);
		}
		return clearTempCallback;
	}

	public ResultCallback getDeleteAppsCallback() {
		if (deleteAppsCallback == null) {
			deleteAppsCallback = new DeleteAppsCallback(this);
		}
		return deleteAppsCallback;
	}

	@Override
	public List getSelectedApps() {
		return appsAdapter.getSelectedItems();
	}

	/**
	 * Clears the pending flag first so onResume does not start the operation twice. With
	 * permission, it shows an interstitial ad and adds the worker only if none is registered under
	 * the tag, so a second tap while one is running adds nothing new. Without permission, it
	 * requests code 1 and onRequestPermissionsResult continues from there.
	 */
	protected void startClearTempFolder() {
		clearTempPending = false;
		if (hasWritePermission()) {
			Fragment fragment;
			showInterstitialAd(true);
			fragment = getSupportFragmentManager().findFragmentByTag(
					"br.com.tattobr.android.core.FRAGMENT_TAG_WORKER.CLEAR_TEMP_FOLDER");
			if (!(fragment instanceof ClearTempFolderWorker)) {
				fragment = new ClearTempFolderWorker();
				FragmentManager fm = getSupportFragmentManager();
				fm.beginTransaction()
						.add(fragment,
								"br.com.tattobr.android.core.FRAGMENT_TAG_WORKER.CLEAR_TEMP_FOLDER")
						.commit();
			}
		} else {
			requestWritePermission(clearTempRequest);
		}
	}

	/**
	 * Delete asks for confirmation only when rows are selected. Otherwise the hint snackbar
	 * anchors to whichever view is visible: the list when it has items, the empty text when it has
	 * none. Refresh starts the loader without asking, and clearing the temporary folder always
	 * confirms first.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.image_view_select_all) {
			AnalyticsEvents.logToggleSelectAllSavedClick(this);
			selectAll();
		} else if (view.getId() == R.id.image_button_delete_selected) {
			if (getSelectedApps().size() > 0) {
				showConfirmationDialog(
						deleteDialogId,
						getString(R.string.saved_apps_delete_confirmation_title),
						getString(R.string.saved_apps_delete_confirmation_message));
			} else if (appsAdapter.getItems().size() > 0) {
				Snackbar.make(appsList,
						R.string.saved_apps_delete_apps_not_selected,
						Snackbar.LENGTH_SHORT).show();
			} else {
				Snackbar.make(emptyText,
						R.string.saved_apps_delete_apps_not_selected,
						Snackbar.LENGTH_SHORT).show();
			}
		} else if (view.getId() == R.id.image_button_refresh) {
			startDataLoader();
		} else if (view.getId() == R.id.image_button_clear_temporary_folder) {
			showConfirmationDialog(
					clearTempDialogId,
					getString(R.string.saved_apps_clearing_temporary_confirmation_title),
					getString(R.string.saved_apps_clearing_temporary_confirmation_message));
		}
	}

	/**
	 * Acts only on the row recorded by onCreateContextMenu, and passes unknown items or a missing
	 * row to the superclass.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean handled = false;
		if (contextMenuApp != null) {
			handled = true;
			AppData app = contextMenuApp;
			switch (item.getItemId()) {
			case R.id.context_menu_saved_apps_delete:
				File sharedApk = new File(app.getPath());
				// The size is subtracted before deleting because File.length returns 0 once the
				// file is gone. For example, 10 MB shared with a 3 MB APK shows 7 MB after the
				// delete.
				shareFolderSize -= sharedApk.length();
				// A file that could not be deleted keeps its size and its row.
				if (!sharedApk.delete()) {
					shareFolderSize += sharedApk.length();
					break;
				}
				updateSizeDisplay();
				// Removing the entry from the static cache and reapplying the cache as the filter
				// keeps the list and the cache in step without reloading.
				if (cachedApps.contains(app)) {
					cachedApps.remove(app);
					appsAdapter.applyFilter(cachedApps);
					appsAdapter.notifyItemRangeChanged(0, cachedApps.size());
				}
				break;
			default:
				handled = false;
			}
		}
		return handled || super.onContextItemSelected(item);
	}

	/**
	 * Order matters: initData builds the adapter and comparator that setupViews attaches. Sizes
	 * and dialog flags are restored before the cache check, so when cachedApps survives
	 * recreation, updateSizeDisplay shows the saved sizes and onResume reopens any dialog. With no
	 * cache, the loader runs again.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved_apps);
		initData();
		initOptional();
		setupViews();
		setupToolbar();
		setupAds();
		if (savedInstanceState != null) {
			savedInstanceState
					.getParcelableArrayList("nona.proshareapp.appsshare.SAVED_INSTANCE_SELECTED_APPS_PACKAGES");
			showingLoadingDialog = savedInstanceState
					.getBoolean(
							"nona.proshareapp.appsshare.SAVED_INSTANCE_SHOWING_LOADING_DIALOG",
							false);
			loadingCancelable = savedInstanceState
					.getBoolean(
							"nona.proshareapp.appsshare.SAVED_INSTANCE_LOADING_CANCELABLE",
							false);
			loadingCancelOnTouchOutside = savedInstanceState
					.getBoolean(
							"nona.proshareapp.appsshare.SAVED_INSTANCE_LOADING_CANCEL_ON_TOUCH_OUTSIDE",
							false);
			loadingMessage = savedInstanceState
					.getString("nona.proshareapp.appsshare.SAVED_INSTANCE_LOADING_MESSAGE");
			shareFolderSize = savedInstanceState
					.getLong("nona.proshareapp.appsshare.SAVED_INSTANCE_SHARE_APP_FOLDER_SIZE");
			tempFolderSize = savedInstanceState
					.getLong("nona.proshareapp.appsshare.SAVED_INSTANCE_TEMP_FOLDER_SIZE");
		}
		if (cachedApps == null) {
			startDataLoader();
		} else {
			appsAdapter.setItems(cachedApps);
			updateSizeDisplay();
		}
	}

	/**
	 * Each row view must carry its AppData as its tag, since the cast here records the target for
	 * onContextItemSelected.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getMenuInflater().inflate(R.menu.context_menu_saved_apps, menu);
		contextMenuApp = (AppData) v.getTag();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.saved_apps, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Detaches the callback from every cached and listed icon before destruction, because the icon
	 * map is static and outlives this activity, and a drawable keeps a reference to its callback
	 * view.
	 */
	@Override
	protected void onDestroy() {
		Iterator keyIterator = getDrawableCache().entrySet().iterator();
		while (keyIterator.hasNext()) {
			Map.Entry loopEntry = (Map.Entry) keyIterator.next();
			if (loopEntry.getValue() != null) {
				((Drawable) loopEntry.getValue()).setCallback(null);
			}
		}
		keyIterator = appsAdapter.getItems().iterator();
		while (keyIterator.hasNext()) {
			AppData app = (AppData) keyIterator.next();
			if (app.getIcon() != null) {
				app.getIcon().setCallback(null);
			}
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	@Override
	protected void onPause() {
		// Dismissed so the dialog window does not leak. showingLoadingDialog is kept, so onResume shows
		// the dialog again.
		dismissLoadingDialog();
		super.onPause();
	}

	/**
	 * The rationale flag is read once for all three codes. A grant while resumed starts the
	 * operation, and a grant while not resumed sets its pending flag for onResume. A refusal with
	 * rationale offers a retry, and any other refusal offers the settings screen. The literals 1,
	 * 2 and 3 must match clearTempRequest, deleteAppsRequest and refreshRequest.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		boolean shouldShowRationale = shouldShowWritePermissionRationale();
		switch (requestCode) {
		case 1:
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (isActivityResumed()) {
					startClearTempFolder();
				} else {
					clearTempPending = true;
				}
			} else if (shouldShowRationale) {
				Snackbar.make(appsList,
						R.string.saved_apps_clearing_temporary_folder_failed,
						Snackbar.LENGTH_LONG)
						.setAction(R.string.try_again,
								new ClearTempRetryClickListener(this)).show();
			} else {
				Snackbar.make(appsList,
						R.string.need_write_to_external_permission,
						Snackbar.LENGTH_LONG)
						.setAction(R.string.open_settings,
								new OpenSettingsClickListener(this)).show();
			}
			break;
		case 2:
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (isActivityResumed()) {
					startDeleteApps();
				} else {
					deleteAppsPending = true;
				}
			} else if (shouldShowRationale) {
				Snackbar.make(appsList,
						R.string.saved_apps_deleting_apps_failed,
						Snackbar.LENGTH_LONG)
						.setAction(R.string.try_again,
								new DeleteAppsRetryClickListener(this)).show();
			} else {
				Snackbar.make(appsList,
						R.string.need_write_to_external_permission,
						Snackbar.LENGTH_LONG)
						.setAction(R.string.open_settings,
								new OpenSettingsClickListener(this)).show();
			}
			break;
		case 3:
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (isActivityResumed()) {
					startDataLoader();
				} else {
					dataLoadPending = true;
				}
			} else if (shouldShowRationale) {
				Snackbar.make(appsList,
						R.string.need_write_to_external_permission,
						Snackbar.LENGTH_LONG)
						.setAction(R.string.try_again,
								new RefreshRetryClickListener(this)).show();
			} else {
				Snackbar.make(appsList,
						R.string.need_write_to_external_permission,
						Snackbar.LENGTH_LONG)
						.setAction(R.string.open_settings,
								new OpenSettingsClickListener(this)).show();
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
			break;
		}
	}

	/**
	 * Reopens the dialog that onPause dismissed, using the stored message and flags. It then runs
	 * any operation whose permission was granted while paused; each start method clears its own
	 * flag.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (showingLoadingDialog) {
			showLoadingDialog(loadingMessage, loadingCancelable,
					loadingCancelOnTouchOutside);
		}
		if (deleteAppsPending) {
			startDeleteApps();
		}
		if (clearTempPending) {
			startClearTempFolder();
		}
		if (dataLoadPending) {
			startDataLoader();
		}
	}

	/**
	 * Keys must match those read in onCreate. The selection is copied into an ArrayList because
	 * the bundle method takes that type.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList(
				"nona.proshareapp.appsshare.SAVED_INSTANCE_SELECTED_APPS_PACKAGES",
				new ArrayList(appsAdapter.getSelectedItems()));
		outState.putBoolean(
				"nona.proshareapp.appsshare.SAVED_INSTANCE_SHOWING_LOADING_DIALOG",
				showingLoadingDialog);
		outState.putBoolean(
				"nona.proshareapp.appsshare.SAVED_INSTANCE_LOADING_CANCELABLE",
				loadingCancelable);
		outState.putBoolean(
				"nona.proshareapp.appsshare.SAVED_INSTANCE_LOADING_CANCEL_ON_TOUCH_OUTSIDE",
				loadingCancelOnTouchOutside);
		outState.putString(
				"nona.proshareapp.appsshare.SAVED_INSTANCE_LOADING_MESSAGE",
				loadingMessage);
		outState.putLong(
				"nona.proshareapp.appsshare.SAVED_INSTANCE_SHARE_APP_FOLDER_SIZE",
				shareFolderSize);
		outState.putLong(
				"nona.proshareapp.appsshare.SAVED_INSTANCE_TEMP_FOLDER_SIZE",
				tempFolderSize);
	}

	/**
	 * Same pattern as startClearTempFolder, with request code 2 and the delete worker tag.
	 */
	protected void startDeleteApps() {
		deleteAppsPending = false;
		if (hasWritePermission()) {
			Fragment fragment;
			showInterstitialAd(true);
			fragment = getSupportFragmentManager().findFragmentByTag(
					"br.com.tattobr.android.core.FRAGMENT_TAG_WORKER.DELETE_APPS");
			if (!(fragment instanceof DeleteAppsWorker)) {
				fragment = new DeleteAppsWorker();
				FragmentManager fm = getSupportFragmentManager();
				fm.beginTransaction()
						.add(fragment,
								"br.com.tattobr.android.core.FRAGMENT_TAG_WORKER.DELETE_APPS")
						.commit();
			}
		} else {
			requestWritePermission(deleteAppsRequest);
		}
	}

	/**
	 * Unlike the other two operations, loading shows no interstitial ad. Without permission, it
	 * requests code 3.
	 */
	protected void startDataLoader() {
		dataLoadPending = false;
		if (hasWritePermission()) {
			Fragment fragment;
			fragment = getSupportFragmentManager().findFragmentByTag(
					"br.com.tattobr.android.core.FRAGMENT_TAG_WORKER.DATA_LOADER");
			if (!(fragment instanceof DataLoaderWorker)) {
				fragment = new DataLoaderWorker();
				FragmentManager fm = getSupportFragmentManager();
				fm.beginTransaction()
						.add(fragment,
								"br.com.tattobr.android.core.FRAGMENT_TAG_WORKER.DATA_LOADER")
						.commit();
			}
		} else {
			requestWritePermission(refreshRequest);
		}
	}

	/**
	 * These flags are set when a permission grant arrives while the activity is not resumed.
	 * onResume starts the matching operation, and the start method resets the flag.
	 */
	boolean clearTempPending;
	boolean deleteAppsPending;
	boolean dataLoadPending;
	RecyclerView appsList;
	AppDataComparator appSorter;
	/**
	 * Byte count of the share folder. Single-file deletes adjust it, and it is saved across
	 * recreation.
	 */
	long shareFolderSize;
	long tempFolderSize;
	private ProgressDialog loadingDialog;
	/**
	 * True while an operation's progress dialog should be visible. It is kept through pause and
	 * recreation so that onResume can reopen the dialog with loadingMessage and the two cancel
	 * flags.
	 */
	boolean showingLoadingDialog;
	boolean loadingCancelable;
	boolean loadingCancelOnTouchOutside;
	String loadingMessage;
	private AppData contextMenuApp;
	private ResultCallback dataLoaderCallback;
	private ResultCallback deleteAppsCallback;
	private ResultCallback clearTempCallback;
	private DialogInterface.OnCancelListener cancelListener;
	AppDataAdapter appsAdapter;
	private TextView emptyText;
	private TextView sizeText;
	private final String selectedAppsKey;
	private final String shareFolderSizeKey;
	private final String tempFolderSizeKey;
	private final String loadingShowingKey;
	private final String loadingMessageKey;
	private final String loadingCancelableKey;
	private final String loadingCancelOnTouchOutsideKey;
	private final String clearTempTagKey;
	private final String deleteAppsTagKey;
	private final String dataLoaderTagKey;
	/**
	 * Permission request codes, mirrored by the literals in onRequestPermissionsResult.
	 */
	private final int clearTempRequest;
	private final int deleteAppsRequest;
	private final int refreshRequest;
	/**
	 * Confirmation dialog ids checked in onDialogPositive. They share values with the request
	 * codes but arrive through separate callbacks.
	 */
	private final int deleteDialogId;
	private final int clearTempDialogId;

	public SavedAppsActivity() {
		selectedAppsKey = "nona.proshareapp.appsshare.SAVED_INSTANCE_SELECTED_APPS_PACKAGES";
		shareFolderSizeKey = "nona.proshareapp.appsshare.SAVED_INSTANCE_SHARE_APP_FOLDER_SIZE";
		tempFolderSizeKey = "nona.proshareapp.appsshare.SAVED_INSTANCE_TEMP_FOLDER_SIZE";
		loadingShowingKey = "nona.proshareapp.appsshare.SAVED_INSTANCE_SHOWING_LOADING_DIALOG";
		loadingMessageKey = "nona.proshareapp.appsshare.SAVED_INSTANCE_LOADING_MESSAGE";
		loadingCancelableKey = "nona.proshareapp.appsshare.SAVED_INSTANCE_LOADING_CANCELABLE";
		loadingCancelOnTouchOutsideKey = "nona.proshareapp.appsshare.SAVED_INSTANCE_LOADING_CANCEL_ON_TOUCH_OUTSIDE";
		clearTempTagKey = "br.com.tattobr.android.core.FRAGMENT_TAG_WORKER.CLEAR_TEMP_FOLDER";
		deleteAppsTagKey = "br.com.tattobr.android.core.FRAGMENT_TAG_WORKER.DELETE_APPS";
		dataLoaderTagKey = "br.com.tattobr.android.core.FRAGMENT_TAG_WORKER.DATA_LOADER";
		clearTempRequest = 1;
		deleteAppsRequest = 2;
		refreshRequest = 3;
		deleteDialogId = 1;
		clearTempDialogId = 2;
	}
}
