package defpackage;

import android.os.IInterface;
import android.os.Parcel;

/**
 * Parcel writing helpers.
 */
public final class ParcelHelper {

    private ParcelHelper() {
    }

    /**
     * Writes the interface's binder, or null when there is no interface.
     */
    public static void writeInterface(Parcel parcel, IInterface iInterface) {
        // A null binder is written as null, and readStrongBinder gives null back on the other
        // side.
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }
}
