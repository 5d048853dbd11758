package app.core

/** An entry of the library: a favourite or a watched title (type live / vod / series). */
class LibraryItem(
    @JvmField val type: String,
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val image: String?,
    @JvmField val categoryId: String?,
    @JvmField val categoryName: String? = null,
    @JvmField val watchedAt: Long = 0L,
)

/** Matches the watch-history entry of one title. */
class HistoryKeyMatcher(private val type: String, private val id: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = item is LibraryItem && item.type == type && item.id == id
}
