/*
 * Holds a Float in a chain of FloatStateRecords, reached through next and exposed as
 * firstStateRecord. Reads go through readable, and writes go through setFloatValue under
 * snapshotLock. Parcelling keeps only the current value, and the CREATOR builds a new state from
 * it.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

/**
 * Float state kept in snapshot records that can be written to a [Parcel].
 */
class ParcelableFloatState(value: Float) : StateObjectBase(), Parcelable,
    SnapshotMutableState<Float>, MutableFloatState, FloatState {
    /**
     * When threadSnapshot is set, a second record with snapshotId 1 is chained behind the first.
     */
    private var next: FloatStateRecord = FloatStateRecord(value).also {
        if (threadSnapshot.get() != null) {
            FloatStateRecord(value).apply {
                snapshotId = 1
            }.also { nextFloatState ->
                it.next = nextFloatState
            }
        }
    }

    /**
     * Only the current value is written; the record chain is not kept.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(value)
    }

    override fun describeContents(): Int = 0

    override var value: Float
        get() = (next.readable(this) as FloatStateRecord).value
        set(value) {
            setFloatValue(value)
        }

    fun setFloatValue(value: Float) {
        val current = next.readable() as FloatStateRecord
        // Writing an equal value is skipped, so writeCount and the observer are left alone.
        if (current.value != value) {
            val first = next
            // The writable record is obtained and set while the lock is held; the count and
            // observer updates follow after it is released.
            val snapshot = synchronized(snapshotLock) {
                currentSnapshot().also {
                    (first.overwritableRecord(this, it, current) as FloatStateRecord).value = value
                }
            }
            snapshot.writeCount = snapshot.writeCount + 1
            snapshot.writeObserver?.invoke(this)
        }
    }

    override val policy: SnapshotMutationPolicy<Float> get() = equalityPolicy

    override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? {
        val a = (current as FloatStateRecord).value
        val b = (applied as FloatStateRecord).value
        // Equal values keep current, and different values give null. For example, 1.5 against 1.5
        // returns current, while 1.5 against 2.0 returns null.
        return if (a == b) current else null
    }

    override var firstStateRecord: StateRecord
        get() = next
        set(value) {
            // Any record that is not a FloatStateRecord throws ClassCastException here.
            next = value as FloatStateRecord
        }

    override fun toString(): String =
        (next.readable() as FloatStateRecord).let {
            "MutableFloatState(value=${it.value})@${hashCode()}"
        }

    companion object CREATOR : Parcelable.Creator<ParcelableFloatState> {
        override fun createFromParcel(parcel: Parcel): ParcelableFloatState {
            return ParcelableFloatState(parcel.readFloat())
        }

        override fun newArray(size: Int): Array<ParcelableFloatState?> {
            return arrayOfNulls(size)
        }
    }
}
