package unnamed;

import java.util.HashMap;

/**
 * Gives DataLoaderWorker the icon cache and whether icons load with the list.
 */
public interface DataLoaderHost {
    HashMap getIconCache();

    boolean isMainScreen();
}
