/*
 * A Parcelable record of one position's full-span data: its position, gap direction, an
 * unwanted-gap flag and per-span gaps. writeToParcel writes the fields in that order, with the
 * boolean as 1 or 0. CREATOR is an IndexedCreator built with index 1.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FullSpanItem implements Parcelable {

       public static final Parcelable.Creator<FullSpanItem> CREATOR = new IndexedCreator(1);

       public int position;

       public int gapDir;

       public boolean hasUnwantedGapAfter;

       public int[] gapPerSpan;

       @Override

       public final int describeContents() {

              return 0;
       }

       public final String toString() {

              return "FullSpanItem{mPosition=" + this.position + ", mGapDir=" + this.gapDir + ", mHasUnwantedGapAfter=" + this.hasUnwantedGapAfter + ", mGapPerSpan=" + Arrays.toString(this.gapPerSpan) + '}';

       }

       public final void writeToParcel(Parcel parcel, int flags) {

              parcel.writeInt(this.position);

              parcel.writeInt(this.gapDir);

              parcel.writeInt(this.hasUnwantedGapAfter ? 1 : 0);

              int[] gaps = this.gapPerSpan;

              // A null or empty array is written as a single 0, with no array data. A non-empty
              // array gets its length written here, and writeIntArray then writes its own length
              // and the elements.
              if (gaps == null || gaps.length <= 0) {

                     parcel.writeInt(0);

              } else {

                     parcel.writeInt(gaps.length);

                     parcel.writeIntArray(this.gapPerSpan);

              }

       }

}
