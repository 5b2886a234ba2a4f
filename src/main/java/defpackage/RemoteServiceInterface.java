/*
 * Marker type over Android's IInterface that declares no methods of its own.
 */
package defpackage;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
