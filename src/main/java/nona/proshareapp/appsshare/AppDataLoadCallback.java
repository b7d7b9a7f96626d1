/*
 * Reports the progress of the app list load to MainActivity. onStart stores non-cancelable dialog
 * settings on the activity and shows the progress dialog. onSuccess caches, sorts and displays the
 * loaded list. onFinished clears the dialog flag, removes the loader worker fragment and dismisses
 * the dialog before the follow-up prompt.
 */
package nona.proshareapp.appsshare;

import java.util.Collections;
import java.util.List;

import unnamed.ResultCallback;

class AppDataLoadCallback implements ResultCallback {
	final MainActivity activity;

	AppDataLoadCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void onFinished() {
		activity.showingLoadingDialog = false;
		activity.removeFragmentByTag("example.devstudio.android.core.FRAGMENT_TAG_WORKER.APP_DATA_LOADER");
		activity.dismissProgressDialog();
		activity.showWhatsAppCleanerPrompt();
	}

	@Override
	public void onStart() {
		activity.showingLoadingDialog = true;
		activity.loadingCancelable = false;
		activity.loadingCancelOnTouchOutside = false;
		activity.loadingMessage = activity.getString(R.string.loading_apps_info);
		activity.showProgressDialog(activity.loadingMessage,
				activity.loadingCancelable,
				activity.loadingCancelOnTouchOutside);
	}

	@Override
	public void onSuccess(Object result) {
		showLoadedApps((List) result);
	}

	/**
	 * The list is cached before it is sorted, but the cache and the sorted list are the same
	 * object, so the static cache ends up in sorted order too.
	 */
	public void showLoadedApps(List apps) {
		MainActivity.cachedApps = apps;
		Collections.sort(apps, activity.appsSorter);
		activity.appsAdapter.setItems(apps);
	}

	@Override
	public void onFailure(Object partialResult) {
		handleLoadFailure((List) partialResult);
	}

	public void handleLoadFailure(List partialApps) {
	}
}
