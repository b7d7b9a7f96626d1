/*
 * Carries an AppDeleteTask's output: a list of app entries, a total size, and the owning task.
 */
package unnamed;

import java.util.List;

import nona.proshareapp.appsshare.data.AppData;

public class ListingResult
{
    public List<AppData> items;
    public long totalSize;

    final AppDeleteTask owner;

    public ListingResult(AppDeleteTask owner)
    {
        this.owner = owner;
    }
}
