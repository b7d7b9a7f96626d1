/*
 * Binder interface with three calls keyed by module name: create a module at a given version and
 * look up its local and remote version numbers.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface DynamiteLoader
  extends IInterface
{
  public abstract ObjectWrapper createModule(ObjectWrapper wrapper, String moduleName, int version)
    throws RemoteException;
  
  public abstract int getLocalVersion(ObjectWrapper wrapper, String moduleName)
    throws RemoteException;
  
  public abstract int getRemoteVersion(ObjectWrapper wrapper, String moduleName, boolean flag)
    throws RemoteException;
}
