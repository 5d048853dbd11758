/*
 * Sends every click on the home header, tiles and cards to a destination chosen by its mode
 * number: a catalog, another activity, one of the home dialogs, a tab change or a toast. Some
 * destinations are shared by several modes, such as 5 and 24, and 14 to 16. Any mode not listed
 * opens LivePlayerActivity, so an unknown number still goes somewhere.
 */
package app.core

import android.content.Intent
import android.view.View
import com.renbelio.ottprous.retro.RetroGamesActivity
import com.renbelio.ottprous.ui.home.GlobalSearchActivity
import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc
import com.renbelio.ottprous.ui.library.StudioLibraryActivity
import com.renbelio.ottprous.ui.player.LivePlayerActivity
import com.renbelio.ottprous.ui.vod.VodCatalogActivity
import com.turbodev.turboott.R

/** Clicks on the home header, tiles and cards; mode names the target. */
class HomeMenuClickListener(private val activity: HomeActivityTonnySlc, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val a = activity
        when (mode) {
            0 -> a.openCatalog("novelas")
            1 -> a.openLiveCategory("infantil", "kids", "desenhos")
            // The keyword lists carry both accented and unaccented spellings of the same words.
            2 -> a.openKeywordCategory(a.getString(R.string.thunder_filmes_kids), "infantil", "infantis", "kids", "animacao", "anima\u00e7\u00e3o", "animation")
            3 -> a.openKeywordCategory(a.getString(R.string.lbl_animations), "animacao", "anima\u00e7\u00e3o", "animation")
            4 -> a.openKeywordCategory(a.getString(R.string.lbl_cartoons), "desenho", "desenhos", "cartoon")
            5, 24 -> a.startActivity(Intent(a, RetroGamesActivity::class.java))
            6 -> a.startActivity(Intent(a, StudioLibraryActivity::class.java).putExtra("extra_mode", "history"))
            7 -> a.startActivity(Intent(a, StudioLibraryActivity::class.java).putExtra("extra_mode", "favorites"))
            // Modes 8 and 11 differ only in the flag passed to clearCache.
            8 -> a.clearCache(false)
            9 -> SettingsDialog.show(a)
            10 -> ParentalPinDialog.show(a)
            11 -> a.clearCache(true)
            12 -> SupportDialog.show(a)
            13 -> LogoutDialog.show(a)
            14, 15, 16 -> a.openCatalog("vod")
            17 -> AccountDialog.show(a)
            // The cinema tile opens the VOD catalog limited to the category keys given here, under
            // its own title.
            18 -> a.startActivity(
                Intent(a, VodCatalogActivity::class.java)
                    .putExtra("extra_kind", "vod")
                    .putExtra("extra_category_keys", arrayOf("cinema", "cine"))
                    .putExtra("extra_catalog_title", a.getString(R.string.lbl_cinema))
            )
            19 -> a.openSeriesCatalog("HBO", "hbo", "max")
            20 -> a.openSeriesCatalog("Netflix", "netflix")
            21 -> a.openSeriesCatalog("Disney+", "disney")
            22 -> a.openCatalog("series")
            23 -> a.startActivity(Intent(a, GlobalSearchActivity::class.java))
            25 -> a.homeViewModel.selectTab(ThunderTab.EXPLORAR)
            // Shows the empty-content text for 3000 ms.
            26 -> ToastHelper.show(a, a.getString(R.string.lbl_empty), 3000L)
            27 -> {
                // getOrNull falls back to the Jogos tab when there are no matches or the carousel
                // index is past the end. Otherwise the match on show goes to HomeUiCallback kind
                // 3.
                val match = a.matchList.getOrNull(a.channelCarouselIndex)
                if (match != null) HomeUiCallback(3, a).invoke(match) else a.homeViewModel.selectTab(ThunderTab.JOGOS)
            }
            else -> a.startActivity(Intent(a, LivePlayerActivity::class.java))
        }
    }
}
