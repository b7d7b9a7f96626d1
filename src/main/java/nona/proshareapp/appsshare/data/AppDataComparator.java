/*
 * Orders AppData items, as passed to AppDataAdapter.sort, by label, file size or last-modified
 * time, ascending or descending. compare dispatches on sortBy to one helper, and each helper
 * applies sortOrder itself. Ties on last-modified time fall back to the label comparison. The
 * no-argument form sorts by label, ascending.
 */
package nona.proshareapp.appsshare.data;

import android.annotation.SuppressLint;

import java.util.Comparator;

public class AppDataComparator implements Comparator {
    private SortBy sortBy;
    private SortOrder sortOrder;

    public AppDataComparator() {
        this(SortBy.LABEL, SortOrder.ASC);
    }

    public AppDataComparator(SortBy sortBy, SortOrder sortOrder) {
        setSortBy(sortBy);
        setSortOrder(sortOrder);
    }

    @SuppressLint({"DefaultLocale"})
    private int compareByLabel(AppData first, AppData second) {
        // Example: "apple" and "Banana" compare as "apple" < "banana", so apple sorts first when
        // ascending. "Mail" and "mail" tie here and fall back to the case-sensitive compare, where
        // "Mail" comes first because uppercase letters have lower char values.
        String firstLabel = first.getLabel().toLowerCase();
        String secondLabel = second.getLabel().toLowerCase();
        if (firstLabel.equals(secondLabel)) {
            if (SortOrder.ASC.equals(getSortOrder())) {
                return first.getLabel().compareTo(second.getLabel());
            }
            return -first.getLabel().compareTo(second.getLabel());
        }
        if (SortOrder.ASC.equals(getSortOrder())) {
            return firstLabel.compareTo(secondLabel);
        }
        return -firstLabel.compareTo(secondLabel);
    }

    /**
     * Returns a raw millisecond difference rather than -1, 0 or 1; compareItems reduces it to its
     * sign.
     */
    private long compareByLastModified(AppData first, AppData second) {
        if (SortOrder.ASC.equals(getSortOrder())) {
            return first.getLastModified() - second.getLastModified();
        }
        return second.getLastModified() - first.getLastModified();
    }

    private int compareByApkSize(AppData first, AppData second) {
        if (SortOrder.ASC.equals(getSortOrder())) {
            return Long.compare(first.getSize(), second.getSize());
        }
        return Long.compare(second.getSize(), first.getSize());
    }

    public int compareItems(AppData first, AppData second) {
        // Stays 0, meaning equal, when sortBy is null or matches no branch.
        int result = 0;
        if (SortBy.LABEL.equals(getSortBy())) {
            result = compareByLabel(first, second);
        } else if (SortBy.APK_SIZE.equals(getSortBy())) {
            result = compareByApkSize(first, second);
        } else if (SortBy.APK_LAST_MODIFIED.equals(getSortBy())) {
            long difference = compareByLastModified(first, second);
            // Mapping to -1, 0 or 1 avoids narrowing the long to an int, which could flip its sign
            // for large gaps.
            if (difference == 0L) {
                result = compareByLabel(first, second);
            } else if (difference > 0L) {
                result = 1;
            } else if (difference < 0L) {
                result = -1;
            }
        }

        return result;
    }

    public SortBy getSortBy() {
        return this.sortBy;
    }

    public void setSortBy(SortBy sortBy) {
        this.sortBy = sortBy;
    }

    public void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    public SortOrder getSortOrder() {
        return this.sortOrder;
    }

    public int compare(Object first, Object second) {
        return compareItems((AppData) first, (AppData) second);
    }
}
