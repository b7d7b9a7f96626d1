package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A retained, view-less fragment that runs one task. The task reports to the callback that the
 * current host activity gives for this worker, so a recreated activity still gets the result.
 */
public abstract class WorkerFragment extends Fragment {
    private TaskBase task;

    protected abstract TaskBase createTask(Context context, ResultCallback callback);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        task = createTask(getActivity().getApplicationContext(), new HostCallback());
        task.execute(new Void[0]);
    }

    /**
     * Cancels the running task; it then reports onCancelled instead of its result.
     */
    public void cancelTask() {
        if (task != null) {
            task.cancel(false);
        }
    }

    private ResultCallback hostCallback() {
        Activity activity = getActivity();
        return activity instanceof WorkerCallbackProvider
                ? ((WorkerCallbackProvider) activity).getWorkerCallback(this) : null;
    }

    private final class HostCallback implements ResultCallback {
        @Override
        public void onStart() {
            ResultCallback callback = hostCallback();
            if (callback != null) callback.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            ResultCallback callback = hostCallback();
            if (callback != null) callback.onSuccess(result);
        }

        @Override
        public void onFailure(Object result) {
            ResultCallback callback = hostCallback();
            if (callback != null) callback.onFailure(result);
        }

        @Override
        public void onCancelled() {
            ResultCallback callback = hostCallback();
            if (callback != null) callback.onCancelled();
        }

        @Override
        public void onFinished() {
            ResultCallback callback = hostCallback();
            if (callback != null) callback.onFinished();
        }
    }
}
