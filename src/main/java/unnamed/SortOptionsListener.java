package unnamed;

/**
 * Told the sort key and order saved by SortOptionsDialog.
 */
public interface SortOptionsListener {
    void onSortOptionsChanged(SortBy sortBy, SortOrder sortOrder);
}
