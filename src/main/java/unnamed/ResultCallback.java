package unnamed;

/**
 * Reports the stages of a TaskBase run to its screen: onStart before the work, then onSuccess or
 * onFailure, or onCancelled, and onFinished after every outcome.
 */
public interface ResultCallback {
    void onStart();

    void onSuccess(Object result);

    void onFailure(Object result);

    void onCancelled();

    void onFinished();
}
