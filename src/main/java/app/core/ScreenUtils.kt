/*
 * Cleans raw stream names into a title and year, searches a movie API for matching art, and scores
 * candidates to choose poster and backdrop URLs. It also reads saved playback progress from a
 * SharedPreferences file that is chosen per playlist or account, and turns it into percentages.
 * Theme colors stored in the session prefs are applied to views by walking the view tree and
 * recoloring selector, gradient and tinted drawables. Each instance carries an integer kind that
 * decides how equivalent compares two values and what toString returns.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.graphics.ColorUtils
import com.renbelio.ottprous.data.model.TmdbArt
import com.renbelio.ottprous.data.model.TmdbMovie
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The kind is fixed at construction and is read only by equivalent and toString; the art-fetching
 * methods ignore it.
 */
class ScreenUtils(val kind: Int) {
    /**
     * NaN is never equal to itself, even through ==, so callers must test an unset result with
     * isNaN.
     */
    fun getUnsetValue(): Float {
        return Float.NaN
    }

    /**
     * Parses the raw name, searches with the parsed year, picks the highest-scoring result and
     * builds poster and banner URLs from it; it returns null for a blank title, a failed or empty
     * search, or no match.
     */
    suspend fun fetchMovieArt(api: MovieApi, title: String): TmdbArt? {
        val parsed = ScreenUtils.parseTitleInfo(title)
        val cleanTitle = parsed.first
        val cleanYear = parsed.second
        if (cleanTitle.isBlank()) return null

        // Kept mutable so the retry below can drop the year.
        var year: Int? = cleanYear

        // A failed request ends the search; only an empty result is retried without the year
        val searchResults = try {
            var response = api.searchMovies(query = cleanTitle, year = year).body()
            // A null body also counts as empty here, so it triggers the year-less retry as well.
            if (response?.results.isNullOrEmpty() && year != null) {
                year = null
                response = api.searchMovies(query = cleanTitle, year = year).body()
            }
            response
        } catch (e: Throwable) {
            null
        }
        
        val list = searchResults?.results
        if (list.isNullOrEmpty()) return null

        val bestMatch = pickBestMatch(list, cleanTitle)

        if (bestMatch == null) return null

        // Each URL is null when its path is missing or blank, so the returned TmdbArt can hold
        // null fields.
        val listUrl = ScreenUtils.buildPosterUrl("w342", bestMatch.posterPath) 
            ?: ScreenUtils.buildPosterUrl("w185", bestMatch.posterPath)
        val detailUrl = ScreenUtils.buildPosterUrl("w780", bestMatch.backdropPath) 
            ?: ScreenUtils.buildPosterUrl("w300", bestMatch.backdropPath)

        return TmdbArt(poster = listUrl, banner = detailUrl)
    }

    /**
     * Same flow as fetchMovieArt but through searchSeries; its results are scored by the same
     * pickBestMatch.
     */
    suspend fun fetchSeriesArt(api: MovieApi, title: String): TmdbArt? {
        val parsed = ScreenUtils.parseTitleInfo(title)
        val cleanTitle = parsed.first
        val cleanYear = parsed.second
        if (cleanTitle.isBlank()) return null

        var year: Int? = cleanYear

        // A failed request ends the search; only an empty result is retried without the year
        val searchResults = try {
            var response = api.searchSeries(query = cleanTitle, year = year).body()
            if (response?.results.isNullOrEmpty() && year != null) {
                year = null
                response = api.searchSeries(query = cleanTitle, year = year).body()
            }
            response
        } catch (e: Throwable) {
            null
        }
        
        val list = searchResults?.results
        if (list.isNullOrEmpty()) return null

        val bestMatch = pickBestMatch(list, cleanTitle)

        if (bestMatch == null) return null

        val listUrl = ScreenUtils.buildPosterUrl("w342", bestMatch.posterPath) 
            ?: ScreenUtils.buildPosterUrl("w185", bestMatch.posterPath)
        val detailUrl = ScreenUtils.buildPosterUrl("w780", bestMatch.backdropPath) 
            ?: ScreenUtils.buildPosterUrl("w300", bestMatch.backdropPath)

        return TmdbArt(poster = listUrl, banner = detailUrl)
    }

