package app.core

import android.view.View
import com.renbelio.ottprous.retro.RetroPageCacheSlc
import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc

/** Home Retro tab: shows the cached games, then refreshes a stale cache and shows the new ones. */
class RetroCardsLoader(private val activity: HomeActivityTonnySlc, private val view: View) {
    suspend fun invoke() {
        activity.bindRetroCards(view, RetroPageCacheSlc.cached(activity))
        if (RetroPageCacheSlc.isStale(activity)) {
            RetroPageCacheSlc.refresh(activity)?.let { activity.bindRetroCards(view, it) }
        }
    }
}
