package com.renbelio.ottprous.retro

import android.content.Context
import android.graphics.BitmapFactory
import app.core.DnsResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

/**
 * Cache local da página de jogos retrô. Índice JSON (títulos, sistemas, arquivo da capa)
 * + arquivos de capa em `filesDir/retro_page`. Atualiza quando vencido/ausente
 * (TTL 12 h, TTL 30 min após falha).
 *
 * Só capas (uma por jogo) — ROMs nunca vão para o cache. A escrita atômica
 * (`.tmp` + rename) evita servir um arquivo pela metade como se fosse válido.
 */
object RetroPageCacheSlc {
    private const val DIR = "retro_page"
    private const val INDEX = "jogos.json"
    /**
     * 12 h = 43,200,000 ms.
     */
    private const val REFRESH_MS = 12L * 60L * 60_000L
    private const val RETRY_MS = 30L * 60_000L
    /** Quantidade de jogos (e capas) guardados a cada atualização. */
    const val SLOTS = 3

    private val lock = Mutex()

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .dns(DnsResolver.INSTANCE)
            .followRedirects(true)
            .followSslRedirects(true)
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    private fun dir(context: Context) = File(context.applicationContext.filesDir, DIR)

    private fun readIndex(context: Context): JSONObject? = runCatching {
        File(dir(context), INDEX).reader(Charsets.UTF_8).use { JSONObject(it.readText()) }
    }.getOrNull()

    /**
     * Capa do jogo: o arquivo local em sucesso; `null` em falha.
     * Escrita atômica: baixa em `.tmp`, valida o decode, só então renomeia.
     */
    private fun saveCover(folder: File, url: String): File? {
        // The name is "capa_" plus the 64-hex-character SHA-256 of the URL, so the same URL always
        // maps to the same file and is downloaded only once.
        val target = File(folder, "capa_" + MessageDigest.getInstance("SHA-256")
            .digest(url.toByteArray(Charsets.UTF_8)).joinToString("") { byte -> "%02x".format(byte) })
        if (target.isFile && target.length() > 0L) return target
        val temp = File(folder, target.name + ".tmp")
        return try {
            val request = Request.Builder()
                .url(url)
                .header("User-Agent", "ThunderOTT/1.0")
                .build()
            client.newCall(request).execute().use { response ->
                val body = response.body ?: return null
                if (!response.isSuccessful) return null
                temp.outputStream().use { output -> body.byteStream().copyTo(output) }
            }
            // Only the header is read. outWidth stays non-positive when the bytes are not a
            // recognizable image.
            val decodable = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                .also { BitmapFactory.decodeFile(temp.path, it) }
                .outWidth > 0
            // The target appears only after the decode check passes, so a half-written or
            // non-image download never replaces it.
            if (decodable && temp.renameTo(target)) target else null
        } catch (_: Throwable) {
            null
        } finally {
            // Runs on every path, so a partial download is discarded. After a successful rename
            // there is no temp left to delete.
            temp.delete()
        }
    }

    /** Jogo do índice em cache, com a capa local quando houver. */
    data class Item(
        val id: String,
        val title: String,
        val systemId: String,
        val coverUrl: String?,
        val coverFile: File?
    )

    /**
     * Itens em cache (sem rede). Vazio quando não há índice.
     */
    suspend fun cached(context: Context): List<Item> = withContext(Dispatchers.IO) {
        val index = readIndex(context) ?: return@withContext emptyList()
        val folder = dir(context)
        val games = index.optJSONArray("games") ?: return@withContext emptyList()
        (0 until games.length()).mapNotNull { at ->
            val row = games.optJSONObject(at) ?: return@mapNotNull null
            // A listed cover that is missing or empty gives a null coverFile, but the item is
            // still returned.
            val coverFile = row.optString("cover_file")
                .takeIf { it.isNotBlank() }?.let { File(folder, it) }
                ?.takeIf { it.isFile && it.length() > 0L }
            Item(
                id = row.optString("id"),
                title = row.optString("title"),
                systemId = row.optString("system_id"),
                coverUrl = row.optString("cover_url").takeIf { it.isNotBlank() },
                coverFile = coverFile
            )
        }
    }

    /** Índice ausente, vencido ou falho há mais de [RETRY_MS] → a página deve atualizar. */
    suspend fun isStale(context: Context): Boolean = withContext(Dispatchers.IO) {
        val index = readIndex(context) ?: return@withContext true
        val now = System.currentTimeMillis()
        val savedAt = index.optLong("saved_at")
        val failedAt = index.optLong("failed_at")
        // A missing saved_at reads as 0 and counts as never saved. A timestamp later than now is
        // not treated as fresh.
        val contentFresh = savedAt > 0 && now - savedAt <= REFRESH_MS && savedAt <= now
        // A failure within the last 30 minutes blocks a retry even when the content is stale. For
        // example, saved 13 h ago and failed 10 min ago gives false.
        val retryBlocked = failedAt > 0 && now - failedAt <= RETRY_MS && failedAt <= now
        !contentFresh && !retryBlocked
    }

    /** Atualiza índice + capas em background. Falha silenciosa: o cache anterior continua. */
    suspend fun refresh(context: Context): List<Item>? = lock.withLock {
        withContext(Dispatchers.IO) {
            val appContext = context.applicationContext
            // Any exception from the API is handled like an empty list and takes the failure path.
            val games = runCatching { RetroApiClient(appContext).games() }.getOrDefault(emptyList())
            val folder = dir(appContext).apply { mkdirs() }
            if (games.isEmpty()) {
                runCatching {
                    // Keeps the previous games and saved_at and only adds failed_at, so cached()
                    // still serves the old items.
                    val failed = readIndex(appContext) ?: JSONObject()
                    failed.put("failed_at", System.currentTimeMillis())
                    File(folder, INDEX).writeText(failed.toString())
                }
                return@withContext null
            }
            val rows = JSONArray()
            val items = games.take(SLOTS).map { game ->
                val coverUrl = game.coverUrl?.trim()?.takeIf { it.startsWith("http", ignoreCase = true) }
                val coverFile = coverUrl?.let { saveCover(folder, it) }
                rows.put(
                    JSONObject()
                        .put("id", game.id)
                        .put("title", game.title)
                        .put("system_id", game.systemId.orEmpty())
                        .put("cover_url", coverUrl.orEmpty())
                        .put("cover_file", coverFile?.name.orEmpty())
                )
                Item(game.id, game.title, game.systemId.orEmpty(), coverUrl, coverFile)
            }
            runCatching {
                File(folder, INDEX).writeText(
                    JSONObject()
                        .put("saved_at", System.currentTimeMillis())
                        .put("games", rows)
                        .toString()
                )
            }
            /** Faxina: mantém exatamente índice + capas vigentes. */
            val keep = items.mapNotNull { it.coverFile?.name }.toSet() + INDEX
            // Also removes leftover .tmp files and covers of games no longer in the top SLOTS.
            folder.listFiles()?.filter { it.name !in keep }?.forEach { it.delete() }
            items
        }
    }

    /** Remove todo o cache local (capas + índice). */
    fun clear(context: Context) {
        // Goes bottom-up so files are deleted before their directory.
        dir(context).walkBottomUp().fold(true) { ok, file -> (file.delete() || !file.exists()) && ok }
    }
}
