package app.core

import com.google.gson.JsonSyntaxException
import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc

/** Home start: re-logs in on the IPTV server and shows the expired/blocked dialog when needed. */
class LoginSessionJob(private val activity: HomeActivityTonnySlc) {
    suspend fun invoke() = checkLoginOnStart(activity)
}

private suspend fun checkLoginOnStart(activity: HomeActivityTonnySlc) {
    runCatching {
        if (AppConfig.baseUrl.isBlank()) return@runCatching

        val api = RetrofitFactory.create(AuthApi::class.java, AppConfig.baseUrl)
        val response = api.login(activity.session.username, activity.session.password)

        if (response.isSuccessful) {
            val userInfo = response.body()?.userInfo
            if (userInfo != null) {
                userInfo.expDate?.let { if (!it.isBlank()) activity.session.expiryDate = it }
                activity.session.serverBlocked = (userInfo.auth == 0)
                // An auth of 0 marks the account as blocked. The dialog also shows when the stored
                // expiry date, refreshed just above, has passed.
                if (userInfo.auth == 0 || activity.session.isExpired()) {
                    activity.showExpiredDialog(userInfo.auth == 0)
                }
            }
        } else {
            val code = response.code()
            // Only 401 through 404 count as a block. Other HTTP failures, and any exception other
            // than JsonSyntaxException, leave the session unchanged.
            if (code in 401..404) {
                activity.session.serverBlocked = true
                activity.showExpiredDialog(true)
            }
        }
    }.onFailure {
        if (it is JsonSyntaxException) {
            activity.session.serverBlocked = true
            activity.showExpiredDialog(true)
        }
    }
}
