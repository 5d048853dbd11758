package app.core

import android.content.Intent
import android.view.View
import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc
import com.renbelio.ottprous.ui.renewal.RenewalActivity

/** Expired dialog "renew": opens the renewal screen, marked blocked when the dialog was forced. */
class RenewClickListener(private val activity: HomeActivityTonnySlc, private val blocked: Boolean) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, RenewalActivity::class.java).putExtra("extra_renew_blocked", blocked))
    }
}
