package app.core

import com.renbelio.ottprous.data.model.HomeItem

/** Home screen state: a ReadyState or an ErrorMessage. */
abstract class LoadState {
    companion object {
        fun Ready(
            selectedTab: ThunderTab, live: List<HomeItem>, vod: List<HomeItem>, vodCinema: List<HomeItem>, series: List<HomeItem>,
            seriesNovelas: List<HomeItem>, seriesNetflix: List<HomeItem>, seriesAnimes: List<HomeItem>, seriesDoramas: List<HomeItem>, matches: List<GameInfo>,
        ) = ReadyState(selectedTab, live, vod, vodCinema, series, seriesNovelas, seriesNetflix, seriesAnimes, seriesDoramas, matches)
    }
}

/** A failed load; the message "ACCOUNT_BLOCKED" opens the blocked dialog instead of showing it. */
class ErrorMessage(@JvmField val message: String) : LoadState()
