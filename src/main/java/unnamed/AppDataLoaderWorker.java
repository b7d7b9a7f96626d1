package unnamed;

import android.content.Context;

/**
 * Loads the installed apps for the main screen; icons load later, row by row.
 */
public class AppDataLoaderWorker extends WorkerFragment {
    @Override
    protected TaskBase createTask(Context context, ResultCallback callback) {
        return new LaunchableAppsLoadTask(context, false,
                ((ThumbnailCacheProvider) getActivity()).getThumbnailCache(), callback);
    }
}
