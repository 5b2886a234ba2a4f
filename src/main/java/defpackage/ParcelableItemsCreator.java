package defpackage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ParcelableItems from a parcel written by its writeToParcel.
 */
public final class ParcelableItemsCreator implements Parcelable.Creator<ParcelableItems> {

    @Override
    public final ParcelableItems createFromParcel(Parcel in) {
        return new ParcelableItems(in);
    }

    @Override
    public final ParcelableItems[] newArray(int size) {
        return new ParcelableItems[size];
    }
}
