package unnamed;

import android.content.Context;

/**
 * Tells the local and the remote version of a module; 0 means none.
 */
public interface VersionSource {
    int getLocalVersion(Context context, String moduleName);

    int getRemoteVersion(Context context, String moduleName, boolean flag);
}
