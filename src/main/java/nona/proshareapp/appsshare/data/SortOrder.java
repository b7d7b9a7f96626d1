/*
 * Direction AppDataComparator applies to each sort field: ascending or descending.
 */
package nona.proshareapp.appsshare.data;

public enum SortOrder {
    ASC, DESC
}
