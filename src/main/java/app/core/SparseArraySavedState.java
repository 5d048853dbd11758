/*
 * Saved view state that carries a SparseArray of Parcelables through a Parcel. writeToParcel
 * writes the superclass state, the entry count, an int array of keys, and a Parcelable array of
 * values. The parcel constructor reads them back in the same order and rebuilds the map.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseArraySavedState extends SavedStateBase {
    public static final Parcelable.Creator<SparseArraySavedState> CREATOR = new SavedStateCreator(5);
    public SparseArray sparseArray;

    public SparseArraySavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        // The key array is sized from the stored count, so it matches the length written by
        // writeToParcel.
        int[] iArr = new int[readInt];
        parcel.readIntArray(iArr);
        Parcelable[] readParcelableArray = parcel.readParcelableArray(classLoader);
        this.sparseArray = new SparseArray(readInt);
        for (int i = 0; i < readInt; i++) {
            // Keys arrive in keyAt order, which is ascending, so append adds each entry at the end
            // without searching.
            this.sparseArray.append(iArr[i], readParcelableArray[i]);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        SparseArray sparseArray = this.sparseArray;
        // A null map writes count 0 and two empty arrays, so reading it back gives an empty,
        // non-null SparseArray.
        int size = sparseArray != null ? sparseArray.size() : 0;
        parcel.writeInt(size);
        int[] iArr = new int[size];
        Parcelable[] parcelableArr = new Parcelable[size];
        for (int i2 = 0; i2 < size; i2++) {
            iArr[i2] = this.sparseArray.keyAt(i2);
            // Every value must be Parcelable, otherwise this cast throws.
            parcelableArr[i2] = (Parcelable) this.sparseArray.valueAt(i2);
        }
        parcel.writeIntArray(iArr);
        parcel.writeParcelableArray(parcelableArr, i);
    }

    /**
     * This constructor wraps an existing superstate and leaves sparseArray null until it is
     * assigned.
     */
    public SparseArraySavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
