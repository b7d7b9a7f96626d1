/*
 * Server side of the loader interface: subclasses implement the three calls, and onTransact
 * unpacks each incoming Parcel by code. It calls the matching method and writes a no-exception
 * header followed by the result, in the order the proxy reads them. asInterface gives callers
 * either the local object or a proxy, so they use one interface either way.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DynamiteLoaderStub
  extends Binder
  implements DynamiteLoader
{
  public static DynamiteLoader asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamite.IDynamiteLoader");
    // A local object registered under the descriptor that implements the interface is used
    // directly, with no marshalling; any other binder gets a proxy.
    if ((localInterface != null) && ((localInterface instanceof DynamiteLoader))) {
      return (DynamiteLoader)localInterface;
    }
    return new DynamiteLoaderProxy(binder);
  }
  
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    default: 
      // Codes other than the three calls and the interface query fall through to Binder's own
      // handling.
      return super.onTransact(code, data, reply, flags);
    case INTERFACE_TRANSACTION: 
      reply.writeString("com.google.android.gms.dynamite.IDynamiteLoader");
      return true;
    case 1: 
    {
      // Rejects a parcel whose interface token does not match the descriptor before any argument
      // is read.
      data.enforceInterface("com.google.android.gms.dynamite.IDynamiteLoader");
      ObjectWrapper wrapper = ObjectWrappers.asInterface(data.readStrongBinder());
      String moduleName = data.readString();
      int version = getLocalVersion(wrapper, moduleName);
      reply.writeNoException();
      reply.writeInt(version);
      return true;
    }
    case 2: 
    {
      data.enforceInterface("com.google.android.gms.dynamite.IDynamiteLoader");
      ObjectWrapper wrapper = ObjectWrappers.asInterface(data.readStrongBinder());
      String moduleName = data.readString();
      int version = data.readInt();
      ObjectWrapper module = createModule(wrapper, moduleName, version);
      reply.writeNoException();
      // A null module is sent back as a null binder.
      reply.writeStrongBinder(module != null ? module.asBinder() : null);
      return true;
    }
    case 3: 
    {
      data.enforceInterface("com.google.android.gms.dynamite.IDynamiteLoader");
      ObjectWrapper wrapper = ObjectWrappers.asInterface(data.readStrongBinder());
      String moduleName = data.readString();
      boolean flag = false;
      if (data.readInt() != 0) {
        flag = true;
      }
      int version = getRemoteVersion(wrapper, moduleName, flag);
      reply.writeNoException();
      reply.writeInt(version);
      return true;
    }
    }
  }
}
