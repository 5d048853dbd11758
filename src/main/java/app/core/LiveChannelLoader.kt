/*
 * Refreshes the live player's lists. When refresh is set, it downloads the live streams and keeps
 * those that convert to channels. Categories are fetched every time. Non-empty results go to
 * HomeRepository and the catalog database, while errors or empty results leave the previous values
 * untouched.
 */
package app.core

import com.renbelio.ottprous.data.model.toLiveChannel
import com.renbelio.ottprous.ui.player.LivePlayerActivity

class LiveChannelLoader(
    private val activity: LivePlayerActivity,
    private val refresh: Boolean,
    private val api: AuthApi,
) {
    suspend fun load() {
        val cache = CatalogDatabase.provider.getDatabase(activity.applicationContext)
        if (refresh) {
            val streams = runCatching {
                StreamRepository.getLiveStreams(api, activity.session.username, activity.session.password).body().orEmpty()
            }.getOrDefault(emptyList())
            val channels = streams.mapNotNull { it.toLiveChannel() }
            if (channels.isNotEmpty()) {
                HomeRepository.liveChannels = channels
                // A failed database save is ignored because the in-memory list is already updated.
                runCatching { cache.saveChannels(channels) }
            }
        }
        val cats = runCatching {
            api.getLiveCategories(activity.session.username, activity.session.password, "get_live_categories").body().orEmpty()
        }.getOrDefault(emptyList())
        if (cats.isNotEmpty()) {
            HomeRepository.liveCategories = cats
            runCatching { cache.saveCategories(cats, "live") }
        }
    }
}
