package unnamed;

import android.os.Bundle;

/**
 * Told when the positive button of a dialog shown by BaseActivity is pressed.
 */
public interface DialogListener {
    void onDialogPositive(int id, boolean permanent, Bundle extraData);
}
