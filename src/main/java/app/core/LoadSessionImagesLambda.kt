/*
 * Refreshes server settings on the login screen and redraws only the images whose session value
 * changed, comparing against snapshots taken before the fetch.
 */
package app.core

import coil.load
import coil.request.CachePolicy
import com.renbelio.ottprous.ui.login.RenbeLioLoginActivity
import com.turbodev.turboott.R

suspend fun loadSessionImages(activity: RenbeLioLoginActivity) {
    val oldLogo = activity.session.getLogo()
    val oldWall = activity.session.getWall()

    // Any thrown error yields null, which skips saving, redrawing and theming, so the old images
    // stay.
    val freshConfig = try {
        ServerRepository.getConfig()
    } catch (e: Throwable) {
        null
    }

    if (freshConfig != null) {
        activity.session.saveSettings(freshConfig)

        // This comparison must follow saveSettings, since it reads the newly saved value.
        if (activity.session.getWall() != oldWall) {
            activity.ivWallpaper.let {
                val wall = activity.session.getWall()
                // A null or empty new wallpaper leaves the current image as it is.
                if (!wall.isNullOrEmpty()) it.load(wall) {
                    crossfade(false).diskCachePolicy(CachePolicy.ENABLED).memoryCachePolicy(CachePolicy.ENABLED)
                }
            }
        }

        if (activity.session.getLogo() != oldLogo) {
            activity.ivLogo.let {
                val logo = activity.session.getLogo()
                // An empty logo, unlike the wallpaper, falls back to the bundled drawable, which
                // also serves as placeholder and error image.
                if (logo.isNullOrEmpty()) {
                    it.setImageResource(R.drawable.logo_ott_player)
                } else it.load(logo) {
                    crossfade(false).placeholder(R.drawable.logo_ott_player).error(R.drawable.logo_ott_player)
                        .diskCachePolicy(CachePolicy.ENABLED).memoryCachePolicy(CachePolicy.ENABLED)
                }
            }
        }

        activity.applyThemeColors()
        activity.updateAutoTestVisibility()
    }
}
