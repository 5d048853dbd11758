package app.core

/** The adult-content predicate behind the parental gate. */
object ContentFilter {
    private val markers = listOf("adult", "xxx", "+18", "18+", "erotic", "porn", "sexy", "hot ")

    @JvmStatic
    fun isRestricted(text: String?): Boolean {
        val t = text?.lowercase() ?: return false
        return markers.any { t.contains(it) }
    }
}
