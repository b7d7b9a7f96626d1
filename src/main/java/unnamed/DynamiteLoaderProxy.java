/*
 * Client side of the loader interface. Each call writes the interface token and its arguments into
 * a Parcel and sends it synchronously over the remote binder under its own code: 1 for local
 * version, 2 for create, 3 for remote version. It then rethrows any remote exception and reads the
 * result. The argument order must match what the stub reads for the same code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class DynamiteLoaderProxy
  implements DynamiteLoader
{
  private IBinder remote;
  
  DynamiteLoaderProxy(IBinder remote)
  {
    this.remote = remote;
  }
  
  @Override
  public IBinder asBinder()
  {
    return this.remote;
  }
  
  @Override
  public ObjectWrapper createModule(ObjectWrapper wrapper, String moduleName, int version)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.dynamite.IDynamiteLoader");
      // A null wrapper is sent as a null binder rather than dereferenced.
      data.writeStrongBinder(wrapper != null ? wrapper.asBinder() : null);
      data.writeString(moduleName);
      data.writeInt(version);
      this.remote.transact(2, data, reply, 0);
      // Must run before reading the result, because the reply starts with the exception header the
      // other side wrote.
      reply.readException();
      return ObjectWrappers.asInterface(reply.readStrongBinder());
    }
    finally
    {
      // Recycling in finally returns both parcels to the pool even when transact or readException
      // throws.
      reply.recycle();
      data.recycle();
    }
  }
  
  @Override
  public int getLocalVersion(ObjectWrapper wrapper, String moduleName)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.dynamite.IDynamiteLoader");
      data.writeStrongBinder(wrapper != null ? wrapper.asBinder() : null);
      data.writeString(moduleName);
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      return reply.readInt();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  @Override
  public int getRemoteVersion(ObjectWrapper wrapper, String moduleName, boolean flag)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.dynamite.IDynamiteLoader");
      IBinder binder = null;
      if (wrapper != null) {
        binder = wrapper.asBinder();
      }
      data.writeStrongBinder(binder);
      data.writeString(moduleName);
      // The boolean travels as an int, 1 or 0; the stub treats any nonzero value as true.
      data.writeInt(flag ? 1 : 0);
      this.remote.transact(3, data, reply, 0);
      reply.readException();
      return reply.readInt();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
