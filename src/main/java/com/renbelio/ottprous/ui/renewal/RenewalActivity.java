/*
 * Shows the account renewal screen. It displays the user, the server name, a status badge and the
 * expiry date from SessionStore, and decides whether a pay button, a QR code and a support line
 * appear. onCreate finds the views, colors the buttons, attaches ButtonClickListener instances,
 * binds both info sections, posts an ActionRunnable and launches AccountLoadCoroutine. onResume
 * launches a StatusObserveCoroutine into pollJob, replacing any earlier one, and onPause cancels
 * it. The intent's blocked flag, together with the session's panel-block and expiry state, feeds
 * needsRenewal, which both bind methods consult. Every field read checks for null and throws
 * UninitializedPropertyAccessException, so these methods must run only after onCreate has assigned
 * the fields.
 */
package com.renbelio.ottprous.ui.renewal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.core.AppConfig;
import app.core.ButtonClickListener;
import app.core.RenewalStatusCheck;
import kotlinx.coroutines.Job;
import app.core.AccountLoadCoroutine;
import app.core.ScreenUtils;
import app.core.StatusObserveCoroutine;
import app.core.QrCodeGenerator;
import app.core.ActionRunnable;
import app.core.ResultUtils;
import app.core.SessionStore;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;

import com.turbodev.turboott.R;

