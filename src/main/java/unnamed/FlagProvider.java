/*
 * Binder interface for reading configuration values by key as boolean, int, long or string; each
 * getter takes a fallback of the same type and an int source, and init takes a wrapper.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface FlagProvider
  extends IInterface
{
  public abstract boolean getBooleanFlagValue(String key, boolean defaultValue, int source)
    throws RemoteException;
  
  public abstract int getIntFlagValue(String key, int defaultValue, int source)
    throws RemoteException;
  
  public abstract long getLongFlagValue(String key, long defaultValue, int source)
    throws RemoteException;
  
  public abstract String getStringFlagValue(String key, String defaultValue, int source)
    throws RemoteException;
  
  public abstract void init(ObjectWrapper wrapper)
    throws RemoteException;
}
