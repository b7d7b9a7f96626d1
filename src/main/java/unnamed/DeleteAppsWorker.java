package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the selected saved APKs.
 */
public class DeleteAppsWorker extends WorkerFragment {
    // The task holds the list weakly, so the worker keeps it alive.
    private List apps;

    @Override
    protected TaskBase createTask(Context context, ResultCallback callback) {
        apps = new ArrayList(((DeleteAppsHost) getActivity()).getSelectedApps());
        return new AppDeleteTask(context, apps, callback);
    }
}
