package app.core

import app.core.lk
import com.renbelio.ottprous.data.model.HomeItem
import kotlinx.coroutines.CoroutineScope

class HomeItemMapJob(
    private val chunks: List<HomeItem>,
    private val converter: MovieApi
) {
    suspend operator fun invoke(scope: CoroutineScope): List<HomeItem> {
        val chunkHead = lk.C0(chunks, 10)
        val chunkTail = lk.p0(chunks, 10)

        // The capacity comes from chunkHead, since only those items are mapped.
        val result = ArrayList<PendingResult>(CollectionCopyKt.sizeOrDefault(chunkHead))
        for (child in chunkHead) {
            result.add(CoroutineLauncher.async(scope, null, HomeItemMapper(child, converter), 3))
        }

        val transformed = ArrayList<HomeItem>(CollectionCopyKt.sizeOrDefault(result))
        // Awaiting in launch order keeps results in chunkHead order, even if the mappers finish
        // out of order.
        for (deferred in result) {
            transformed.add(deferred.await() as HomeItem)
        }

        // Os itens restantes são anexados sem conversão
        return lk.z0(transformed, chunkTail)
    }
}
