package app.core

import com.renbelio.ottprous.ui.player.LivePlayerActivity
import kotlinx.coroutines.delay

/** Após uma breve espera, carrega a lista de [streamId] e a entrega à activity; em caso de erro, lista vazia. */
object LivePlayerLoader {
    suspend fun load(activity: LivePlayerActivity, streamId: Int) {
        // Waits 160 ms before building the client and fetching.
        delay(160)
        val api = RetrofitFactory.create(AuthApi::class.java, AppConfig.baseUrl)
        // Any exception from fetchList becomes an empty list, so the activity always gets a
        // result.
        val entries = runCatching {
            ListCache.fetchList(api, activity.session.username, activity.session.password, streamId)
        }.getOrDefault(emptyList())

        activity.showEpgList(streamId, entries)
    }
}
