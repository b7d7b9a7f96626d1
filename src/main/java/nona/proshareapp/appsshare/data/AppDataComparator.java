package nona.proshareapp.appsshare.data;

import android.annotation.SuppressLint;

import java.util.Comparator;

/**
 * Orders AppData by a SortBy key and a direction. The no-arg constructor sorts by label,
 * ascending.
 */
public class AppDataComparator implements Comparator {
    private SortBy sortBy;
    private SortOrder sortOrder;

    public AppDataComparator() {
        this(SortBy.LABEL, SortOrder.ASC);
    }

    public AppDataComparator(SortBy paramSortBy, SortOrder paramSortOrder) {
        setSortBy(paramSortBy);
        setSortOrder(paramSortOrder);
    }

    @SuppressLint({"DefaultLocale"})
    private int compareByLabel(AppData paramAppData1, AppData paramAppData2) {
        String str1 = paramAppData1.getLabel().toLowerCase();
        String str2 = paramAppData2.getLabel().toLowerCase();
        if (str1.equals(str2)) {
            if (SortOrder.ASC.equals(getSortOrder())) {
                return paramAppData1.getLabel().compareTo(paramAppData2.getLabel());
            }
            return -paramAppData1.getLabel().compareTo(paramAppData2.getLabel());
        }
        if (SortOrder.ASC.equals(getSortOrder())) {
            return str1.compareTo(str2);
        }
        return -str1.compareTo(str2);
    }

    /**
     * Returns the raw difference in milliseconds. compareItems reduces it to -1, 0 or 1.
     */
    private long compareByLastModified(AppData paramAppData1, AppData paramAppData2) {
        if (SortOrder.ASC.equals(getSortOrder())) {
            return paramAppData1.getLastModified() - paramAppData2.getLastModified();
        }
        return paramAppData2.getLastModified() - paramAppData1.getLastModified();
    }

    /**
     * Ascending puts smaller files first. An entry with no path counts as size 0.
     */
    private int compareByApkSize(AppData paramAppData1, AppData paramAppData2) {
        if (SortOrder.ASC.equals(getSortOrder())) {
            return Long.compare(paramAppData1.getSize(), paramAppData2.getSize());
        }
        return Long.compare(paramAppData2.getSize(), paramAppData1.getSize());
    }

    /**
     * A null or unmatched sortBy returns 0 for every pair, which leaves the existing order to the
     * sort's stability.
     */
    public int compareItems(AppData paramAppData1, AppData paramAppData2) {
        int i = 0;
        if (SortBy.LABEL.equals(getSortBy())) {
            i = compareByLabel(paramAppData1, paramAppData2);
        } else if (SortBy.APK_SIZE.equals(getSortBy())) {
            i = compareByApkSize(paramAppData1, paramAppData2);
        } else if (SortBy.APK_LAST_MODIFIED.equals(getSortBy())) {
            long l = compareByLastModified(paramAppData1, paramAppData2);
            // Equal timestamps fall back to the label, in the same direction.
            if (l == 0L) {
                i = compareByLabel(paramAppData1, paramAppData2);
            } else if (l > 0L) {
                i = 1;
            } else if (l < 0L) {
                i = -1;
            }
        }

        return i;
    }

    public SortBy getSortBy() {
        return this.sortBy;
    }

    public void setSortBy(SortBy paramSortBy) {
        this.sortBy = paramSortBy;
    }

    public void setSortOrder(SortOrder paramSortOrder) {
        this.sortOrder = paramSortOrder;
    }

    public SortOrder getSortOrder() {
        return this.sortOrder;
    }

    public int compare(Object paramObject1, Object paramObject2) {
        return compareItems((AppData) paramObject1, (AppData) paramObject2);
    }
}
