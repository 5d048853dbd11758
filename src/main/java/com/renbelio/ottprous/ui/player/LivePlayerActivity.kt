/*
 * Runs the live TV screen. onCreate checks the panel block flag, wires three RecyclerViews
 * (categories, channels and EPG/catch-up) and starts LiveCategoriesLoader. Much of the screen
 * state sits in public @JvmField fields, and the app.core helpers (ChannelPlaybackHandler,
 * ChannelTask, BackPressHandler and the loaders) are built with this activity. Playing a channel
 * builds a list of candidate stream URLs from the server, user and password, and playUrl and
 * nextSource walk that list whenever the player reports an error. A main-thread Handler runs the
 * 10-second overlay hide and the 2-second number-entry commit.
 */
package com.renbelio.ottprous.ui.player

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppConfig
import app.core.ArchiveProgramAdapter
import app.core.AuthApi
import app.core.BackPressHandler
import app.core.ChannelPlaybackHandler
import app.core.ChannelTask
import app.core.HomeRepository
import app.core.ListCache
import app.core.LiveCategoriesLoader
import app.core.LiveChannelLoader
import app.core.LivePlayerLoader
import app.core.PlayerFactory
import app.core.ResultUtils
import app.core.RetrofitFactory
import app.core.SessionStore
import com.renbelio.ottprous.data.model.ArchiveProgram
import com.renbelio.ottprous.data.model.EpgListing
import com.renbelio.ottprous.data.model.LiveChannel
import com.renbelio.ottprous.data.model.XtreamCategory
import com.renbelio.ottprous.databinding.ActivityLivePlayerBinding
import com.renbelio.ottprous.databinding.LayoutChannelCategoryItemOttBinding
import com.renbelio.ottprous.databinding.LiveChannelListItemBinding
import com.turbodev.turboott.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Live TV: categories, channels, EPG with catch-up, number zapping; plays in player_view. */
class LivePlayerActivity : AppCompatActivity() {
    lateinit var session: SessionStore
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val categories = mutableListOf<XtreamCategory>()
    @JvmField var categoryIndex = 0
    @JvmField val categoryAdapter = LiveCategoryAdapter(this)
    @JvmField val channelAdapter = LiveChannelAdapter(this)
    /**
     * Channels now listed in rvCh. selectCategory sets it, and selectChannel and playChannel pass
     * it again only to move the playing marker.
     */
    @JvmField var visibleChannels: List<LiveChannel> = emptyList()
    @JvmField var currentChannel: LiveChannel? = null
    /**
     * Channel whose EPG was requested last. showEpgList drops results whose stream id differs from
     * this one.
     */
    @JvmField var lastTappedChannel: LiveChannel? = null
    /**
     * When true, selectCategory lists only channels that have archive (catch-up) enabled.
     */
    @JvmField var playbackMode = false
    @JvmField var loadFailed = false
    @JvmField var loadErrorMessageId = 0
    /**
     * Candidate URLs for currentChannel, tried in order. sourceIndex is the one now playing.
     */
    @JvmField var sourceUrls: List<String> = emptyList()
    @JvmField var sourceIndex = 0
    lateinit var tvCatHeader: TextView
    lateinit var tvInfoChannel: TextView
    lateinit var tvInfoNow: TextView
    lateinit var tvInfoNext: TextView
    lateinit var pbEpg: ProgressBar
    lateinit var panelInfo: View
    lateinit var rvCats: RecyclerView
    lateinit var rvCh: RecyclerView
    /**
     * Digits typed so far, at most four (see onKeyDown).
     */
    @JvmField var numberInput = ""
    @JvmField var pendingNumber: Int? = null
    /**
     * onKeyDown posts this 2 seconds after the last digit.
     */
    @JvmField val numberInputTask = Runnable { applyNumberInput() }
    @JvmField var channelListEnabled = true
    @JvmField var channelListOpen = false
    @JvmField var overlayVisible = false

