/*
 * Maps a parameter to a result chosen by the kind code. Kind 0 returns a random number of at least
 * 65536. Any other kind reads a list as a name plus an optional options value and builds a named
 * entry.
 */
package app.core

import kotlin.jvm.internal.Lambda

class ResultMapper(arity: Int, private val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(param: Any?): Any? =
        when (kind) {
            // Random value in [65536, Int.MAX_VALUE)
            0 -> DeviceInfoBase.IMPL.generator().nextInt(2147418112) + 65536
            else -> {
                val pair = param as List<*>
                val name = pair[0] as String
                val second = pair[1]
                // Options are restored only when the second element is neither false nor null. For
                // example, ["a", false] gives an entry with null options.
                val options = if (second != false && second != null) Restorers.optionsRestorer(second) as EntryOptions else null
                NamedEntry(name, options)
            }
        }

    companion object {
        @JvmField
        val INSTANCE = ResultMapper(1, 1)
    }
}