    companion object {
        // Extracts a clean title and an optional year from a raw stream name
        fun parseTitleInfo(raw: String): Pair<String, Int?> {
            // The year is the first standalone four-digit number from 1900 to 2099; it is not
            // removed from the title unless it sits inside brackets, so "Matrix 1999 1080p" yields
            // "Matrix 1999" and 1999.
            val yearMatcher = Pattern.compile("\\b((?:19|20)\\d{2})\\b").matcher(raw)
            val yearCode = if (yearMatcher.find()) yearMatcher.group(1)?.toIntOrNull() else null
            
            var clean = raw
            // Worked trace of "Matrix (1999) [L] 1080p - Dual": this step drops "[L]", the next
            // drops "(1999)", then "1080p" goes, then " - Dual" is cut, leaving "Matrix" with year
            // 1999.
            clean = Pattern.compile("(?i)\\[[a-z]\\]").matcher(clean).replaceAll(" ")
            // Non-greedy and with no pairing of bracket types, so "(abc]" is removed just as
            // "(abc)" is.
            clean = Pattern.compile("[\\[\\({].*?[\\]\\)}]").matcher(clean).replaceAll(" ")
            clean = Pattern.compile("(?i)\\b(4k|uhd|1080p|720p|2160p|480p|web-?dl|webrip|bluray|bdrip|hdrip|hdtv|x264|x265|hevc|aac|dts|hdr|hybrid|remux|proper|repack|dublado|legendado|dual[\\s.\\-]?audio|completo|filme|cam|ts)\\b").matcher(clean).replaceAll(" ")
            clean = Pattern.compile("\\s+[-|:/]+\\s+.*").matcher(clean).replaceAll(" ") // drop trailing text after a separator
            clean = Pattern.compile("\\s+").matcher(clean).replaceAll(" ").trim(' ', '-', '|', ':', '.')
            
            // Falls back to the trimmed raw name when cleaning leaves fewer than two characters.
            if (clean.length < 2) clean = raw.trim()
            
            return Pair(clean, yearCode)
        }

        fun calculateProgressPercent(
            positionMs: Long,
            durationMs: Long,
            finished: Boolean
        ): Int {
            // With a duration of 100000 ms, position 96000 gives 96, which the 95 rule turns into
            // 100; position 97000 or later is within the last 3000 ms and is 100 directly;
            // position 50000 gives 50.
            if (durationMs <= 0L || positionMs <= 0L) return 0
            if (finished || positionMs >= durationMs - 3_000L) return 100
            val percent = ((positionMs.toDouble() / durationMs.toDouble()) * 100.0).roundToInt()
            return if (percent < 95) percent.coerceIn(0, 100) else 100
        }

        fun seriesProgressPercent(context: Context, seriesId: Int): Int {
            // Averages the stored percent of each listed episode over the larger of the listed
            // count and the stored total, so episodes never watched pull the average down.
            if (seriesId <= 0) return 0
            val prefs = getProgressPrefs(context)
            // IDs that are not integers are dropped, and a missing set gives 0.
            val uiTotalEpisodes = prefs.getStringSet("series_episodes_$seriesId", null)
                ?.mapNotNull { it.toIntOrNull() }
                .orEmpty()
            if (uiTotalEpisodes.isEmpty()) return 0

            val storedTotal = prefs.getInt("series_total_count_$seriesId", 0)
            val totalEpisodes = max(uiTotalEpisodes.size, storedTotal)
            if (totalEpisodes <= 0) return 0

            var percentTotal = 0
            var completedEpisodes = 0
            uiTotalEpisodes.forEach { episodeId ->
                val episodePercent = prefs.getInt("ep_pct_$episodeId", 0)
                percentTotal += episodePercent
                if (episodePercent >= 100) completedEpisodes += 1
            }

            // Four listed episodes at 100, 100, 50 and 0 with a stored total of 10 give 250 / 10 =
            // 25; two completed is below 10, so the result is 25.
            val avgPercent = (percentTotal.toDouble() / totalEpisodes.toDouble()).roundToInt()
            return if (completedEpisodes >= totalEpisodes && totalEpisodes > 0) 100 else avgPercent.coerceIn(0, 100)
        }

        /**
         * Builds a new SessionStore on each call; every progress read goes through the file picked
         * here, so changing the playlist ID, username or server URL points to a different file and
         * earlier progress is not found.
         */
        fun getProgressPrefs(context: Context): SharedPreferences {
            val session = SessionStore(context)
            
            // Reflexão: usa -1 se o método não existir ou falhar
            val activePlaylistId = runCatching {
                val method = SessionStore::class.java.getMethod("getActivePlaylistId")
                method.invoke(session) as? Int
            }.getOrNull() ?: -1

            // String hashCode is defined by the language and stays the same across runs, so the
            // same account maps to the same file.
            val prefix = if (activePlaylistId > 0) "mac_$activePlaylistId" else {
                val u = session.username
                val s = session.serverUrl
                if (u.isNotBlank()) "u_${u.hashCode()}_${s.hashCode()}" else "default"
            }
            return context.getSharedPreferences("ott_vod_prog_$prefix", Context.MODE_PRIVATE)
        }

        /**
         * A non-positive ID returns a default PlaybackProgress without touching prefs; missing
         * keys read as 0.
         */
        fun loadMovieProgress(context: Context, movieId: Int): PlaybackProgress {
            if (movieId <= 0) return PlaybackProgress()
            val prefs = getProgressPrefs(context)
            return PlaybackProgress(
                positionMs = prefs.getLong("vod_pos_$movieId", 0L),
                durationMs = prefs.getLong("vod_dur_$movieId", 0L),
                percent = prefs.getInt("vod_pct_$movieId", 0)
            )
        }

        /**
         * The ep_pct_ keys read here are the same ones that seriesProgressPercent averages.
         */
        fun loadEpisodeProgress(context: Context, episodeId: Int): PlaybackProgress {
            if (episodeId <= 0) return PlaybackProgress()
            val prefs = getProgressPrefs(context)
            return PlaybackProgress(
                positionMs = prefs.getLong("ep_pos_$episodeId", 0L),
                durationMs = prefs.getLong("ep_dur_$episodeId", 0L),
                percent = prefs.getInt("ep_pct_$episodeId", 0)
            )
        }

        /**
         * Does nothing unless the progress drawable is a LayerDrawable whose progress layer is a
         * GradientDrawable, either directly or wrapped in a ClipDrawable.
         */
        fun applyProgressColors(progressBarView: ProgressBar?, primary: Int, accent: Int) {
            // mutate stops the color change from spreading to other bars that share the same
            // drawable state.
            val progressDrawable = progressBarView?.progressDrawable?.mutate()
            val layer = progressDrawable as? LayerDrawable ?: return
            val progressLayer = layer.findDrawableByLayerId(android.R.id.progress)
            val clipLayer = progressLayer as? ClipDrawable
            val gradient = (clipLayer?.drawable ?: progressLayer) as? GradientDrawable
            if (gradient != null) {
                // The gradient runs from accent to primary, matching the order used by the
                // selector drawables below.
                gradient.colors = intArrayOf(accent, primary)
                progressBarView?.invalidate()
            }
        }

        /**
         * Reads a hidden system property through reflection; any failure along the way gives
         * false.
         */
        fun isLayoutDebugEnabled(): Boolean {
            return try {
                val sys = Class.forName("android.os.SystemProperties")
                val getBool = sys.getDeclaredMethod("getBoolean", String::class.java, Boolean::class.javaPrimitiveType)
                getBool.invoke(null, "debug.layout", false) as? Boolean ?: false
            } catch (_: Exception) {
                false
            }
        }

        /**
         * Replaces the whole background; with density 2.0 the stroke is 3 px and the corners 36
         * px, while at density 1.0 the 1.5 px stroke truncates to 1 px.
         */
        fun applyOutlineBackground(colorTint: Int, view: View?) {
            if (view == null) return
            val d = view.context.resources.displayMetrics.density
            view.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.parseColor("#26000000"))
                setStroke((1.5f * d).toInt(), colorTint)
                cornerRadius = 18f * d
            }
        }

        fun createSelectorDrawable(
            view: View,
            primary: Int,
            accent: Int,
            isFocused: Boolean,
            cornerRadiusDp: Float
        ): StateListDrawable {
            // StateListDrawable returns the first state that matches, so focused is checked before
            // pressed, and the empty state, which matches anything, has to be added last.
            val sl = StateListDrawable()
            val d = view.resources.displayMetrics.density
            val r = cornerRadiusDp * d

            // State: Focused / Pressed
            val dFocused = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(accent, primary)).apply {
                cornerRadius = r
                setStroke((2.5f * d).toInt(), Color.WHITE)
            }

            // State: Idle
            val dIdle = if (isFocused) {
                GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(accent, primary)).apply {
                    cornerRadius = r
                }
            } else {
                GradientDrawable().apply {
                    cornerRadius = r
                    setColor(0x66000000) // Semi-transparent black background
                    setStroke((1.5f * d).toInt(), primary)
                }
            }

            sl.addState(intArrayOf(android.R.attr.state_focused), dFocused)
            sl.addState(intArrayOf(android.R.attr.state_pressed), dFocused)
            sl.addState(intArrayOf(), dIdle)
            return sl
        }

        /**
         * Both colors are read once and then used in two separate passes over the same view tree.
         */
        fun applyThemeColors(view: View, session: SessionStore) {
            val primary = loadPrimaryColor(session)
            val accent = loadAccentColor(session)
            applySelectorColorsRecursive(view, primary, accent)
            applyThemeToTags(view, primary, accent)
        }

        /**
         * Depth-first over the tree, recoloring every view whose background is a
         * StateListDrawable, tagged or not.
         */
        fun applySelectorColorsRecursive(view: View?, primary: Int, accent: Int) {
            if (view == null) return
            val bg = view.background
            if (bg is StateListDrawable) {
                applySelectorColors(view, primary, accent)
            }
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    applySelectorColorsRecursive(view.getChildAt(i), primary, accent)
                }
            }
        }

        /**
         * Tags are matched by substring, so one tag string can carry several markers at once.
         */
        fun applyThemeToTags(view: View?, primary: Int, accent: Int) {
            if (view == null) return
            val tag = view.tag as? String
            if (tag != null) {
                if (tag.contains("theme_icon")) {
                    (view as? ImageView)?.imageTintList = ColorStateList.valueOf(primary)
                }
                if (tag.contains("theme_soft_bg")) {
                    val bgDrawable = view.background?.mutate() as? GradientDrawable
                    // The soft background is primary blended 72 percent of the way toward white,
                    // and only when the background is a GradientDrawable.
                    bgDrawable?.setColor(ColorUtils.blendARGB(primary, Color.WHITE, 0.72f))
                }
                if (tag.contains("theme_selector")) {
                    applySelectorColors(view, primary, accent)
                }
            }
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    applyThemeToTags(view.getChildAt(i), primary, accent)
                }
            }
        }

        /**
         * Works on the mutated copy's state, so other views sharing the original selector keep
         * their colors.
         */
        fun applySelectorColors(view: View?, primary: Int, accent: Int) {
            val sl = view?.background?.mutate() as? StateListDrawable ?: return
            (sl.constantState as? DrawableContainer.DrawableContainerState)?.let { dcs ->
                for (child in dcs.children) {
                    (child as? GradientDrawable)?.let { grad ->
                        grad.colors?.let { 
                            grad.colors = intArrayOf(accent, primary)
                        }
                    }
                }
                view?.invalidate()
            }
        }

        /**
         * A blank or unparsable stored value falls back to the fixed default, since parseColor
         * throws on bad input and runCatching absorbs it.
         */
        fun loadPrimaryColor(session: SessionStore): Int {
            val hex = session.prefs.getString("primary_color", "") ?: ""
            return hex.takeIf { it.isNotBlank() }?.let { 
                runCatching { Color.parseColor(hex) }.getOrDefault(Color.parseColor("#FF9100"))
            } ?: Color.parseColor("#FF9100")
        }

        fun loadAccentColor(session: SessionStore): Int {
            val hex = session.prefs.getString("accent_color", "") ?: ""
            return hex.takeIf { it.isNotBlank() }?.let { 
                runCatching { Color.parseColor(hex) }.getOrDefault(Color.parseColor("#FF3D00"))
            } ?: Color.parseColor("#FF3D00")
        }
        /**
         * A path of "abc.jpg" at size "w342" becomes the base URL followed by "w342/abc.jpg"; a
         * null or blank path gives null.
         */
        fun buildPosterUrl(size: String, posterPath: String?): String? {
                val safePath = posterPath?.trim().orEmpty()
                if (safePath.isEmpty()) return null
                val normalizedPath = if (safePath.startsWith("/")) safePath else "/" + safePath
                return AppConstants.tmdbImageBaseUrl + size + normalizedPath
            }

            /**
             * Ties keep the earlier result because only a strictly higher score replaces the
             * current best.
             */
            fun pickBestMatch(results: List<TmdbMovie>, originalTitle: String): TmdbMovie? {
                if (results.isEmpty()) return null
                val normalizedQuery = originalTitle.lowercase(Locale.ROOT).trim()
                var best = results.first()
                var bestScore = scoreMovie(best, normalizedQuery)

                for (index in 1 until results.size) {
                    val candidate = results[index]
                    val candidateScore = scoreMovie(candidate, normalizedQuery)
                    if (bestScore < candidateScore) {
                        best = candidate
                        bestScore = candidateScore
                    }
                }
                return best
            }

            private fun scoreMovie(result: TmdbMovie, query: String): Int {
                val displayTitle = result.displayTitle.lowercase(Locale.ROOT)
                val originalTitle = result.displayOriginalTitle.lowercase(Locale.ROOT)
                // Title points are 80, 50, 20 or 0, whichever of exact, prefix or substring
                // matches first; both the display and the original title are tried.
                val exactScore = when {
                    displayTitle == query || originalTitle == query -> 80
                    displayTitle.startsWith(query) || originalTitle.startsWith(query) -> 50
                    displayTitle.contains(query) || originalTitle.contains(query) -> 20
                    else -> 0
                }
                // The backdrop weight is close to the exact-title weight, so a substring match
                // with a backdrop (20 + 70 = 90) beats an exact match without one (80).
                val backdropScore = if (!result.backdropPath.isNullOrBlank()) 70 else 0
                val languageScore = if (result.originalLanguage == "pt") 25 else 0
                // Popularity adds one point per 5, capped at 15; an exact match with a backdrop,
                // original language "pt" and popularity 42.0 scores 80 + 70 + 25 + 8 = 183.
                val popularityScore = min(15, ((result.popularity ?: 0.0) / 5.0).toInt())
                return exactScore + backdropScore + languageScore + popularityScore
            }

        /**
         * Shared instances for each kind from 2 to 24; only kinds 14, 17 and 19 differ from the
         * default behavior of equivalent or toString.
         */
        val kindTwo: ScreenUtils = ScreenUtils(2)

        val kindThree: ScreenUtils = ScreenUtils(3)

        val kindFour: ScreenUtils = ScreenUtils(4)

        val kindFive: ScreenUtils = ScreenUtils(5)

        val kindSix: ScreenUtils = ScreenUtils(6)

        val kindSeven: ScreenUtils = ScreenUtils(7)

        val kindEight: ScreenUtils = ScreenUtils(8)

        val kindNine: ScreenUtils = ScreenUtils(9)

        val kindTen: ScreenUtils = ScreenUtils(10)

        val kindEleven: ScreenUtils = ScreenUtils(11)

        val kindTwelve: ScreenUtils = ScreenUtils(12)

        val kindThirteen: ScreenUtils = ScreenUtils(13)

        val kindFourteen: ScreenUtils = ScreenUtils(14)

        val kindFifteen: ScreenUtils = ScreenUtils(15)

        val kindSixteen: ScreenUtils = ScreenUtils(16)

        val kindSeventeen: ScreenUtils = ScreenUtils(17)

        val kindEighteen: ScreenUtils = ScreenUtils(18)

        val kindNineteen: ScreenUtils = ScreenUtils(19)

        val kindTwenty: ScreenUtils = ScreenUtils(20)

        val kindTwentyOne: ScreenUtils = ScreenUtils(21)

        val kindTwentyTwo: ScreenUtils = ScreenUtils(22)

        val kindTwentyThree: ScreenUtils = ScreenUtils(23)

        val kindTwentyFour: ScreenUtils = ScreenUtils(24)
    }

    /**
     * Kind 14 reports even the same object as not equivalent, kind 17 compares identity, and every
     * other kind uses equals.
     */
    fun equivalent(internal: Any, external: Any): Boolean {
        return when (kind) {
            14 -> false
            17 -> internal === external
            else -> internal == external
        }
    }

    /**
     * Only kinds 14, 17 and 19 get a fixed name; all other kinds use the default object string.
     */
    override fun toString(): String {
        return when (kind) {
            14 -> "NeverEqualPolicy"
            17 -> "ReferentialEqualityPolicy"
            19 -> "StructuralEqualityPolicy"
            else -> super.toString()
        }
    }
}
