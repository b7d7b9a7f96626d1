package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class ObjectWrappers {
    public static final String DESCRIPTOR = "unnamed.ObjectWrapper";

    /**
     * The local object when the binder carries one, otherwise a wrapper of the binder; null for
     * null.
     */
    public static ObjectWrapper asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ObjectWrapper) {
            return (ObjectWrapper) local;
        }
        return new ObjectWrapper() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
