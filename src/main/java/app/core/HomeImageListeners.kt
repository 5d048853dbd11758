package app.core

import android.widget.ImageView
import android.view.View
import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.renbelio.ottprous.data.model.HomeItem
import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc

/** HomeActivityTonnySlc.loadImage: when the primary URL fails, the alternative URL is tried once. */
class ImageFallbackListener(
    private val fallbackUrl: String?,
    private val url: String,
    private val primaryUrl: String?,
    private val imageView: ImageView,
    private val fallbackResId: Int,
    private val scaleType: ImageView.ScaleType,
) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        if (url != primaryUrl || fallbackUrl == null || fallbackUrl == url) return
        imageView.load(fallbackUrl) {
            placeholder(fallbackResId)
            error(fallbackResId)
            if (scaleType == ImageView.ScaleType.FIT_XY) scale(Scale.FILL)
        }
    }
}

/** A poster slot that received a landscape image crops it instead of stretching it. */
class BannerImageListener(private val posterView: ImageView, private val scaleType: ImageView.ScaleType) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        val image = result.drawable
        posterView.scaleType = if (image.intrinsicWidth > image.intrinsicHeight) ImageView.ScaleType.CENTER_CROP else scaleType
    }
}

/** A wide or landscape card whose banner fails falls back to the poster. */
class LandscapeBannerListener(
    private val activity: HomeActivityTonnySlc,
    private val posterView: ImageView,
    private val backdropView: ImageView?,
    private val dimView: View?,
    private val item: HomeItem,
    private val fallbackResId: Int,
) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) =
        activity.loadPosterFallback(posterView, backdropView, dimView, item.imageUrl, fallbackResId)
}
