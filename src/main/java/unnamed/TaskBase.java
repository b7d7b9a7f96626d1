package unnamed;

import android.os.AsyncTask;

/**
 * Background work whose result isValidResult judges before it reaches the callback as a success or
 * a failure.
 */
public abstract class TaskBase extends AsyncTask {
    private final ResultCallback callback;

    public TaskBase(ResultCallback callback) {
        this.callback = callback;
    }

    public abstract boolean isValidResult(Object result);

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected void onPostExecute(Object result) {
        if (isValidResult(result)) {
            callback.onSuccess(result);
        } else {
            callback.onFailure(result);
        }
        callback.onFinished();
    }

    @Override
    protected void onCancelled(Object result) {
        callback.onCancelled();
        callback.onFinished();
    }
}
