/*
 * Login screen that forwards a device with a stored login straight to the loader screen, and
 * otherwise shows the credential form and keeps checking the activation status. onCreate fills the
 * form from SessionStore, sends each click to LoginClickListener with an index, and starts
 * LoginStateCollector in lifecycleScope. onResume starts LoginPollCoroutine as countdownJob and
 * onPause cancels it, so polling runs only while the screen is in front. handleActivationStatus
 * turns a LoginManager status either into a viewModel.login call with the panel's credentials or
 * into a state message. The flags and views are public, several with @JvmField, so code that is
 * handed this activity can read and change them.
 */
package com.renbelio.ottprous.ui.login

import kotlinx.coroutines.Job
import app.core.ScreenUtils
import kotlinx.coroutines.launch
import app.core.loadSessionImages
import app.core.DeviceIdentity
import app.core.LoginClickListener
import app.core.LoginManager
import app.core.LoginPollCoroutine
import app.core.LoginViewModel
import app.core.LoginStateCollector
import app.core.SessionStore
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.request.CachePolicy
import com.renbelio.ottprous.ui.loader.RenbeLioLoaderActivity
import com.turbodev.turboott.R

/**
 * The views and flags below are shared with the click listener, the collector and the poll
 * coroutine, which all receive this activity.
 */
class RenbeLioLoginActivity : AppCompatActivity() {

    /**
     * The viewModels() delegate creates the view model lazily and keeps it across configuration
     * changes.
     */
    val viewModel: LoginViewModel by viewModels()
    /**
     * Set in onCreate before the logged-in check, which is why onResume tests isInitialized before
     * using it.
     */
    lateinit var session: SessionStore

    lateinit var edtUserName: EditText
    lateinit var edtPassword: EditText
    lateinit var tvState: TextView
    private lateinit var tvMacHashId: TextView
    /**
     * Nullable, so onPause reaches it with a safe call.
     */
    @JvmField var tvPanelCountdown: TextView? = null
    private lateinit var tvVersion: TextView
    private lateinit var tvDeviceInfo: TextView
    lateinit var btnActive: View
    lateinit var btnAutoTest: View
    lateinit var tvAutoTest: TextView
    lateinit var ivWallpaper: ImageView
    lateinit var ivLogo: ImageView
    lateinit var ivTogglePassword: ImageView

    private var isWaiting = false
    /**
     * While either of these flags is true, handleActivationStatus returns at once.
     */
    @JvmField var loginFinished = false
    @JvmField var autoTestRunning = false
    /**
     * handleActivationStatus compares status.code with pendingCode, and lastSeenCode holds the
     * code of the last auto-login it started.
     */
    @JvmField var pendingCode: Int? = null
    @JvmField var lastSeenCode: Int? = null
    /**
     * Reset in onResume. Once retryCount + 1 reaches 10, the state line shows the remote-wait
     * message.
     */
    var retryCount = 0
    /**
     * The running poll job. It is cancelled before a new one starts, so this activity runs one
     * poll at a time.
     */
    @JvmField var countdownJob: Job? = null
    @JvmField var passwordVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is requested before super.onCreate and before the layout is set.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        session = SessionStore(this)
        // This path returns before any view is bound, so the lateinit view fields stay unset.
        if (session.isLoggedIn()) {
            startActivity(Intent(this, RenbeLioLoaderActivity::class.java))
            finish()
            return
        }

        edtUserName = findViewById(R.id.edt_auth_user_name)
        edtPassword = findViewById(R.id.edt_auth_password)
        tvState = findViewById(R.id.tv_state)
        tvPanelCountdown = findViewById(R.id.tv_panel_countdown)
        tvMacHashId = findViewById(R.id.tv_mac_hash_id)
        tvVersion = findViewById(R.id.tv_version)
        tvDeviceInfo = findViewById(R.id.tv_device_info)
        btnActive = findViewById(R.id.btn_active)
        btnAutoTest = findViewById(R.id.btn_auto_test)
        tvAutoTest = findViewById(R.id.tv_auto_test)
        ivWallpaper = findViewById(R.id.iv_login_wallpaper)
        ivLogo = findViewById(R.id.iv_login_logo)
        ivTogglePassword = findViewById(R.id.iv_toggle_password)

