/*
 * Shows two radio groups for sort key and sort order, preset from the default SharedPreferences
 * with NAME and ASC as fallbacks. Choices are stored as fixed string values under two preference
 * keys; on OK, SortOptionsClickListener saves them and calls the host activity, which must
 * implement SortOptionsListener, while Cancel closes the dialog without saving.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import nona.proshareapp.appsshare.R;

public class SortOptionsDialog extends DialogFragment {

    /**
     * Set in onAttach from the host activity and cleared in onDetach.
     */
    SortOptionsListener listener;

    // Lets the click listener reach the private saveSortBy
    static SortBy accessSaveSortBy(SortOptionsDialog dialog, RadioGroup group) {
        return dialog.saveSortBy(group);
    }

    private SortBy saveSortBy(RadioGroup group) {
        // With no button checked, NAME is returned, nothing is written and commit leaves the
        // previously saved value in place.
        SortBy sb = SortBy.NAME;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        if (group.getCheckedRadioButtonId() == R.id.radio_button_sort_by_name) {
            sb = SortBy.NAME;
            editor.putString("nona.proshareapp.appsshare.PREFERENCE_SORT_BY", "nona.proshareapp.appsshare.PREFERENCE_SORT_BY.NAME");
        } else if (group.getCheckedRadioButtonId() == R.id.radio_button_sort_by_size) {
            sb = SortBy.SIZE;
            editor.putString("nona.proshareapp.appsshare.PREFERENCE_SORT_BY", "nona.proshareapp.appsshare.PREFERENCE_SORT_BY.SIZE");
        } else if (group.getCheckedRadioButtonId() == R.id.radio_button_sort_by_install_date) {
            sb = SortBy.MODIFIED;
            editor.putString("nona.proshareapp.appsshare.PREFERENCE_SORT_BY", "nona.proshareapp.appsshare.PREFERENCE_SORT_BY.MODIFIED");
        }
        // commit writes synchronously; its boolean result is not checked.
        editor.commit();
        return sb;
    }

    /**
     * An unrecognised stored value checks no button, leaving the group as inflated.
     */
    private void restoreSortBy(RadioGroup group, String sb) {
        if ("nona.proshareapp.appsshare.PREFERENCE_SORT_BY.NAME".equals(sb)) {
            group.check(R.id.radio_button_sort_by_name);
        } else if ("nona.proshareapp.appsshare.PREFERENCE_SORT_BY.SIZE".equals(sb)) {
            group.check(R.id.radio_button_sort_by_size);
        } else if ("nona.proshareapp.appsshare.PREFERENCE_SORT_BY.MODIFIED".equals(sb)) {
            group.check(R.id.radio_button_sort_by_install_date);
        }
    }

    final SortOrder saveSortOrder(RadioGroup group) {
        // Same pattern as saveSortBy: ASC is returned and nothing is written when neither order
        // button is checked.
        SortOrder order = SortOrder.ASC;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        if (group.getCheckedRadioButtonId() == R.id.radio_button_sort_type_asc) {
            order = SortOrder.ASC;
            editor.putString("nona.proshareapp.appsshare.PREFERENCE_SORT_TYPE", "nona.proshareapp.appsshare.PREFERENCE_SORT_TYPE.ASC");
        } else if (group.getCheckedRadioButtonId() == R.id.radio_button_sort_type_desc) {
            order = SortOrder.DESC;
            editor.putString("nona.proshareapp.appsshare.PREFERENCE_SORT_TYPE", "nona.proshareapp.appsshare.PREFERENCE_SORT_TYPE.DESC");
        }
        editor.commit();
        return order;
    }

    private void restoreSortOrder(RadioGroup group, String type) {
        if ("nona.proshareapp.appsshare.PREFERENCE_SORT_TYPE.ASC".equals(type)) {
            group.check(R.id.radio_button_sort_type_asc);
        } else if ("nona.proshareapp.appsshare.PREFERENCE_SORT_TYPE.DESC".equals(type)) {
            group.check(R.id.radio_button_sort_type_desc);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement SortOptionsListener fails at attach time rather than on
        // the first OK click.
        if (activity instanceof SortOptionsListener) {
            listener = (SortOptionsListener) activity;
        } else {
            throw new IllegalStateException("Activity must implement fragment's callbacks.");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(savedInstanceState);
    }

    public AlertDialog createDialog(Bundle savedInstanceState) {
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent, since the AlertDialog supplies the container through setView.
        View dlgView = inflater.inflate(R.layout.dialog_sort_options, null);

        final RadioGroup sortByGroup = dlgView.findViewById(R.id.radio_group_sort_by);
        final RadioGroup sortTypeGroup = dlgView.findViewById(R.id.radio_group_sort_type);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults apply on first use, before any sort option has been saved.
        String pref_sortBy = prefs.getString("nona.proshareapp.appsshare.PREFERENCE_SORT_BY", "nona.proshareapp.appsshare.PREFERENCE_SORT_BY.NAME");
        String pref_orderBy = prefs.getString("nona.proshareapp.appsshare.PREFERENCE_SORT_TYPE", "nona.proshareapp.appsshare.PREFERENCE_SORT_TYPE.ASC");

        // Restored before the dialog is built, so the groups open showing the saved choices.
        restoreSortBy(sortByGroup, pref_sortBy);
        restoreSortOrder(sortTypeGroup, pref_orderBy);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.settings_menu_sort_options);
        builder.setView(dlgView);
        // The listener keeps references to both groups and reads their checked buttons only when
        // OK is pressed.
        builder.setPositiveButton(android.R.string.ok, new SortOptionsClickListener(this, sortByGroup, sortTypeGroup));
        // A null listener simply dismisses, so Cancel changes no preference.
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no reference to a detached activity.
        listener = null;
    }
}
