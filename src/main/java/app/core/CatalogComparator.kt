package app.core

import com.renbelio.ottprous.data.model.SeriesItem
import com.renbelio.ottprous.data.model.VodStream

/** Home list orders: 14 = movies, newest added first; 15 = series, best rated first, then newest. */
class CatalogComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int =
        if (kind == 14) {
            compareValuesBy(b as VodStream, a as VodStream, { it.added?.toLongOrNull() ?: 0L }, { it.streamId ?: 0 })
        } else {
            compareValuesBy(b as SeriesItem, a as SeriesItem, { it.rating?.toDoubleOrNull() ?: 0.0 }, { it.lastModified?.toLongOrNull() ?: 0L })
        }
}
