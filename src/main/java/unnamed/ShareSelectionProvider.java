package unnamed;

import java.util.List;

/**
 * The apps that BackupWorker and CompressWorker work on, and how they are to be shared.
 */
public interface ShareSelectionProvider {
    List getSelectedApps();

    boolean isSelectionEmpty();

    boolean isShareFileExtensionChanged();
}
