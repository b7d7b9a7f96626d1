package unnamed;

import java.util.HashMap;

/**
 * Gives the icon cache, by package name, that the app loader fills.
 */
public interface ThumbnailCacheProvider {
    HashMap getThumbnailCache();
}
