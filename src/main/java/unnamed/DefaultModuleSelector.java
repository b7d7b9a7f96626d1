/*
 * Reads a module's local and remote versions from a VersionSource and records both plus a
 * selection: 0 when both are 0, 1 when remote is at least local, else -1; e.g. local 3, remote 5
 * gives 1.
 */
package unnamed;

import android.content.Context;

final class DefaultModuleSelector
  implements ModuleSelector
{
  @Override
  public SelectionResult select(Context context, String moduleName, VersionSource versions)
  {
    SelectionResult result = new SelectionResult();
    result.localVersion = versions.getLocalVersion(context, moduleName);
    if (result.localVersion != 0) {
      result.remoteVersion = versions.getRemoteVersion(context, moduleName, false);
    } else {
      // The remote lookup gets flag true only when no local version (0) was found.
      result.remoteVersion = versions.getRemoteVersion(context, moduleName, true);
    }
    if ((result.localVersion == 0) && (result.remoteVersion == 0)) {
      result.selection = 0;
    } else if (result.remoteVersion >= result.localVersion) {
      result.selection = 1;
    } else {
      result.selection = -1;
    }
    return result;
  }
}
