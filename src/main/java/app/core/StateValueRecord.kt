/*
 * Holds one untyped value as a Compose snapshot record; create and assign copy its reference.
 */
package app.core

import androidx.compose.runtime.snapshots.StateRecord

class StateValueRecord(@JvmField var value: Any?) : StateRecord() {

    override fun create(): StateRecord = StateValueRecord(value)

    override fun assign(value: StateRecord) {
        this.value = (value as StateValueRecord).value
    }
}
