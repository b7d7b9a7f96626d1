package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Prepares the selected apps for sharing: zipped when the file extension is to be changed,
 * versioned copies otherwise.
 */
public class CompressWorker extends WorkerFragment {
    // The task holds the list weakly, so the worker keeps it alive.
    private List apps;

    @Override
    protected TaskBase createTask(Context context, ResultCallback callback) {
        ShareSelectionProvider provider = (ShareSelectionProvider) getActivity();
        apps = new ArrayList(provider.getSelectedApps());
        return new ZipExportTask(context, apps, provider.isShareFileExtensionChanged(), callback);
    }
}
