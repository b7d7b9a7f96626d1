/*
 * Sort keys saved and returned by SortOptionsDialog; MODIFIED follows install-date.
 */
package unnamed;

public enum SortBy {
    NAME,
    SIZE,
    MODIFIED
}
