/*
 * Handles the sharing-method dialog's button. It saves the chosen type and the file-extension
 * option through the fragment, then passes that type on to the fragment's listener when one is
 * set.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.RadioGroup;

class SaveSelectionListener implements DialogInterface.OnClickListener {
    final SharingMethodDialogFragment fragment;
    final RadioGroup group;
    final CheckBox changeFileExtension;

    SaveSelectionListener(SharingMethodDialogFragment fragment, RadioGroup group, CheckBox changeFileExtension) {
        this.fragment = fragment;
        this.group = group;
        this.changeFileExtension = changeFileExtension;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The choice is saved before the listener hears of it.
        ShareType type = SharingMethodDialogFragment.accessSaveSelection(fragment, group, changeFileExtension);
        // The listener may be null, in which case the choice is only saved.
        if (fragment.listener != null) {
            fragment.listener.onShareTypeChosen(type);
        }
    }
}
