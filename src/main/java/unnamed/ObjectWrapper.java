package unnamed;

import android.os.IInterface;

/**
 * An object passed across a binder by DynamiteLoader; ObjectWrappers turns a binder back into one.
 */
public interface ObjectWrapper extends IInterface {
}
