/*
 * Runs the home screen's repeating timers, one Runnable per kind. Each slider or carousel kind
 * first checks that its tab is the current page and has more than one item, so a timer that fires
 * after the user has left, or with nothing to rotate, does nothing and is not posted again. Kinds
 * 1 and 3 post themselves again on contentFrame. Kind 0 calls updateCarouselTimer instead. The
 * clock posts itself on timeView.
 */
package app.core

import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc

/** Home timers: 0 next match on the Canais card (10 s), 1 next film slide, 3 next series slide (6 s), 2 the clock (30 s). */
class HomeRunnable(private val activity: HomeActivityTonnySlc, private val kind: Int) : Runnable {
    override fun run() {
        val page = activity.currentPageView
        when (kind) {
            0 -> if (page != null && activity.currentPage == ThunderTab.CANAIS && activity.matchList.size > 1) {
                // The index wraps around: with 3 matches, index 2 goes back to 0.
                activity.channelCarouselIndex = (activity.channelCarouselIndex + 1) % activity.matchList.size
                activity.bindMatchCard(page, activity.matchList[activity.channelCarouselIndex])
                activity.updateCarouselTimer()
            }
            1 -> if (page != null && activity.currentPage == ThunderTab.FILMES && activity.movieItems.size > 1) {
                activity.movieSliderIndex++
                activity.showMovieSlide(page, activity.movieItems, true)
                activity.contentFrame.postDelayed(this, 6000L)
            }
            3 -> if (page != null && activity.currentPage == ThunderTab.SERIES && activity.seriesItems.size > 1) {
                activity.seriesSliderIndex++
                activity.showSeriesSlide(page, activity.seriesItems, true)
                activity.contentFrame.postDelayed(this, 6000L)
            }
            else -> {
                // Any kind other than 0, 1 and 3, including 2, lands here. It updates the clock
                // and runs again every 30 s with no page check.
                activity.updateClock()
                activity.timeView.postDelayed(this, 30_000L)
            }
        }
    }
}
