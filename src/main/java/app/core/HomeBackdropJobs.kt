package app.core

import android.widget.ImageView
import com.renbelio.ottprous.data.model.HomeItem
import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc
import com.turbodev.turboott.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Slider backdrop of a film without a landscape banner: the TMDB backdrop of its title. */
class MovieBackdropJob(private val activity: HomeActivityTonnySlc, private val backdropView: ImageView, private val item: HomeItem) {
    suspend operator fun invoke() {
        val art = withContext(Dispatchers.IO) {
            runCatching { ScreenUtils(0).fetchMovieArt(RetrofitFactory.create(MovieApi::class.java, AppConstants.tmdbBaseUrl), item.title) }.getOrNull()
        }
        art?.banner?.let { activity.loadImage(backdropView, it, null, R.drawable.fallback_wide, null) }
    }
}

/** Slider backdrop of a series without a landscape banner: the TMDB backdrop of its title. */
class SeriesBackdropJob(private val activity: HomeActivityTonnySlc, private val backdropView: ImageView, private val item: HomeItem) {
    suspend operator fun invoke() {
        val art = withContext(Dispatchers.IO) {
            runCatching { ScreenUtils(0).fetchSeriesArt(RetrofitFactory.create(MovieApi::class.java, AppConstants.tmdbBaseUrl), item.title) }.getOrNull()
        }
        art?.banner?.let { activity.loadImage(backdropView, it, null, R.drawable.fallback_wide, null) }
    }
}