        // findViewById returns null for an id missing from the layout, and the safe call skips it.
        findViewById<View>(R.id.ll_hotel_num)?.isVisible = false
        findViewById<View>(R.id.ll_active_time)?.isVisible = false
        findViewById<View>(R.id.ll_expire_wrapper)?.isVisible = false
        findViewById<View>(R.id.ll_mac_address)?.isVisible = false
        findViewById<View>(R.id.btn_trial)?.isVisible = false
        findViewById<View>(R.id.btn_return)?.isVisible = false
        findViewById<View>(R.id.btn_system_setting)?.isVisible = false
        findViewById<View>(R.id.rl_connect_way)?.isVisible = false

        // A blank wallpaper falls back to the bundled drawable. Otherwise Coil loads it with disk
        // and memory caching and no crossfade.
        if (session.getWall().isNotBlank()) {
            val wall = session.getWall()
            if (wall.isNotBlank()) {
                ivWallpaper.load(wall) {
                    crossfade(false)
                    diskCachePolicy(CachePolicy.ENABLED)
                    memoryCachePolicy(CachePolicy.ENABLED)
                }
            }
        } else {
            ivWallpaper.setImageResource(R.drawable.ic_bg_tv_list)
        }

        // Coil shows the bundled logo while loading and again if the load fails.
        if (session.getLogo().isNotBlank()) {
            val logo = session.getLogo()
            if (logo.isBlank()) {
                ivLogo.setImageResource(R.drawable.logo_ott_player)
            } else {
                ivLogo.load(logo) {
                    crossfade(false)
                    placeholder(R.drawable.logo_ott_player)
                    error(R.drawable.logo_ott_player)
                    diskCachePolicy(CachePolicy.ENABLED)
                    memoryCachePolicy(CachePolicy.ENABLED)
                }
            }
        } else {
            ivLogo.setImageResource(R.drawable.logo_ott_player)
        }

        edtUserName.setText(session.getUsername())
        // The password field is filled only when a non-blank password is stored.
        if (session.getPassword().isNotBlank()) {
            edtPassword.setText(session.getPassword())
        }

        tvMacHashId.text = DeviceIdentity.resolve(this)
        tvVersion.isVisible = false
        // First non-loopback address that is not an IPv6 address
        val deviceIp = try {
            java.net.NetworkInterface.getNetworkInterfaces()
                ?.toList()
                ?.flatMap { it.inetAddresses.toList() }
                ?.firstOrNull { !it.isLoopbackAddress && it.hostAddress?.contains(':') != true }
                ?.hostAddress
        } catch (_: Exception) {
            null
        } ?: "0.0.0.0"
        // The footer is formatted with the address and the SDK level.
        tvDeviceInfo.text = getString(R.string.device_info_footer, deviceIp, Build.VERSION.SDK_INT)
        tvState.setText(R.string.not_certified)
        applyThemeColors()
        updateAutoTestVisibility()

        // The number passed to LoginClickListener identifies the control: 0 auto test, 1 password
        // toggle, 2 back, 3 activate.
        btnAutoTest.setOnClickListener { v ->
            LoginClickListener(this, 0).onClick(v)
        }

        ivTogglePassword.setOnClickListener { v ->
            LoginClickListener(this, 1).onClick(v)
        }

        findViewById<View>(R.id.btn_back_layout_title_bar_common)?.setOnClickListener { v->
            LoginClickListener(this, 2).onClick(v)
        }

        btnActive.setOnClickListener { v ->
            LoginClickListener(this, 3).onClick(v)
        }

