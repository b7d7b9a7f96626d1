/*
 * Ascending or descending order saved and returned by SortOptionsDialog.
 */
package unnamed;

public enum SortOrder {
    ASC,
    DESC
}