    private lateinit var binding: ActivityLivePlayerBinding
    private var player: ExoPlayer? = null
    private var epgJob: Job? = null
    private val hideTask = Runnable { setOverlayVisible(false) }
    /**
     * A program plays as catch-up only once it has started. startSec is in seconds, so it is
     * scaled to milliseconds before comparing with the clock, and tapping a future entry does
     * nothing.
     */
    private val archiveAdapter = ArchiveProgramAdapter { program ->
        if (program.startSec * 1000L < System.currentTimeMillis()) ChannelPlaybackHandler(this, 2).invoke(program)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        session = SessionStore(this)
        // The method returns before binding is assigned, so none of the setup below runs.
        if (session.isPanelBlocked) {
            Toast.makeText(this, R.string.access_blocked_panel, Toast.LENGTH_LONG).show()
            finish()
            return
        }
        binding = ActivityLivePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ResultUtils.initActivity(this)
        tvCatHeader = binding.tvCatHeader
        tvInfoChannel = binding.tvInfoChannel
        tvInfoNow = binding.tvInfoNow
        tvInfoNext = binding.tvInfoNext
        pbEpg = binding.pbEpg
        panelInfo = binding.panelInfo
        rvCats = binding.rvCategories
        rvCh = binding.rvChannels
        rvCats.layoutManager = LinearLayoutManager(this)
        rvCats.adapter = categoryAdapter
        rvCh.layoutManager = LinearLayoutManager(this)
        rvCh.adapter = channelAdapter
        binding.rvEpg.layoutManager = LinearLayoutManager(this)
        binding.rvEpg.adapter = archiveAdapter
        binding.btnLiveBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.playerView.setOnClickListener { setCatalogVisible(true) }
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 2))
        // The loading sweep stays on until a stream is ready. If the loaders leave no channel
        // playing, it is cleared here; otherwise the player's STATE_READY clears it.
        setLoading(true)
        lifecycleScope.launch {
            LiveCategoriesLoader(this@LivePlayerActivity).load()
            if (currentChannel == null) setLoading(false)
        }
    }

    fun getArchiveChannels(): List<LiveChannel> = HomeRepository.liveChannels.filter { it.archive }

    /**
     * Merges the single extra_category string with the extra_category_keys array, then drops blank
     * entries and duplicates. Example: "News" plus ["News", " ", "Sport"] gives ["News", "Sport"].
     */
    fun getCategoryKeysFromIntent(): List<String> =
        (listOfNotNull(intent.getStringExtra("extra_category")) + intent.getStringArrayExtra("extra_category_keys").orEmpty())
            .filter { it.isNotBlank() }.distinct()

    fun selectCategory(index: Int, category: XtreamCategory, focusChannels: Boolean) {
        categoryIndex = index
        categoryAdapter.selectedIndex = index
        categoryAdapter.notifyDataSetChanged()
        val channels = if (playbackMode) getArchiveChannels() else HomeRepository.liveChannels
        // The id "all" lists every channel of the chosen source without filtering.
        visibleChannels = if (category.categoryId == "all") channels else channels.filter { it.categoryId == category.categoryId }
        tvCatHeader.text = category.categoryName
        // Passing the current channel id keeps the playing marker when switching categories.
        channelAdapter.setChannels(visibleChannels, currentChannel?.id)
        rvCh.visibility = View.VISIBLE
        channelListOpen = true
        // Focus is posted so that it runs after the RecyclerView has had a chance to lay out the
        // new rows. With no rows, getChildAt returns null and nothing takes focus.
        if (focusChannels) rvCh.post { rvCh.getChildAt(0)?.requestFocus() }
    }

    fun selectChannelFromList(ch: LiveChannel) {
        selectChannel(ch)
        // Posted so focus moves to the first EPG row once one exists. If the list is still empty,
        // nothing is focused.
        binding.rvEpg.post { binding.rvEpg.getChildAt(0)?.requestFocus() }
    }

    fun selectChannel(ch: LiveChannel) {
        showChannelEpg(ch)
        channelAdapter.setChannels(visibleChannels, ch.id)
    }

    fun playChannel(ch: LiveChannel, hideCatalog: Boolean) {
        currentChannel = ch
        // AppConfig.baseUrl is used unless it is blank, in which case the session's server URL is
        // used.
        val base = PlayerFactory.normalizeBaseUrl(AppConfig.baseUrl.ifBlank { session.serverUrl })
        val user = session.username
        val pass = session.password
        // A blank server, user or password gives no URLs, so nothing plays and no watch-history
        // entry is written. Otherwise there are two URLs for the same stream. Example: user u,
        // pass p and id 42 give base/live/u/p/42.ts first and base/live/u/p/42.m3u8 second.
        sourceUrls = if (base.isBlank() || user.isBlank() || pass.isBlank()) emptyList()
        else listOf("ts", "m3u8").map { "$base/live/$user/$pass/${ch.id}.$it" }
        sourceIndex = 0
        channelAdapter.setChannels(visibleChannels, ch.id)
        tvInfoChannel.text = "${ch.num}  ${ch.name}"
        // Now and next are cleared so that showEpgList, which fills them only while tvInfoNow is
        // empty, writes them for the new channel.
        tvInfoNow.text = ""
        tvInfoNext.text = ""
        panelInfo.visibility = View.VISIBLE
        updateSourceLabel()
        sourceUrls.firstOrNull()?.let {
            session.addToWatchHistory("live", ch.id, ch.name, ch.icon, ch.categoryId, null)
            setLoading(true)
            playUrl(it)
        }
        // Also sets lastTappedChannel, so the EPG result for the playing channel can fill the info
        // panel.
        showChannelEpg(ch)
        if (hideCatalog) setCatalogVisible(false)
        // The timer runs even when the catalog is already hidden, so hideTask also hides the info
        // panel 10 seconds later.
        scheduleCatalogHide()
    }

    fun showChannelEpg(ch: LiveChannel) {
        lastTappedChannel = ch
        pbEpg.visibility = View.VISIBLE
        binding.tvEpgEmpty.visibility = View.GONE
        archiveAdapter.programs = emptyList()
        archiveAdapter.notifyDataSetChanged()
        // Cancels the previous load so only the latest channel's EPG job keeps running.
        epgJob?.cancel()
        epgJob = lifecycleScope.launch { LivePlayerLoader.load(this@LivePlayerActivity, ch.id) }
    }

    fun showEpgList(streamId: Int, entries: List<Any>) {
        if (lastTappedChannel?.id != streamId) return
        pbEpg.visibility = View.GONE
        // entries is untyped, so only EpgListing elements are kept and anything else is ignored.
        val listings = entries.filterIsInstance<EpgListing>()
        // Builds each program's token from its start time in the device's default time zone.
        // Example: a program starting at 14:30 gets a token ending in ":14-30".
        val token = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US)
        archiveAdapter.programs = listings.map {
            ArchiveProgram(ListCache.sanitizeText(it.title), it.startSec(), it.stopSec(), token.format(Date(it.startSec() * 1000L)))
        }
        archiveAdapter.notifyDataSetChanged()
        binding.tvEpgEmpty.visibility = if (listings.isEmpty()) View.VISIBLE else View.GONE
        // Fills now and next only for the playing channel, and only while tvInfoNow is still empty
        // after playChannel cleared it.
        if (streamId == currentChannel?.id && tvInfoNow.text.isNullOrEmpty()) {
            val now = System.currentTimeMillis() / 1000L
            // The current program is the one whose start-to-stop range holds the present second. i
            // is -1 when no program matches.
            val i = archiveAdapter.programs.indexOfFirst { it.startSec <= now && now < it.stopSec }
            val time = SimpleDateFormat("HH:mm", Locale.getDefault())
            tvInfoNow.text = archiveAdapter.programs.getOrNull(i)?.let { "${time.format(Date(it.startSec * 1000L))}  ${it.title}" }.orEmpty()
            // Next is the entry after the current one. The takeIf check stops the first program
            // from showing as next when nothing is current (i = -1 gives index 0).
            tvInfoNext.text = archiveAdapter.programs.getOrNull(i + 1)?.takeIf { i >= 0 }?.let { "${time.format(Date(it.startSec * 1000L))}  ${it.title}" }.orEmpty()
        }
    }

    fun updateSourceLabel() {
        // Example: the second of two URLs reads "2/2". The label is blank when there are no URLs.
        binding.tvInfoSource.text = if (sourceUrls.isEmpty()) "" else "${sourceIndex + 1}/${sourceUrls.size}"
    }

    fun playUrl(url: String) {
        // The player is created on the first URL and reused afterwards, so its listener is
        // attached only once.
        val p = player ?: ExoPlayer.Builder(this).build().also {
            player = it
            binding.playerView.player = it
            it.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    if (state == Player.STATE_READY) setLoading(false)
                }

                // Every playback error moves on to the next candidate URL.
                override fun onPlayerError(error: PlaybackException) = nextSource()
            })
        }
        // A stream kind the player has no module for (IllegalStateException) counts as a failed source.
        try {
            p.setMediaItem(MediaItem.fromUri(url))
        } catch (e: IllegalStateException) {
            return nextSource()
        }
        p.prepare()
        p.playWhenReady = true
    }

    private fun nextSource() {
        // With two URLs, an error on the .ts stream (index 0) tries the .m3u8 stream. An error on
        // index 1 clears the loading sweep and shows a toast instead.
        if (sourceIndex + 1 < sourceUrls.size) {
            sourceIndex++
            updateSourceLabel()
            playUrl(sourceUrls[sourceIndex])
        } else {
            setLoading(false)
            Toast.makeText(this, R.string.thunder_streaming_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    fun setCatalogVisible(visible: Boolean) {
        binding.panelCatalog.visibility = if (visible) View.VISIBLE else View.GONE
        // The back button is shown and hidden along with the catalog panel.
        binding.btnLiveBack.visibility = binding.panelCatalog.visibility
        overlayVisible = visible
        if (visible) {
            rvCh.visibility = View.VISIBLE
            channelListOpen = true
            // Opening the catalog always reopens the channel list and restarts the hide timer.
            scheduleCatalogHide()
        }
    }

    fun scheduleCatalogHide() {
        handler.removeCallbacks(hideTask)
        // Removing first leaves a single pending hide, and each call restarts the full 10 seconds.
        handler.postDelayed(hideTask, 10_000L)
    }

    fun setLoading(loading: Boolean) {
        binding.vLoadSweep.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun refreshIdleTimer() {
        // Restarts the timer only while the overlay or info panel is showing, so input with
        // everything hidden schedules nothing.
        if (overlayVisible || panelInfo.visibility == View.VISIBLE) scheduleCatalogHide()
    }

    fun closeChannelList() {
        channelListOpen = false
        rvCh.visibility = View.GONE
    }

    fun setOverlayVisible(visible: Boolean) {
        setCatalogVisible(visible)
        if (!visible) panelInfo.visibility = View.GONE
    }

    private fun applyNumberInput() {
        binding.panelNumberInput.visibility = View.GONE
        // The number is looked up only when the timer fires. An unknown number just closes the
        // entry panel.
        val ch = HomeRepository.liveChannels.firstOrNull { it.num == pendingNumber }
        numberInput = ""
        pendingNumber = null
        if (ch != null) ChannelPlaybackHandler(this, 0).invoke(ch)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
            // Digits append up to four. A fifth digit starts a new number, so typing 1, 2, 3, 4, 5
            // leaves "5". The matching channel name previews while typing.
            numberInput = (if (numberInput.length >= 4) "" else numberInput) + (keyCode - KeyEvent.KEYCODE_0)
            pendingNumber = numberInput.toIntOrNull()
            binding.tvNumberDigits.text = numberInput
            binding.tvNumberChannelName.text = HomeRepository.liveChannels.firstOrNull { it.num == pendingNumber }?.name.orEmpty()
            binding.panelNumberInput.visibility = View.VISIBLE
            handler.removeCallbacks(numberInputTask)
            // Each digit restarts the 2-second wait, so the channel changes only after the user
            // pauses.
            handler.postDelayed(numberInputTask, 2_000L)
            return true
        }
        // Center or Enter with the overlay hidden opens it and posts ChannelTask on rvCats instead
        // of passing the key on.
        if (!overlayVisible && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            setCatalogVisible(true)
            rvCats.post(ChannelTask(this, 6))
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Every key event, digits included, restarts the hide timer before normal dispatch.
        refreshIdleTimer()
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        refreshIdleTimer()
        return super.dispatchTouchEvent(ev)
    }

    override fun onStart() {
        super.onStart()
        // The player is null until the first playUrl, so start and stop do nothing before then.
        player?.play()
    }

    override fun onStop() {
        player?.pause()
        super.onStop()
    }

    override fun onDestroy() {
        // Drops any pending hide or number-entry task before the player is released.
        handler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
        super.onDestroy()
    }

    companion object {
        /** Loads live channels and categories into HomeRepository when they are not there yet. */
        @JvmStatic
        suspend fun ensureChannelsLoaded(activity: LivePlayerActivity) {
            // Skips loading when both lists are already filled. Otherwise the loader is told,
            // through the isEmpty flag, whether the channels themselves are missing.
            if (HomeRepository.liveChannels.isNotEmpty() && HomeRepository.liveCategories.isNotEmpty()) return
            val api = RetrofitFactory.create(AuthApi::class.java, AppConfig.baseUrl.ifBlank { activity.session.serverUrl })
            // The loader runs on the IO dispatcher, and the caller resumes when it finishes.
            withContext(Dispatchers.IO) { LiveChannelLoader(activity, HomeRepository.liveChannels.isEmpty(), api).load() }
        }

        @JvmStatic
        fun matchesCategory(channelName: String?, key: String): Boolean {
            // Key and name both go through normalizeName. A key that is empty after normalizing
            // and trimming matches no channel.
            val k = HomeRepository.normalizeName(key).trim()
            return k.isNotEmpty() && HomeRepository.normalizeName(channelName).contains(k)
        }
    }
}

/**
 * Shows category names for rvCats. The row at selectedIndex is drawn as selected, and a click
 * selects that category without moving focus to the channel list.
 */
class LiveCategoryAdapter(private val activity: LivePlayerActivity) : RecyclerView.Adapter<LiveCategoryAdapter.Holder>() {
    var data: List<XtreamCategory> = emptyList()
    var selectedIndex = 0

    class Holder(val binding: LayoutChannelCategoryItemOttBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutChannelCategoryItemOttBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = data[position]
        holder.binding.tvNameLayoutChannelCategoryItem.text = category.categoryName
        holder.itemView.isSelected = position == selectedIndex
        holder.itemView.setOnClickListener { activity.selectCategory(position, category, false) }
    }
}

/**
 * Shows channel rows with number, name, quality label and a playing marker for the row whose id
 * equals currentId. setChannels replaces the list and id together and redraws every row.
 */
class LiveChannelAdapter(private val activity: LivePlayerActivity) : RecyclerView.Adapter<LiveChannelAdapter.Holder>() {
    private var channels: List<LiveChannel> = emptyList()
    private var currentId: Int? = null

    class Holder(val binding: LiveChannelListItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setChannels(list: List<LiveChannel>, currentId: Int?) {
        channels = list
        this.currentId = currentId
        notifyDataSetChanged()
    }

    override fun getItemCount() = channels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LiveChannelListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val ch = channels[position]
        holder.binding.liveChannellistItemNumTxt.text = ch.num.toString()
        holder.binding.liveChannellistItemNameTxt.text = ch.name
        holder.binding.tvChannelQuality.text = ch.qualityLabel().orEmpty()
        holder.binding.ivEpgListItemPlaying.visibility = if (ch.id == currentId) View.VISIBLE else View.GONE
        // Clicks and focus changes go to separate ChannelPlaybackHandler instances. D-pad movement
        // onto a row also triggers the focus handler.
        holder.itemView.setOnClickListener { ChannelPlaybackHandler(activity, 0).invoke(ch) }
        holder.itemView.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) ChannelPlaybackHandler(activity, 1).invoke(ch) }
    }
}
