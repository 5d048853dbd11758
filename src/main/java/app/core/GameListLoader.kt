package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The day's matches from the current server's /api/jogos.php (empty when none answers). */
object GameListLoader {
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchGameList(): List<GameInfo> =
        withContext(Dispatchers.IO, GameListFetcher(2, null) as suspend CoroutineScope.() -> List<GameInfo>)
}
