package unnamed;

import java.util.List;

/**
 * Gives the saved apps that DeleteAppsWorker deletes.
 */
public interface DeleteAppsHost {
    List getSelectedApps();
}
