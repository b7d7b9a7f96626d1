package unnamed;

/**
 * A screen that hosts worker fragments and gives each the callback for its task.
 */
public interface WorkerCallbackProvider {
    ResultCallback getWorkerCallback(WorkerFragment worker);
}
