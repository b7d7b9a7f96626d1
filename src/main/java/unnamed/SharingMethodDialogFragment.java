/*
 * Shows a dialog with a radio group for the sharing method and a check box for changing the file
 * extension, both preset from the default SharedPreferences. The OK button is wired to a
 * SaveSelectionListener holding this fragment and both views. saveSelection writes the choices
 * back under the same keys and values that buildDialog and restoreSelection read, and returns the
 * matching ShareType. The host activity must implement ShareTypeCallback, which is held in
 * listener only between attach and detach.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import nona.proshareapp.appsshare.R;

/**
 * Lets the user choose how apps are shared and whether the file extension is changed.
 */
public class SharingMethodDialogFragment
        extends DialogFragment
{

    /**
     * Host activity as its callback; null before onAttach and after onDetach.
     */
    ShareTypeCallback listener;

    /**
     * Lets the positive-button listener save the selection of the given fragment.
     */
    static ShareType accessSaveSelection(SharingMethodDialogFragment fragment, RadioGroup group, CheckBox changeFileExtension)
    {
        return fragment.saveSelection(group, changeFileExtension);
    }

    /**
     * Checks the radio button that matches the saved sharing method.
     *
     * @param group         Radio group where the changes will be reflected.
     * @param shareSelection preference value that was selected the last time the user changed it.
     */
    private void restoreSelection(RadioGroup group, String shareSelection)
    {
        // A value matching none of the three strings, including null, leaves the group as the
        // layout inflated it.
        if ("nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD.GOOGLE_PLAY_LINK".equals(shareSelection))
        {
            group.check(R.id.radio_button_sharing_method_google_play_link);
        } else if ("nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD.DEVICE_APK".equals(shareSelection))
        {
            group.check(R.id.radio_button_sharing_method_device_apk);
        } else if ("nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD.BOTH".equals(shareSelection))
        {
            group.check(R.id.radio_button_sharing_method_both);
        }
    }

    /**
     * Saves the chosen sharing method and the file extension option as preferences.
     *
     * @return The chosen sharing method
     */
    private ShareType saveSelection(RadioGroup group, CheckBox changeFileExtension)
    {
        // Stays BOTH if no button is checked (id -1); then no method is written, but the extension
        // flag still is.
        ShareType shareType = ShareType.BOTH;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = prefs.edit();

        if (group.getCheckedRadioButtonId() == R.id.radio_button_sharing_method_google_play_link)
        {
            shareType = ShareType.GOOGLE_PLAY_LINK;
            // The stored value must equal a string that restoreSelection compares against, or the
            // choice is not restored next time.
            editor.putString("nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD",
                    "nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD.GOOGLE_PLAY_LINK");
        } else if (group.getCheckedRadioButtonId() == R.id.radio_button_sharing_method_device_apk)
        {
            shareType = ShareType.DEVICE_APK;
            editor.putString("nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD",
                    "nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD.DEVICE_APK");
        } else if (group.getCheckedRadioButtonId() == R.id.radio_button_sharing_method_both)
        {
            shareType = ShareType.BOTH;
            editor.putString("nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD",
                    "nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD.BOTH");
        }
        editor.putBoolean("nona.proshareapp.appsshare.PREFERENCE_SHARING_CHANGE_FILE_EXTENSION", changeFileExtension.isChecked());
        // commit writes synchronously; its success result is ignored.
        editor.commit();
        return shareType;
    }

    public AlertDialog buildDialog(Bundle savedInstanceState)
    {
        final View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_sharing_method, null);
        final RadioGroup group = layout.findViewById(R.id.radio_group_sharing_method);
        final CheckBox changeFileExtension = layout.findViewById(R.id.check_box_sharing_change_extension);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // With nothing stored yet, the device APK option is preselected.
        String shareSelection = prefs.getString("nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD",
                "nona.proshareapp.appsshare.PREFERENCE_SHARING_METHOD.DEVICE_APK");
        restoreSelection(group, shareSelection);
        // The extension option defaults to off when never saved.
        changeFileExtension.setChecked(prefs.getBoolean("nona.proshareapp.appsshare.PREFERENCE_SHARING_CHANGE_FILE_EXTENSION", false));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.settings_menu_share_options);

        builder.setView(layout);

        // The listener gets this fragment and the same two views shown in the dialog, which is
        // what accessSaveSelection takes.
        builder.setPositiveButton(android.R.string.ok, new SaveSelectionListener(this, group, changeFileExtension));
        // A null listener makes Cancel just dismiss the dialog without saving anything.
        builder.setNegativeButton(android.R.string.cancel, null);

        return builder.create();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        if (activity instanceof ShareTypeCallback)
        {
            this.listener = (ShareTypeCallback) activity;
        } else
        {
            // Attaching to an activity without the callback fails at once instead of later, when
            // the callback would be needed.
            throw new IllegalStateException("Activity must implement fragment's callbacks.");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The dialog is rebuilt from the stored preferences each time the fragment creates it.
        return buildDialog(savedInstanceState);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Dropping the reference keeps the detached activity from staying reachable through this
        // fragment.
        this.listener = null;
    }
}
