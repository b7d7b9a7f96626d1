/*
 * Carries one AppListLoader scan: parsed APK entries, APK bytes, tmp folder bytes, and owner.
 */
package unnamed;

import java.util.List;

public class ScanResult
{
    final AppListLoader owner;

    public ScanResult(AppListLoader owner)
    {
        this.owner = owner;
    }

    public List items;
    public long apkSize;
    public long cacheSize;
}