        // Both coroutines run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { loadSessionImages(this@RenbeLioLoginActivity) }
        lifecycleScope.launch(block = LoginStateCollector(this))
    }

    override fun onResume() {
        super.onResume()
        // Each resume resets the retry counter and restarts polling, but only when no login is
        // stored.
        if (::session.isInitialized && !session.isLoggedIn()) {
            retryCount = 0
            countdownJob?.cancel(null)
            countdownJob = lifecycleScope.launch { LoginPollCoroutine(this@RenbeLioLoginActivity).run() }
        }
    }

    override fun onPause() {
        // Polling stops while paused, and the countdown text is hidden until the next resume
        // starts it again.
        countdownJob?.cancel(null)
        tvPanelCountdown?.isVisible = false
        super.onPause()
    }


    fun applyThemeColors() {
        val primary = ScreenUtils.loadPrimaryColor(session)
        val accent = ScreenUtils.loadAccentColor(session)
        ivTogglePassword.imageTintList = ColorStateList.valueOf(primary)
        // The outline goes on each field's parent. The safe cast passes null when the parent is
        // not a View.
        ScreenUtils.applyOutlineBackground(primary, edtUserName.parent as? View)
        ScreenUtils.applyOutlineBackground(primary, edtPassword.parent as? View)
        btnActive.background = ScreenUtils.createSelectorDrawable(btnActive, primary, accent, true, 18f)
        btnAutoTest.background = ScreenUtils.createSelectorDrawable(btnAutoTest, primary, accent, false, 18f)
    }

    fun updateAutoTestVisibility() {
        // The auto-test button stays hidden unless this preference is set to true.
        val enabled = session.prefs.getBoolean("auto_test_enabled", false)
        btnAutoTest.isVisible = enabled
    }

    /**
     * This does nothing while a login or the auto test runs, and it leaves the state unchanged
     * when no status is returned.
     */
    suspend fun handleActivationStatus(activity: RenbeLioLoginActivity = this) {
        // The activity parameter defaults to this and is passed only to LoginManager.checkLogin.
        if (loginFinished || autoTestRunning) {
            return
        }
        // A null status leaves the state text as it is.
        val status = LoginManager.checkLogin(activity, session) ?: return
        val forceLoginNeeded = LoginManager.isForceLoginNeeded(status, session)

        // A blocked status wins over every other case and never starts a login.
        if (status.isBlocked) {
            tvState.setText(R.string.login_blocked)
            return
        }

        // Log in with the panel's credentials once activated, unless this code was already handled
        val shouldAutoLogin = status.isActive
                && status.isAwaitingActivation
                && !status.isBlocked
                && (session.deviceRev < 0 || status.code > session.deviceRev || LoginManager.isForceLoginNeeded(status, session))
                && (forceLoginNeeded || pendingCode == null || status.code != pendingCode)

        // Example: with deviceRev 3, status.code 5, pendingCode null, and an active status
        // awaiting activation, the auto-login runs. With pendingCode 5 and no forced login, it is
        // skipped. A deviceRev below 0 passes the revision test for any code.
        if (shouldAutoLogin) {
            val versionCode = status.code
            if (forceLoginNeeded) {
                // status.seenAt is stored under force_login_seen only for forced logins.
                session.prefs.edit().putLong("force_login_seen", status.seenAt).apply()
            }
            tvState.setText(if (forceLoginNeeded) R.string.login_panel_forced else R.string.login_panel_activating)
            edtUserName.setText(status.username)
            edtPassword.setText(status.password)
            // pendingCode is not changed here, and only lastSeenCode records the code being acted
            // on.
            lastSeenCode = versionCode
            // The login uses the panel's credentials, the stored DNS list and the server URL that
            // LoginManager derives from the status.
            viewModel.login(
                status.username,
                status.password,
                session.getDnsList(),
                LoginManager.assignedServerUrl(status)
            )
        } else {
            // This branch is taken once retryCount is 9 or more. retryCount is not incremented in
            // this method.
            if (retryCount + 1 >= 10) {
                tvState.text = getString(R.string.login_remote_wait, 10)
            } else {
                // Otherwise the message depends on the status. Not awaiting shows the waiting
                // message, and a code different from pendingCode asks the user to enter
                // credentials or wait. A code equal to pendingCode leaves the text unchanged.
                if (!status.isAwaitingActivation) {
                    tvState.setText(R.string.login_waiting_activation)
                    return
                }
                if (pendingCode == null || status.code != pendingCode) {
                    tvState.setText(R.string.login_enter_or_wait)
                    return
                }
            }
        }
    }
}
