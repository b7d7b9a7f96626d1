/*
 * Strategy that turns a module name and a VersionSource into a SelectionResult.
 */
package unnamed;

import android.content.Context;

public abstract interface ModuleSelector
{
  public abstract SelectionResult select(Context context, String moduleName, VersionSource versions);
}
