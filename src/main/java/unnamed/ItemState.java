package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;

/**
 * The background cross-fade of one row's icon.
 */
public class ItemState {
    private static final int FADE_MILLIS = 250;
    private TransitionDrawable transition;

    /**
     * Ends the running fade, so a row bound to another item starts from its own background.
     */
    public void reset() {
        if (transition != null) {
            transition.resetTransition();
            transition = null;
        }
    }

    /**
     * Fades the view's background from what it shows now to the target.
     */
    public void animateBackground(View view, Drawable target) {
        Drawable current = view.getBackground();
        if (current == null) {
            view.setBackground(target);
            return;
        }
        transition = new TransitionDrawable(new Drawable[] { current, target });
        transition.setCrossFadeEnabled(true);
        view.setBackground(transition);
        transition.startTransition(FADE_MILLIS);
    }
}
