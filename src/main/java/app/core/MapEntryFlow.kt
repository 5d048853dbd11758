/*
 * Yields the keys of the source table whose slots are occupied, scanning the metadata words as
 * groups of eight one-byte slots.
 */
package app.core

class MapEntryFlow(private val source: MapEntrySource) {
    internal suspend fun SequenceScope<Any?>.emitEntries() {
        val table = source.data
        val keys = table.keys
        val metadata = table.metadata
        val lastGroup = metadata.size - 2
        if (lastGroup < 0) return
        for (j in 0..lastGroup) {
            var group = metadata[j]
            // Skip groups in which no slot holds an element
            if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // The last group may hold fewer than 8 slots
                val slotEnd = 8 - (j - lastGroup).inv().ushr(31)
                var p = 0
                while (p < slotEnd) {
                    // A slot byte below 128, with its high bit clear, marks a full slot. That
                    // slot's key index is j*8+p, so group 2, slot 3 gives key 19.
                    if ((group and 0xFFL) < 128L) {
                        yield(keys[(j shl 3) + p])
                    }
                    group = group shr 8
                    p++
                }
                if (slotEnd != 8) return
            }
        }
    }
}
