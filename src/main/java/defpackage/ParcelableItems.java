/*
 * Wraps a fixed array of Parcelable items so the whole group can be written to a Parcel and
 * compared by contents. writeToParcel writes the count and then each item, and the Parcel
 * constructor reads them back in that same order.
 */
package defpackage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public final class ParcelableItems implements Parcelable {

    public static final Parcelable.Creator<ParcelableItems> CREATOR = new ParcelableItemsCreator();

    public interface Item extends Parcelable {
    }

    public final Item[] items;

    public ParcelableItems(List<? extends Item> items) {
        this.items = new Item[items.size()];
        // The array is sized to the list, so toArray fills it in place; a null list throws
        // NullPointerException.
        items.toArray(this.items);
    }

    public final int size() {
        return items.length;
    }

    public final Item get(int index) {
        return items[index];
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ParcelableItems other = (ParcelableItems) obj;
        // Compares item by item with each item's equals, so wrappers holding equal items in the
        // same order are equal.
        return Arrays.equals(items, other.items);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(items);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(items.length);
        for (Item item : items) {
            dest.writeParcelable(item, 0);
        }
    }

    public ParcelableItems(Parcel in) {
        // The count read first must be the count writeToParcel wrote, and the items must be read
        // in the same order they were written.
        items = new Item[in.readInt()];
        for (int i = 0; i < items.length; i++) {
            // Uses Item's class loader to resolve the concrete item classes; an item written as
            // null reads back as null.
            items[i] = in.readParcelable(Item.class.getClassLoader());
        }
    }
}
