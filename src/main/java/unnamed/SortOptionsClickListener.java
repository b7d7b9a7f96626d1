/*
 * OK-button handler for SortOptionsDialog that saves both radio-group choices to preferences and
 * hands them to the dialog's listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.RadioGroup;

class SortOptionsClickListener implements DialogInterface.OnClickListener {
    final SortOptionsDialog fragment;
    final RadioGroup sortGroup;
    final RadioGroup typeGroup;

    SortOptionsClickListener(SortOptionsDialog fragment, RadioGroup sortGroup, RadioGroup typeGroup) {
        this.fragment = fragment;
        this.sortGroup = sortGroup;
        this.typeGroup = typeGroup;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The key is saved and committed before the order, each in its own preference commit.
        SortBy sb = SortOptionsDialog.accessSaveSortBy(fragment, sortGroup);
        SortOrder st = fragment.saveSortOrder(typeGroup);
        fragment.listener.onSortOptionsChanged(sb, st);
    }
}
