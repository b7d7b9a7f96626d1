package unnamed;

import android.os.Bundle;

/**
 * Told when the negative button of a dialog shown by BaseActivity is pressed.
 */
public interface DialogActionListener {
    void onDialogNegative(int id, boolean permanent, Bundle extraData);
}
