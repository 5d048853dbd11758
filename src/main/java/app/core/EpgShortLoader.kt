/*
 * Loads up to 12 programme listings for one stream. It asks the short EPG endpoint first and falls
 * back to the simple EPG table only when that returns nothing. Any throw from either request
 * counts as no listings. The top-level fetch extension builds a loader and calls load.
 */
package app.core

import com.renbelio.ottprous.data.model.EpgListing

/** EPG short loader: short EPG, falling back to the simple EPG table. */
class EpgShortLoader(
    private val api: AuthApi,
    private val username: String,
    private val password: String,
    private val streamId: Int,
) {
    suspend fun load(): List<EpgListing> {
        var listings: List<EpgListing>? = null

        listings = try {
            val result = api.getShortEpg(username, password, streamId, 12, "get_short_epg")
            val response    = result.body()
            response?.let { it.listings }
        } catch (th: Throwable) {
            null
        }
        if (listings == null) listings = emptyList()

        // A non-empty short EPG result wins, capped at 12 entries.
        if (!listings.isNullOrEmpty()) return listings.take(12)

        var tableListings: List<EpgListing>? = null

        tableListings = try {
            api.getSimpleEpgTable(username, password, streamId, "get_simple_data_table").body()?.listings
        } catch (th: Throwable) {
            null
        }
        if (tableListings == null) tableListings = emptyList<EpgListing>()

        var nowSec = System.currentTimeMillis() / 1000L
        // A stop time of 0 or less is treated as never ending, so that listing always qualifies.
        // Listings that ended up to 120 s ago still count: with nowSec = 1000, stop 880 matches
        // and stop 879 does not.
        val idx = tableListings!!.indexOfFirst { l ->
            val stop = l.stopSec().takeIf { it > 0 } ?: Long.MAX_VALUE
            stop >= nowSec - 120
        }
        // If no listing qualifies (idx = -1), nothing is dropped and the first 12 table rows are
        // returned.
        return tableListings.drop(if (idx >= 0) idx else 0).take(12)
    }
}

/** The EPG list of a channel, as ListCache fetches it. */
suspend fun AuthApi.fetch(username: String, password: String, streamId: Int): List<EpgListing> =
    EpgShortLoader(this, username, password, streamId).load()
