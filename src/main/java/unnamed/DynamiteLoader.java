package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The transaction codes must stay identical in stub and proxy: 1 local, 2 create, 3 remote.
 */
public abstract interface DynamiteLoader
  extends IInterface
{
  public abstract de createModule(de wrapper, String moduleName, int version)
    throws RemoteException;
  
  public abstract int getLocalVersion(de wrapper, String moduleName)
    throws RemoteException;
  
  public abstract int getRemoteVersion(de wrapper, String moduleName, boolean flag)
    throws RemoteException;
}
