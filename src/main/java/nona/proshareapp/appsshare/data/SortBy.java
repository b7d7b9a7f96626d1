/*
 * Field AppDataComparator sorts by: label, file size or last-modified time.
 */
package nona.proshareapp.appsshare.data;

public enum SortBy {
    LABEL, APK_SIZE, APK_LAST_MODIFIED
}
