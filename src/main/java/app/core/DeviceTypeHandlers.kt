package app.core

import android.content.Intent
import android.view.View
import com.renbelio.ottprous.ui.splash.DeviceTypeActivityRenbeLio
import com.renbelio.ottprous.ui.splash.StudioLiveSlcSplashActivity

/** The device-type screen's gradient colours: kind 0 the primary (end), kind 1 the accent (start). */
class ColorResolver(private val activity: DeviceTypeActivityRenbeLio, private val kind: Int) : () -> Int {
    override fun invoke(): Int {
        val session = SessionStore(activity)
        return if (kind == 0) ScreenUtils.loadPrimaryColor(session) else ScreenUtils.loadAccentColor(session)
    }
}

/** Focus look of the confirm button (0) and the mobile (1) and TV (2) options: the focused one grows. */
class FocusChangeHandler(private val activity: DeviceTypeActivityRenbeLio, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val scale = if (!hasFocus) 1f else if (kind == 0) 1.04f else 1.06f
        view.animate().scaleX(scale).scaleY(scale).setDuration(150L).start()
    }
}

/** Clicks: 0 chooses mobile, 1 chooses TV, 2 saves the choice and goes on to the splash. */
class ClickHandler(private val activity: DeviceTypeActivityRenbeLio, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0, 1 -> {
                activity.isTvMode = kind == 1
                activity.updateModeSelection()
            }
            else -> {
                activity.session.prefs.edit()
                    .putBoolean("device_type_selected", true)
                    .putBoolean("is_tv_mode", activity.isTvMode)
                    .apply()
                activity.startActivity(Intent(activity, StudioLiveSlcSplashActivity::class.java))
                activity.finish()
            }
        }
    }
}
