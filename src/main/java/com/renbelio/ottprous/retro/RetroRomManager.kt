/*
 * Downloads a game's ROM into app storage, checks it against an optional SHA-256, and unpacks zip
 * archives for systems and cores that need a bare ROM. ensure runs on the IO dispatcher. It reuses
 * an existing file or streams the download into a .part file, then renames it into place. Both
 * paths end in prepareArchive. prepareArchive reuses an earlier extraction when findPlayable finds
 * one, and otherwise unpacks only entries with wanted extensions, under entry-count, size and path
 * limits. Any exception becomes a failed Result and a Failed state sent through onState.
 */
package com.renbelio.ottprous.retro

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object RetroRomManager {
    private val http = OkHttpClient()
    private val COMPANION_EXTENSIONS = setOf("bin", "img", "sub", "ccd", "toc", "wav")
    private val GENERIC_ROM_EXTENSIONS = setOf(
        "a26", "a78", "nes", "unf", "gb", "gbc", "gba", "sms", "gg", "sg",
        "smc", "sfc", "md", "gen", "smd", "32x", "cue", "chd", "pbp", "iso",
        "cso", "n64", "z64", "v64", "nds", "3ds", "rvz", "gcm", "wad", "ws",
        "wsc", "ngp", "ngc", "pce", "sgx", "col", "vec", "d64", "t64", "prg",
    )
    suspend fun ensure(context: Context, game: RetroApiGame, onState: (RetroDownloadState) -> Unit = {}): Result<File> = withContext(Dispatchers.IO) {
        runCatching {
            val dir = File(context.filesDir, "retro/roms").apply { mkdirs() }
            // "Game.ZIP" gives "zip". A name with no dot, or an empty or null name, gives "",
            // which fails the pattern, so "sfc" is used.
            val ext = game.rom.fileName.orEmpty().substringAfterLast('.', "").lowercase().takeIf { it.matches(Regex("[a-z0-9]{1,8}")) } ?: "sfc"
            val target = File(dir, "${game.id}.$ext")
            // && binds tighter than ||, so an existing file is reused when no hash is given or
            // when its hash matches. Anything else is downloaded again.
            if (target.isFile && game.rom.sha256.isBlank() ||
                target.isFile && hash(target).equals(game.rom.sha256, true)) {
                onState(RetroDownloadState.Ready(""))
                return@runCatching prepareArchive(context, game, target)
            }
            // Starts from an empty temp file so leftovers from an interrupted download are not
            // appended to.
            val temp = File(dir, "${game.id}.part"); temp.delete()
            val request = Request.Builder().apply { url(game.rom.url); get() }.build()
            http.newCall(request).execute().use { response ->
                if (!response.isSuccessful) error("Falha ao baixar ROM: HTTP ${response.code}")
                val body = response.body ?: error("Resposta da ROM sem conteúdo")
                // This is -1 when the server sends no length, and it is passed on as the total
                // unchanged.
                val total = body.contentLength()
                body.byteStream().use { input ->
                FileOutputStream(temp).use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var copied = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read); copied += read
                        onState(RetroDownloadState.Downloading(copied, total))
                    }
                }
                }
            }
            // Checked on the temp file, before the installed target is touched.
            if (!game.rom.sha256.isBlank() && !hash(temp).equals(game.rom.sha256, true)) {
                error("SHA-256 da ROM inválido")
            }
            // Removes the old file first because renameTo can fail when the destination exists.
            if (target.exists()) target.delete()
            if (!temp.renameTo(target)) error("Falha ao instalar ROM")
            onState(RetroDownloadState.Ready(""))
            prepareArchive(context, game, target)
        }.onFailure { onState(RetroDownloadState.Failed(it.message ?: "Falha ao baixar ROM")) }
    }

    private fun hash(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var read: Int
            while (input.read(buffer).also { read = it } >= 0) {
                digest.update(buffer, 0, read)
            }
        }
        // Gives 64 lowercase hex characters. Comparisons ignore case, so uppercase expected hashes
        // also match.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    private val MAX_ZIP_ENTRIES = 256
    private val MAX_UNPACKED_BYTES = 512L * 1024L * 1024L

    private fun prepareArchive(context: Context, game: RetroApiGame, file: File): File {
        if (!file.extension.equals("zip", true)) return file
        val system = RetroSystem.fromId(game.systemId)
        // The zip is handed over unchanged when the system only lists "zip", or when the core is
        // mame or fbneo.
        if (system?.extensions == setOf("zip") || game.coreId.equals("mame", true) ||
            game.coreId.equals("fbneo", true)) return file
        // System extensions {"zip","sfc"} become {"sfc"}. An unknown system falls back to the
        // generic list.
        val extensions = system?.extensions.orEmpty()
            .filterNot { it == "zip" }.toSet()
            .ifEmpty { GENERIC_ROM_EXTENSIONS }
        val output = File(context.filesDir, "retro/roms/unpacked/${safeId(game.id)}")
            .apply { mkdirs() }
        // Returns the first playable file from an earlier extraction without reading the zip
        // again.
        findPlayable(output, extensions)?.let { return it }

        // Guarda contra zip-slip (PATH_TRAVERSAL) e abuso de recursos.
        val canonicalOut = output.canonicalFile
        val extracted = ArrayList<File>()
        var totalUnpacked = 0L
        var entryCount = 0
        ZipInputStream(file.inputStream().buffered()).use { zip ->
            var entry: ZipEntry?
            while (zip.nextEntry.also { entry = it } != null) {
                entryCount++
                if (entryCount > MAX_ZIP_ENTRIES) error("ZIP possui arquivos demais")
                if (entry!!.isDirectory) {
                    zip.closeEntry()
                    continue
                }
                val entryExt = entry!!.name.substringAfterLast('.', "").lowercase()
                // Companion files such as .bin are extracted next to the ROM, but they are never
                // returned as the playable file.
                if (entryExt !in extensions && entryExt !in COMPANION_EXTENSIONS) {
                    zip.closeEntry()
                    continue
                }
                val safeName = entry!!.name.replace('\\', '/')
                val target = File(canonicalOut, safeName).canonicalFile
                // An entry named "../x.sfc" resolves outside the output folder and aborts the
                // whole extraction.
                if (!target.path.startsWith(canonicalOut.path + File.separator)) {
                    error("Caminho inválido dentro do ZIP")
                }
                target.parentFile?.mkdirs()
                target.outputStream().buffered().use { out ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var read: Int
                    while (zip.read(buffer).also { read = it } >= 0) {
                        totalUnpacked += read
                        // The limit is 536870912 bytes, summed across all entries, not per entry.
                        if (totalUnpacked > MAX_UNPACKED_BYTES) error("ZIP excede o limite descompactado")
                        out.write(buffer, 0, read)
                    }
                }
                extracted.add(target)
                zip.closeEntry()
            }
        }
        // Picks the first playable entry in zip order. If there is none, the zip itself is
        // returned.
        return extracted.firstOrNull { it.extension.lowercase() in extensions } ?: file
    }

    private fun findPlayable(output: File, extensions: Set<String>): File? {
        return output.walkTopDown().firstOrNull { it.isFile && it.extension.lowercase() in extensions }
    }

    /**
     * "a/b c" becomes "a_b_c", cut to at most 80 characters, so the id cannot add path segments.
     */
    private fun safeId(value: String): String = value.replace(Regex("[^a-zA-Z0-9._-]"), "_").take(80)
}
