/*
 * Version source that reports the same local version for every module and remote version 0; with
 * DefaultModuleSelector a positive version selects -1.
 */
package unnamed;

import android.content.Context;

final class FixedVersionSource
  implements VersionSource
{
  final int version;
  
  FixedVersionSource(int version)
  {
    this.version = version;
  }
  
  @Override
  public int getLocalVersion(Context context, String moduleName)
  {
    return this.version;
  }
  
  @Override
  public int getRemoteVersion(Context context, String moduleName, boolean flag)
  {
    return 0;
  }
}
