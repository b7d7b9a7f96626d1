package unnamed;

import android.content.Context;

/**
 * Lists the APKs saved in the app folder and measures it and its temporary folder.
 */
public class DataLoaderWorker extends WorkerFragment {
    @Override
    protected TaskBase createTask(Context context, ResultCallback callback) {
        DataLoaderHost host = (DataLoaderHost) getActivity();
        return new AppListLoader(context, host.isMainScreen(), host.getIconCache(), callback);
    }
}
