package app.core

import android.app.Activity
import android.content.Intent
import com.renbelio.ottprous.ui.splash.DeviceTypeActivityRenbeLio
import com.renbelio.ottprous.ui.splash.StudioLiveSlcSplashActivity
import kotlinx.coroutines.CoroutineScope

/** Launch routing: the first run asks for the device type, later runs go to the splash. */
class StartupRoutine(private val session: SessionStore, private val activity: Activity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val chosen = session.prefs.getBoolean("device_type_selected", false)
        val next = if (chosen) StudioLiveSlcSplashActivity::class.java else DeviceTypeActivityRenbeLio::class.java
        activity.startActivity(Intent(activity, next))
        activity.finish()
    }
}
