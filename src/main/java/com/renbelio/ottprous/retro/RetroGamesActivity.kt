/*
 * Shows the retro game catalog. onCreate fetches the game list once through RetroApiClient in
 * lifecycleScope, and showGames rebuilds the row list from that cached list each time the search
 * text changes. Focusing a row calls select to fill the title, description and poster. Clicking a
 * row also calls playGame, which hands the launch to RetroGamesActivityPlayGame and uses the busy
 * flag so only one launch runs at a time. Download states come back through showCoreState and
 * showGameState, and the preview controller follows the pause, resume and destroy callbacks.
 */
package com.renbelio.ottprous.retro

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.core.ScreenUtils
import app.core.SearchKeyListener
import app.core.SessionStore
import coil.load
import com.turbodev.turboott.R
import kotlinx.coroutines.launch

/** Retro catalog: games grouped by system, search, poster preview, ROM download and launch. */
class RetroGamesActivity : AppCompatActivity() {
    private lateinit var searchBox: EditText
    private lateinit var list: LinearLayout
    private lateinit var posterView: ImageView
    private lateinit var titleView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var statusView: TextView
    private lateinit var preview: RetroVideoPreviewController
    /**
     * Whole catalog as the API returned it. It stays empty until the coroutine in onCreate
     * finishes, so showGames draws nothing before then.
     */
    private var games: List<RetroApiGame> = emptyList()
    /**
     * Set by playGame and cleared in the finally block of RetroGamesActivityPlayGame, which is why
     * it is public. While it is true, further clicks start nothing.
     */
    var busy = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_retro_games)
        searchBox = findViewById(R.id.et_retro_search)
        list = findViewById(R.id.ll_retro_games)
        posterView = findViewById(R.id.iv_retro_poster)
        titleView = findViewById(R.id.tv_retro_title)
        descriptionView = findViewById(R.id.tv_retro_description)
        progressBar = findViewById(R.id.pb_retro_download)
        statusView = findViewById(R.id.tv_retro_status)
        // The controller gets the same posterView that select loads covers into.
        preview = RetroVideoPreviewController(this, findViewById(R.id.pv_retro_preview), posterView, 850)
        searchBox.setOnKeyListener(SearchKeyListener(this, searchBox, 1))
        // Every text change rebuilds the whole list from the cached games. Before the load
        // finishes, games is empty and the list is only cleared.
        searchBox.doAfterTextChanged { showGames() }
        statusView.text = "Carregando jogos…"
        lifecycleScope.launch {
            // The games field is replaced only when the call returns, and showGames then draws the
            // first full list.
            games = RetroApiClient(this@RetroGamesActivity).games()
            statusView.text = if (games.isEmpty()) "Nenhum jogo disponível" else ""
            showGames()
        }
    }

    /** Lists the games whose title matches the search, under a header per system. */
    private fun showGames() {
        // Trimmed, so a query of spaces keeps every game.
        val query = searchBox.text.toString().trim()
        val session = SessionStore(this)
        val primary = ScreenUtils.loadPrimaryColor(session)
        val accent = ScreenUtils.loadAccentColor(session)
        list.removeAllViews()
        // Keeps titles containing the query, ignoring case, then groups them by system and orders
        // the groups by enum ordinal. A systemId with no RetroSystem gives a null key, which sorts
        // last through Int.MAX_VALUE and is shown under "Outros". Example: the query "mario" keeps
        // "Super Mario" and "MARIO Kart" but not "Zelda".
        games.filter { query.isEmpty() || it.title.contains(query, ignoreCase = true) }
            .groupBy { RetroSystem.fromId(it.systemId) }
            .entries.sortedBy { it.key?.ordinal ?: Int.MAX_VALUE }
            .forEach { (system, systemGames) ->
                list.addView(TextView(this).apply {
                    // Header rows are not made focusable, so D-pad focus and onSearchKey skip over
                    // them to game rows.
                    text = system?.title ?: "Outros"
                    textSize = 18f
                    setTextColor(accent)
                    setPadding(8, 24, 8, 8)
                })
                for (game in systemGames) {
                    list.addView(TextView(this).apply {
                        text = game.title
                        textSize = 16f
                        setTextColor(Color.WHITE)
                        setPadding(24, 16, 24, 16)
                        isFocusable = true
                        isClickable = true
                        background = ScreenUtils.createSelectorDrawable(this, primary, accent, false, 8f)
                        // D-pad movement fills the detail panel without starting the game.
                        setOnFocusChangeListener { _, hasFocus -> if (hasFocus) select(game) }
                        // Selecting first makes the detail panel match the game being launched.
                        setOnClickListener { select(game); playGame(game) }
                    })
                }
            }
    }

    /**
     * Coil loads the cover asynchronously and puts the placeholder drawable in place if the load
     * fails.
     */
    private fun select(game: RetroApiGame) {
        titleView.text = game.title
        descriptionView.text = game.description.orEmpty()
        posterView.load(game.coverUrl) { error(R.drawable.bg_retro_game_placeholder) }
        // No field of the catalog carries a preview video, so the poster stays.
        preview.select(null)
    }

    /**
     * The flag stays set until the coroutine's finally block resets it, whether the launch
     * succeeds, returns early or throws, so repeated clicks during a download are ignored.
     */
    fun playGame(game: RetroApiGame) {
        if (busy) return
        busy = true
        lifecycleScope.launch(block = RetroGamesActivityPlayGame(this, game))
    }

    /**
     * The when is used as an expression, so it has to cover every state. A Failed state shows its
     * own message, and Idle clears the line.
     */
    fun showCoreState(state: RetroDownloadState) {
        statusView.text = when (state) {
            is RetroDownloadState.Downloading -> "Baixando núcleo…"
            is RetroDownloadState.Ready -> "Núcleo pronto"
            is RetroDownloadState.Failed -> state.message
            RetroDownloadState.Idle -> ""
        }
    }

    fun showGameState(state: RetroDownloadState) {
        // The bar is shown only while a download is in progress.
        progressBar.visibility = if (state is RetroDownloadState.Downloading) View.VISIBLE else View.GONE
        when (state) {
            is RetroDownloadState.Downloading -> {
                // A total of zero or less gives an indeterminate bar and skips the division.
                // Example: 512000 of 2048000 bytes gives 512000*100/2048000 = 25 percent, and the
                // status reads 500 KB.
                progressBar.isIndeterminate = state.totalBytes <= 0
                if (state.totalBytes > 0) progressBar.progress = (state.downloadedBytes * 100 / state.totalBytes).toInt()
                statusView.text = "Baixando jogo… ${state.downloadedBytes / 1024} KB"
            }
            is RetroDownloadState.Ready -> statusView.text = "Jogo pronto"
            is RetroDownloadState.Failed -> {
                statusView.text = state.message
                // A failure is shown both in the status line and as a long toast.
                Toast.makeText(this, state.message, Toast.LENGTH_LONG).show()
            }
            RetroDownloadState.Idle -> statusView.text = ""
        }
    }

    override fun onPause() {
        super.onPause()
        preview.pause()
    }

    override fun onResume() {
        super.onResume()
        preview.resume()
    }

    override fun onDestroy() {
        // The preview is released before the activity's own teardown.
        preview.release()
        super.onDestroy()
    }

    companion object {
        /** Down or enter in the search box moves to the first game of the list. */
        @JvmStatic
        fun onSearchKey(activity: RetroGamesActivity, editText: EditText, view: View, keyCode: Int, event: KeyEvent): Boolean {
            // Only key-down events are handled. Any other action returns false and goes to default
            // handling.
            if (event.action != KeyEvent.ACTION_DOWN) return false
            if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN && keyCode != KeyEvent.KEYCODE_ENTER &&
                keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) return false
            // The first focusable child is the first game row, because headers are not focusable.
            // With no game rows this returns false, and the key keeps its normal behaviour.
            val first = (0 until activity.list.childCount).map { activity.list.getChildAt(it) }
                .firstOrNull { it.isFocusable } ?: return false
            // Hides the soft keyboard before focus leaves the search box.
            activity.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(editText.windowToken, 0)
            first.requestFocus()
            return true
        }
    }
}
