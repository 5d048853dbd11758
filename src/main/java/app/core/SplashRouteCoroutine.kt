/*
 * Runs the splash start-up in a fixed order. First it fetches remote settings and reloads only the
 * images that changed. Next it checks the server up to three times and, if every check fails,
 * searches for another server. Last it opens the home, loader or login screen and finishes the
 * splash. Text and image updates made before the first context switch run without changing
 * dispatcher, so invoke must start on the main thread.
 */
package app.core

import android.content.Intent
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc
import com.renbelio.ottprous.ui.loader.RenbeLioLoaderActivity
import com.renbelio.ottprous.ui.login.RenbeLioLoginActivity
import com.renbelio.ottprous.ui.splash.StudioLiveSlcSplashActivity
import com.turbodev.turboott.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Splash start-up: refreshes the remote settings, checks the DNS server (with a fallback search)
 * and opens the next screen.
 */
internal class SplashRouteCoroutine(
    private val session: SessionStore,
    private val statusText: TextView,
    private val activity: StudioLiveSlcSplashActivity,
    private val backdropImage: ImageView?,
    private val logoImage: ImageView?,
    private val progressBar: ProgressBar
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The old values are read before the settings are saved, so only images whose URL changed
        // are loaded again.
        val previousLogo = session.getLogo()
        val previousWall = session.getWall()
        // If the config request fails, the stored settings, colors and images stay as they were.
        val settings = runCatching { ServerRepository.getConfig() }.getOrNull()
        if (settings != null) {
            session.saveSettings(settings)
            ScreenUtils.applyProgressColors(
                progressBar,
                ScreenUtils.loadPrimaryColor(session),
                ScreenUtils.loadAccentColor(session)
            )
            if (session.getWall() != previousWall) {
                val wall = session.getWall()
                // A blank wallpaper URL loads nothing and leaves the current backdrop in place.
                if (backdropImage != null && !wall.isBlank()) {
                    val loader = Coil.imageLoader(backdropImage.context)
                    loader.enqueue(
                        ImageRequest.Builder(backdropImage.context).data(wall)
                            .target(backdropImage)
                            .crossfade(false)
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .build()
                    )
                }
            }
            if (session.getLogo() != previousLogo) {
                val logo = session.getLogo()
                if (logoImage != null) {
                    // A blank logo shows the bundled drawable. Otherwise that same drawable serves
                    // as the placeholder and as the image shown on error.
                    if (logo.isBlank()) {
                        logoImage.setImageResource(R.drawable.logo_ott_player)
                    } else {
                        val loader = Coil.imageLoader(logoImage.context)
                        loader.enqueue(
                            ImageRequest.Builder(logoImage.context).data(logo)
                                .target(logoImage)
                                .crossfade(false)
                                .placeholder(R.drawable.logo_ott_player)
                                .error(R.drawable.logo_ott_player)
                                .diskCachePolicy(CachePolicy.ENABLED)
                                .memoryCachePolicy(CachePolicy.ENABLED)
                                .build()
                        )
                    }
                }
            }
        }

        val storedServer = session.getServerUrl()
        // A blank stored URL falls back to AppConfig.baseUrl.
        val server = if (storedServer.isBlank()) AppConfig.baseUrl else storedServer
        statusText.text = activity.getString(R.string.dns_checking_server)

        // Up to three checks of the configured server, 600 ms apart.
        var connected = false
        // Example: if every check fails, the status shows retry 1 and then retry 2, with two 600
        // ms waits and no wait after the third check. A blank server skips the checks but still
        // waits.
        for (attempt in 1..3) {
            if (!server.isBlank()) {
                val username = session.getUsername()
                val password = session.getPassword()
                val reachable = withContext(Dispatchers.IO) {
                    ServerChecker.isReachable(server, username, password)
                }
                if (reachable) {
                    connected = true
                    break
                }
            }
            if (attempt < 3) {
                withContext(Dispatchers.Main) {
                    statusText.text = activity.getString(R.string.dns_retrying, attempt)
                }
                delay(600L)
            }
        }

        // The configured server did not answer: look for a working one and store it.
        if (!connected && !server.isBlank()) {
            // The search runs only when the server is not blank. A blank server therefore goes
            // straight to the login screen with the unavailable message.
            withContext(Dispatchers.Main) {
                statusText.text = activity.getString(R.string.dns_searching_backup)
            }
            val username = session.getUsername()
            val password = session.getPassword()
            val found = withContext(Dispatchers.IO) {
                ServerChecker.findWorkingServer(activity, server, username, password)
            }
            if (found != null) {
                // The server that was found replaces both the stored URL and AppConfig.baseUrl, so
                // clients created afterwards use it.
                session.setServerUrl(found)
                AppConfig.baseUrl = found
                withContext(Dispatchers.Main) {
                    statusText.text = activity.getString(R.string.dns_server_found)
                }
                connected = true
            }
        }

        if (connected) {
            // A valid saved login opens the home screen; otherwise the loader screen opens.
            val loggedIn = withContext(Dispatchers.IO) { SessionValidator.hasValidLogin(activity) }
            val next = if (loggedIn) HomeActivityTonnySlc::class.java else RenbeLioLoaderActivity::class.java
            activity.startActivity(Intent(activity, next))
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            activity.finish()
            return
        }

        // No server answered, so the user is told and sent to the login screen.
        withContext(Dispatchers.Main) {
            Toast.makeText(activity, R.string.dns_server_unavailable, Toast.LENGTH_LONG).show()
        }
        activity.startActivity(Intent(activity, RenbeLioLoginActivity::class.java))
        activity.finish()
    }
}
