package unnamed;

import android.content.Context;

/**
 * Deletes the app folder's temporary folder.
 */
public class ClearTempFolderWorker extends WorkerFragment {
    @Override
    protected TaskBase createTask(Context context, ResultCallback callback) {
        return new CacheClearTask(context, callback);
    }
}
