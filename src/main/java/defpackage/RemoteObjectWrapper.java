package defpackage;

import android.os.IInterface;

/**
 * An object handed across a binder through its own binder.
 */
public interface RemoteObjectWrapper extends IInterface {
}
