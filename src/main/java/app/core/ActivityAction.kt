package app.core

import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc

/** Home actions run from dialogs; 7 = leave the app (exit confirmation "yes"). */
class ActivityAction(private val activity: HomeActivityTonnySlc, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 7) activity.finishAffinity()
    }
}
