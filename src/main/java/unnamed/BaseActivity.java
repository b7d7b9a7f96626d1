/*
 * The interstitial is requested in onCreate, limited by a timestamp in default shared preferences,
 * and requested again after each showing. A wait flag lets a pending show finish in onAdLoaded.
 * Dialog buttons reach the activity through the DialogListener and DialogActionListener hooks,
 * which do nothing here. Worker removal takes two steps, cancel then remove, and the two steps
 * share the workerToRemove field.
 */
package unnamed;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import nona.proshareapp.appsshare.R;

/**
 * Base of the app's screens: the storage permission, dialogs that report their buttons to the
 * activity, removal of finished worker fragments, and ads.
 */
public abstract class BaseActivity extends AppCompatActivity implements DialogListener,
        DialogActionListener, WorkerCallbackProvider {
    /**
     * True only between onResume and onPause.
     */
    private boolean activityResumed;
    /**
     * Set by cancelWorkerByTag, then removed and nulled by removeWorkerFragment; it may hold null
     * or a fragment that is not a worker.
     */
    private Fragment workerToRemove;
    private InterstitialAd interstitialAd;
    /**
     * True while a showInterstitialAd(true) call waits for loading; onAdLoaded then retries the
     * show.
     */
    private boolean interstitialWaiting;

    public abstract String getInterstitialAdUnitId();

    /**
     * Minimum gap in milliseconds between two interstitials; a show within it is refused.
     */
    protected abstract long getInterstitialInterval();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getInterstitialAdUnitId());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Retried with wait false: a show clears the flag, but a refusal by the interval
                // check leaves it set.
                if (interstitialWaiting) {
                    showInterstitialAd(false);
                }
            }
        });
        interstitialAd.loadAd(((BaseApplication) getApplication()).createAdRequest());
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityResumed = true;
    }

    @Override
    protected void onPause() {
        activityResumed = false;
        super.onPause();
    }

    public boolean isActivityResumed() {
        return activityResumed;
    }

    public boolean hasWritePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer arrives in onRequestPermissionsResult with this requestCode, so callers pick
     * codes they can tell apart there.
     */
    public void requestWritePermission(int requestCode) {
        ActivityCompat.requestPermissions(this,
                new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, requestCode);
    }

    public boolean shouldShowWritePermissionRationale() {
        return ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Shows an interstitial when one is loaded and the last one is more than
     * getInterstitialInterval() ms ago. With wait set, an ad that is still loading is shown once it
     * loads, unless hideLoading() comes first.
     */
    public boolean showInterstitialAd(boolean wait) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        long now = System.currentTimeMillis();
        // Example: with an interval of 60000, a last show at 100000 and now at 160000, the gap of
        // 60000 is not above the interval, so the call is refused. With no stored time the default
        // 0 makes the gap the whole current time, so the first show passes.
        if (now - prefs.getLong("PREFERENCES_LAST_INTERSTITIAL", 0L) <= getInterstitialInterval()) {
            return false;
        }
        if (interstitialAd.isLoaded()) {
            interstitialWaiting = false;
            // The time is stored only when an ad really shows, so refused or waiting calls do not
            // restart the interval.
            prefs.edit().putLong("PREFERENCES_LAST_INTERSTITIAL", now).apply();
            interstitialAd.show();
            // An interstitial shows once, so the next one is requested right away.
            interstitialAd.loadAd(((BaseApplication) getApplication()).createAdRequest());
            return true;
        }
        // Not loaded yet: store whether onAdLoaded should show it, so a call with wait false also
        // drops an earlier wait.
        interstitialWaiting = wait;
        return false;
    }

    /**
     * Stops waiting for an interstitial, so none covers what the screen shows next.
     */
    public void hideLoading() {
        interstitialWaiting = false;
    }

    /**
     * Adds the banner below the screen's content; AdErrorListener hides it when it fails to load.
     */
    protected void setupAds() {
        // The current layout must contain ads_container; otherwise container is null and addView
        // throws.
        ViewGroup container = findViewById(R.id.ads_container);
        AdHolder holder = new AdHolder();
        holder.adView = new AdView(this);
        holder.adView.setAdUnitId(getString(R.string.banner_ad_saved_apps));
        holder.adView.setAdListener(new AdErrorListener(holder));
        container.addView(holder.adView);
        holder.adView.loadAd(((BaseApplication) getApplication()).createAdRequest());
    }

    @Override
    public ResultCallback getWorkerCallback(WorkerFragment worker) {
        // Null here, so HostCallback drops every task event unless a subclass overrides this.
        return null;
    }

    @Override
    public void onDialogPositive(int id, boolean permanent, Bundle extraData) {
    }

    @Override
    public void onDialogNegative(int id, boolean permanent, Bundle extraData) {
    }

    /**
     * Cancels the worker added under the tag, if any; removeWorkerFragment then removes it.
     */
    public void cancelWorkerByTag(String tag) {
        // Kept even when it is null or not a WorkerFragment, so removeWorkerFragment removes
        // whatever fragment carries the tag.
        workerToRemove = getSupportFragmentManager().findFragmentByTag(tag);
        if (workerToRemove instanceof WorkerFragment) {
            ((WorkerFragment) workerToRemove).cancelTask();
        }
    }

    public void removeWorkerFragment() {
        if (workerToRemove != null) {
            // commitNow removes the fragment before this returns; allowing state loss lets it run
            // after onSaveInstanceState without throwing.
            getSupportFragmentManager().beginTransaction().remove(workerToRemove)
                    .commitNowAllowingStateLoss();
            workerToRemove = null;
        }
    }

    public void removeFragmentByTag(String tag) {
        // Cancelling first means the task ends with onCancelled, not onPostExecute, once its
        // fragment is gone.
        cancelWorkerByTag(tag);
        removeWorkerFragment();
    }

    public void showDialogFragment(DialogFragment dialog) {
        // Tagged by class name, so two dialogs of one class can both be added; allowing state loss
        // lets a dialog be added after onSaveInstanceState instead of throwing.
        getSupportFragmentManager().beginTransaction()
                .add(dialog, dialog.getClass().getName()).commitAllowingStateLoss();
    }

    /**
     * A suggestion: the positive button declines it, the negative one follows it.
     */
    public void showPrompt(int id, String title, String message, boolean cancelable) {
        showDialogFragment(ButtonsDialog.create(id, title, message, R.string.prompt_not_now,
                R.string.prompt_get_it, cancelable));
    }

    /**
     * Asked when a running job's progress is cancelled: positive goes on, negative stops the job.
     */
    public void showCancelDialog(int id, String title, String message) {
        showDialogFragment(ButtonsDialog.create(id, title, message, R.string.dialog_continue,
                R.string.dialog_stop, false));
    }

    public void showMessageDialog(int id, String title, String message, boolean cancelable) {
        // Negative 0 means no second button; onCreateDialog checks for it.
        showDialogFragment(ButtonsDialog.create(id, title, message, android.R.string.ok, 0,
                cancelable));
    }

    public void showConfirmationDialog(int id, String title, String message) {
        showDialogFragment(ButtonsDialog.create(id, title, message, android.R.string.ok,
                android.R.string.cancel, true));
    }

    /**
     * The dialog behind the show methods; it survives recreation and reports to its activity.
     */
    public static class ButtonsDialog extends DialogFragment implements DialogInterface.OnClickListener {

        /**
         * Everything goes into the arguments bundle, which the fragment manager restores after
         * recreation, so no field holds state.
         */
        static ButtonsDialog create(int id, String title, String message, int positive,
                int negative, boolean cancelable) {
            Bundle args = new Bundle();
            args.putInt("id", id);
            args.putString("title", title);
            args.putString("message", message);
            args.putInt("positive", positive);
            args.putInt("negative", negative);
            ButtonsDialog dialog = new ButtonsDialog();
            dialog.setArguments(args);
            // This governs dismissal without a button, and such a dismissal calls neither listener
            // method.
            dialog.setCancelable(cancelable);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setTitle(args.getString("title"))
                    .setMessage(args.getString("message"))
                    .setPositiveButton(args.getInt("positive"), this);
            if (args.getInt("negative") != 0) {
                builder.setNegativeButton(args.getInt("negative"), this);
            }
            return builder.create();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The whole arguments bundle goes along as extraData, so handlers also see the title,
            // message and button ids.
            int id = getArguments().getInt("id");
            // Every other button reports negative, and permanent is always false from this dialog.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                ((DialogListener) getActivity()).onDialogPositive(id, false, getArguments());
            } else {
                ((DialogActionListener) getActivity()).onDialogNegative(id, false, getArguments());
            }
        }
    }
}
