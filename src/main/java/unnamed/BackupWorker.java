package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the selected apps' APKs into the app folder.
 */
public class BackupWorker extends WorkerFragment {
    // The task holds the list weakly, so the worker keeps it alive.
    private List apps;

    @Override
    protected TaskBase createTask(Context context, ResultCallback callback) {
        apps = new ArrayList(((ShareSelectionProvider) getActivity()).getSelectedApps());
        return new ApkExportTask(context, apps, callback);
    }
}