public final class RenewalActivity extends AppCompatActivity {
    public static final int INITIAL_STATE;
    /**
     * Assigned in onCreate before any bind method runs; a read before that throws.
     */
    public SessionStore session;
    public TextView tvUser;
    public TextView tvBadge;
    public TextView tvExp;
    public TextView tvMessage;
    public TextView tvWhatsapp;
    public TextView btnPay;
    public TextView btnCheck;
    public TextView btnBack;
    public View llQr;
    public ImageView ivQr;
    /**
     * Status-observer job for the current foreground period; onResume replaces it and onPause
     * cancels it.
     */
    public Job pollJob;
    /**
     * While true, checkRenewal returns at once, so repeated presses don't start overlapping
     * checks.
     */
    public boolean isChecking;
    /**
     * Taken from the intent extra extra_renew_blocked, defaulting to false; when true it forces
     * the blocked badge and makes needsRenewal return true whatever the session says.
     */
    public boolean blocked;
    /** The user pressed pay; kept in the session (renewal_pending) until a renewal is applied. */
    public boolean renewalPending;
    /** Set once a renewal is confirmed; the status polling stops. */
    public boolean renewalApplied;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Fills the user line, badge and expiry line. The user text is the username, or an em dash
     * when it is blank, plus a server label when one resolves. The badge reads blocked, expired or
     * active, and its color and the check button's visibility both follow needsRenewal.
     */
    public final void bindAccountInfo() {
        SessionStore session = this.session;
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
        String serverUrl = session.getServerUrl();
        // The session's server URL is used, or AppConfig.baseUrl when it is blank, and is passed
        // through ResultUtils.normalize to form the lookup key; a blank key becomes null.
        String dnsName = ResultUtils.normalize(StringsKt.isBlank(serverUrl) ? AppConfig.baseUrl : serverUrl);
        if (StringsKt.isBlank(dnsName)) {
            dnsName = null;
        }
        String finalServerDnsName;
        // No server label is shown when the key is null, when getDnsNames has no entry for it, or
        // when the entry is blank; the suffix "  •  <label>" is appended only for a non-blank
        // name.
        if (dnsName == null || (finalServerDnsName = (String) session.getDnsNames().get(dnsName)) == null || StringsKt.isBlank(finalServerDnsName)) {
            finalServerDnsName = null;
        }
        TextView tvUser = this.tvUser;
        if (tvUser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvUser");
            throw null;
        }
        SessionStore session1 = this.session;
        if (session1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
        String username = session1.getUsername();
        String userText = this.getString(R.string.thunder_account_user,
                StringsKt.isBlank(username) ? "\u2014" : username);
        tvUser.setText(userText + (finalServerDnsName != null
                ? "  •  " + this.getString(R.string.renew_server_label, finalServerDnsName) : ""));
        SessionStore session2 = this.session;
        if (session2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
        boolean isExpired = session2.isExpired();
        TextView tvBadge = this.tvBadge;
        if (tvBadge == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvBadge");
            throw null;
        }
        int badgeText;
        // The blocked state wins over the expired/active state: either the intent flag or the
        // session's panel block produces renew_blocked.
        if (!this.blocked) {
            SessionStore session3 = this.session;
            if (session3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            if (!session3.isPanelBlocked()) {
                badgeText = isExpired ? R.string.renew_expired : R.string.renew_active;
            } else {
                badgeText = R.string.renew_blocked;
            }
        } else {
            badgeText = R.string.renew_blocked;
        }
        tvBadge.setText(badgeText);
        View tvBadgeBg = this.tvBadge;
        if (tvBadgeBg == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvBadge");
            throw null;
        }
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setCornerRadius(40.0F);
        // The pill shape uses a 40 px corner radius, with one fixed color when renewal is needed
        // and another otherwise.
        badgeBackground.setColor(needsRenewal() ? -2937041 : -13730510);
        tvBadgeBg.setBackground(badgeBackground);
        View btnCheck = this.btnCheck;
        if (btnCheck == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCheck");
            throw null;
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so checking by hand is offered only when renewal
        // is needed.
        btnCheck.setVisibility(needsRenewal() ? 0 : 8);
        SessionStore session3 = this.session;
        if (session3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
        // The raw exp_date preference is trimmed and parsed; an empty or non-numeric value yields
        // null and no day count is appended.
        String expDateRaw = session3.prefs.getString("exp_date", "");
        Long expTimestamp = StringsKt.toLongOrNull(StringsKt.trim(expDateRaw == null ? "" : expDateRaw).toString());
        Long remainingDays;
        if (expTimestamp != null) {
            long timestamp = expTimestamp;
            // Values below 10^10 are seconds, larger ones milliseconds
            remainingDays = ((timestamp < 10000000000L ? timestamp * 1000L : timestamp) - System.currentTimeMillis()) / 86400000L;
        } else {
            remainingDays = null;
        }
        TextView tvExp = this.tvExp;
        if (tvExp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvExp");
            throw null;
        }
        SessionStore session4 = this.session;
        if (session4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
        // The day suffix appears only when the session is not expired: 0 gives " (vence hoje)", 1
        // gives " (1 dia)" and any other n gives " (n dias)".
        tvExp.setText(getString(R.string.thunder_account_exp, session4.getExpiryDate()) + (remainingDays != null && !isExpired
                ? remainingDays.longValue() == 0L ? " (vence hoje)"
                : remainingDays.longValue() == 1L ? " (1 dia)" : " (" + remainingDays + " dias)" : ""));
    }

    /** Re-binds the account and payment views from the session. */
    public final void refreshInfo() {
        bindAccountInfo();
        bindPaymentState();
    }

    /**
     * Decides the pay button, its label, the guidance message and the support line. A payment link
     * counts only when the URL starts with "http", compared case-sensitively because ignoreCase is
     * false.
     */
    public final void bindPaymentState() {
        SessionStore session = this.session;
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
        String paymentUrl = session.getRenewalPaymentUrl();
        boolean hasPaymentLink = StringsKt.startsWith(paymentUrl, "http", false);
        SessionStore session1 = this.session;
        if (session1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
        boolean noPaymentQr = StringsKt.isBlank(session1.getPaymentQr());
        TextView btnPay = this.btnPay;
        if (btnPay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPay");
            throw null;
        }
        boolean showPay;
        // Without a link, the pay button appears only in TV mode with a stored payment QR image;
        // with a link it always appears.
        if (!hasPaymentLink) {
            SessionStore session2 = this.session;
            if (session2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            showPay = session2.isTvMode() && !noPaymentQr;
        } else {
            showPay = true;
        }
        btnPay.setVisibility(showPay ? 0 : 8);
        TextView btnPayText = this.btnPay;
        if (btnPayText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPay");
            throw null;
        }
        SessionStore session2 = this.session;
        if (session2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
        // In TV mode the same button reads as generating a QR code; otherwise it reads as paying
        // now.
        btnPayText.setText(session2.isTvMode() ? R.string.renew_generate_qr : R.string.renew_pay_now);
        TextView tvMessage = this.tvMessage;
        if (tvMessage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvMessage");
            throw null;
        }
        // renew_no_link stays when neither a link nor a QR exists, and also for a mobile session
        // that has only a QR image.
        int messageText = R.string.renew_no_link;
        resolveMessage:
        if (hasPaymentLink || !noPaymentQr) {
            if (!this.needsRenewal()) {
                SessionStore session3 = this.session;
                if (session3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("session");
                    throw null;
                }
                if (session3.isTvMode()) {
                    messageText = R.string.renew_msg_tv_active;
                    break resolveMessage;
                }
            }
            if (!this.needsRenewal() && hasPaymentLink) {
                messageText = R.string.renew_msg_mobile_active;
            } else {
                SessionStore session3 = this.session;
                if (session3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("session");
                    throw null;
                }
                if (session3.isTvMode()) {
                    messageText = R.string.renew_msg_tv;
                } else if (hasPaymentLink) {
                    messageText = R.string.renew_msg_mobile;
                }
            }
        }
        tvMessage.setText(messageText);
        TextView tvWhatsapp = this.tvWhatsapp;
        if (tvWhatsapp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvWhatsapp");
            throw null;
        }
        SessionStore session3 = this.session;
        if (session3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
        // The support line is hidden when the stored number is blank; its text is set either way.
        tvWhatsapp.setVisibility(StringsKt.isBlank(session3.getWhatsappNumber()) ? 8 : 0);
        TextView tvWhatsappText = this.tvWhatsapp;
        if (tvWhatsappText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvWhatsapp");
            throw null;
        }
        SessionStore session4 = this.session;
        if (session4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
        tvWhatsappText.setText("Suporte (WhatsApp): ".concat(session4.getWhatsappNumber()));
    }

    /**
     * Starts a RenewalStatusCheck coroutine in the lifecycle scope; with showStatus set, the
     * message first switches to the checking text so the user sees progress.
     */
    public final void checkRenewal(boolean showStatus) {
        if (this.isChecking) {
            return;
        }
        if (showStatus) {
            TextView tvMessage = this.tvMessage;
            if (tvMessage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvMessage");
                throw null;
            }
            tvMessage.setText(R.string.renew_checking);
        }
        // The flag is raised before the launch, so a second call made while this check is pending
        // returns early.
        this.isChecking = true;
        // EmptyCoroutineContext adds nothing to lifecycleScope's own context, so the check starts
        // on the main dispatcher and is cancelled when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RenewalStatusCheck(this, showStatus));
    }

    /**
     * Returns false only when the intent flag, the panel block and the expiry flag are all clear;
     * the session is re-read on every call, so the result follows the latest stored state.
     */
    public final boolean needsRenewal() {
        if (!this.blocked) {
            SessionStore session = this.session;
            if (session == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            if (!session.isPanelBlocked()) {
                SessionStore session1 = this.session;
                if (session1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("session");
                    throw null;
                }
                if (!session1.isExpired()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Fills the QR view and reveals its container. A payment link is rendered locally into a
     * bitmap; without a link, the stored payment QR URL is loaded through Coil.
     */
    public final void loadQrCode() {
        SessionStore session = this.session;
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
        String paymentUrl = session.getRenewalPaymentUrl();
        if (StringsKt.startsWith(paymentUrl, "http", false)) {
            View qrView = this.ivQr;
            if (qrView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivQr");
                throw null;
            }
            // The view's layout-params width is passed as the bitmap size; a null bitmap returns
            // before the container is shown.
            Bitmap qrBitmap = QrCodeGenerator.generate(qrView.getLayoutParams().width, paymentUrl);
            if (qrBitmap == null) {
                return;
            }
            ImageView qrImage = this.ivQr;
            if (qrImage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivQr");
                throw null;
            }
            qrImage.setImageBitmap(qrBitmap);
        } else {
            SessionStore session1 = this.session;
            if (session1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            // With neither a link nor a stored QR URL there is nothing to show, so the container
            // stays as it is.
            if (StringsKt.isBlank(session1.getPaymentQr())) {
                return;
            }
            ImageLoader imageLoader = Coil.imageLoader(this);
            ImageRequest.Builder builder = new ImageRequest.Builder(this);
            SessionStore session2 = this.session;
            if (session2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            ImageRequest.Builder dataBuilder = builder.data(session2.getPaymentQr());
            ImageView qrTarget = this.ivQr;
            if (qrTarget == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivQr");
                throw null;
            }
            // The Coil load is asynchronous, so the container becomes visible before the image
            // arrives.
            imageLoader.enqueue(dataBuilder.target(qrTarget).build());
        }
        View llQr = this.llQr;
        if (llQr == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llQr");
            throw null;
        }
        llQr.setVisibility(0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(bundle);
        setContentView(R.layout.activity_renewal);
        Window window = this.getWindow();
        View decorView = this.getWindow().getDecorView();
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        // Hides the system bars; a swipe shows them for a while.
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        insetsController.hide(WindowInsetsCompat.Type.systemBars());
        // The session must exist before the blocked flag, the wallpaper, the colors and the bind
        // calls below are used.
        this.session = new SessionStore(this);
        // Read before bindAccountInfo so the first badge and button state already reflect a
        // blocked launch.
        this.blocked = this.getIntent().getBooleanExtra("extra_renew_blocked", false);
        this.tvUser = this.findViewById(R.id.tv_renew_user);
        this.tvBadge = this.findViewById(R.id.tv_renew_badge);
        this.tvExp = this.findViewById(R.id.tv_renew_exp);
        this.tvMessage = this.findViewById(R.id.tv_renew_message);
        this.tvWhatsapp = this.findViewById(R.id.tv_renew_whatsapp);
        this.btnPay = this.findViewById(R.id.btn_renew_pay);
        this.btnCheck = this.findViewById(R.id.btn_renew_check);
        this.btnBack = this.findViewById(R.id.btn_renew_back);
        this.llQr = this.findViewById(R.id.ll_renew_qr);
        this.ivQr = this.findViewById(R.id.iv_renew_qr);
        SessionStore session = this.session;
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
        if (!StringsKt.isBlank(session.getWall())) {
            ImageView wallView = this.findViewById(R.id.iv_renew_wallpaper);
            SessionStore session1 = this.session;
            if (session1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            String wall = session1.getWall();
            if (wallView != null && !StringsKt.isBlank(wall)) {
                ImageLoader imageLoader = Coil.imageLoader(wallView.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(wallView.getContext()).data(wall).target(wallView);
                builder.crossfade(false);
                builder.diskCachePolicy(CachePolicy.ENABLED);
                builder.memoryCachePolicy(CachePolicy.ENABLED);
                imageLoader.enqueue(builder.build());
            }
        } else {
            ((ImageView) this.findViewById(R.id.iv_renew_wallpaper)).setImageResource(R.drawable.bg_thunder_lightning);
        }
        SessionStore session1 = this.session;
        if (session1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
        int primary = ScreenUtils.Companion.loadPrimaryColor(session1);
        SessionStore session2 = this.session;
        if (session2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
        int accent = ScreenUtils.Companion.loadAccentColor(session2);
        View btnPay = this.btnPay;
        if (btnPay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPay");
            throw null;
        }
        // All three buttons get selector backgrounds from the same session colors; only the pay
        // button passes true.
        btnPay.setBackground(ScreenUtils.Companion.createSelectorDrawable(btnPay, primary, accent, true, 18.0F));
        View btnCheck = this.btnCheck;
        if (btnCheck == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCheck");
            throw null;
        }
        btnCheck.setBackground(ScreenUtils.Companion.createSelectorDrawable(btnCheck, primary, accent, false, 18.0F));
        View btnBack = this.btnBack;
        if (btnBack == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnBack");
            throw null;
        }
        btnBack.setBackground(ScreenUtils.Companion.createSelectorDrawable(btnBack, primary, accent, false, 18.0F));
        View payButton = this.btnPay;
        if (payButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPay");
            throw null;
        }
        // Each button gets a ButtonClickListener holding this activity and its own index: 0 for
        // pay, 1 for check and 2 for back.
        payButton.setOnClickListener(new ButtonClickListener(this, 0));
        View checkButton = this.btnCheck;
        if (checkButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCheck");
            throw null;
        }
        checkButton.setOnClickListener(new ButtonClickListener(this, 1));
        View backButton = this.btnBack;
        if (backButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnBack");
            throw null;
        }
        backButton.setOnClickListener(new ButtonClickListener(this, 2));
        // The views are bound from the cached session first, before the posted runnable and the
        // account-load coroutine can change anything.
        this.bindAccountInfo();
        this.bindPaymentState();
        View postTarget = this.btnPay;
        if (postTarget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPay");
            throw null;
        }
        // View.post queues the runnable on the main thread, so it runs after onCreate returns
        // rather than inline.
        postTarget.post(new ActionRunnable(22, this));
        // The account load runs in the lifecycle scope, so it is cancelled if the activity is
        // destroyed first.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountLoadCoroutine(this));
    }

    @Override
    public final void onPause() {
        // Status observation stops whenever the screen leaves the foreground; onResume starts a
        // fresh observer.
        Job job = this.pollJob;
        if (job != null) {
            job.cancel(null);
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Any earlier observer is cancelled before a new one is launched, so repeated resumes
        // replace the job rather than stacking several.
        Job job = this.pollJob;
        if (job != null) {
            job.cancel(null);
        }

        this.pollJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StatusObserveCoroutine(this));
    }
}
