/*
 * Runs the landscape splash screen. It fills a wallpaper and a logo from URLs stored in
 * SessionStore, loading them with Coil or falling back to bundled drawables when a URL is blank.
 * It also tints the progress bar with the session's primary and accent colors and pulses the logo.
 * Finally it starts a SplashLoader coroutine on Dispatchers.IO in the lifecycle scope, handing it
 * the status text, the progress bar and the percent text. The animator field links onCreate, which
 * starts it, with onDestroy, which cancels it.
 */
package com.renbelio.ottprous.ui.loader;

import app.core.ScreenUtils;
import app.core.SplashLoader;
import app.core.SessionStore;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import coil.Coil;
import coil.request.CachePolicy;
import coil.request.ImageRequest;

import com.turbodev.turboott.R;

public final class RenbeLioLoaderActivity extends AppCompatActivity {
    /**
     * Created and started in onCreate and cancelled in onDestroy, so onDestroy relies on onCreate
     * having assigned it.
     */
    private ObjectAnimator animator;

    @Override
    public final void onCreate(Bundle bundle) {
        // Landscape is requested before any view is created or inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        ImageView logoView = findViewById(R.id.iv_splash_logo);
        TextView statusView = findViewById(R.id.tv_splash_status);
        TextView percentView = findViewById(R.id.tv_splash_percent);
        ProgressBar progressBar = findViewById(R.id.pb_splash);
        ImageView wallpaperView = findViewById(R.id.iv_splash_wallpaper);
        final SessionStore sessionStore = new SessionStore(this);
        // A blank stored wallpaper URL falls back to the bundled background. Otherwise Coil loads
        // the URL into the view with memory and disk caching and no crossfade.
        if (!StringsKt.isBlank(sessionStore.getWall())) {
            final String wallpaperUrl = sessionStore.getWall();
            if (wallpaperView != null && !StringsKt.isBlank(wallpaperUrl)) {
                Coil.imageLoader(wallpaperView.getContext()).enqueue(new ImageRequest.Builder(wallpaperView.getContext()).data(wallpaperUrl).target(wallpaperView).crossfade(false).diskCachePolicy(CachePolicy.ENABLED).memoryCachePolicy(CachePolicy.ENABLED).build());
            }
        } else {
            wallpaperView.setImageResource(R.drawable.bg_thunder_lightning);
        }
        if (!StringsKt.isBlank(sessionStore.getLogo())) {
            final String logoUrl = sessionStore.getLogo();
            if (logoView != null) {
                if (StringsKt.isBlank(logoUrl)) {
                    logoView.setImageResource(R.drawable.logo_ott_player);
                } else {
                    // The bundled logo serves as both placeholder and error image, so it shows
                    // while the download runs and stays if the download fails.
                    Coil.imageLoader(logoView.getContext()).enqueue(new ImageRequest.Builder(logoView.getContext()).data(logoUrl).target(logoView).crossfade(false).placeholder(R.drawable.logo_ott_player).error(R.drawable.logo_ott_player).diskCachePolicy(CachePolicy.ENABLED).memoryCachePolicy(CachePolicy.ENABLED).build());
                }
            }
        } else {
            logoView.setImageResource(R.drawable.logo_ott_player);
        }
        // The progress bar takes the session's primary and accent colors, the same pair the
        // renewal screen uses for its buttons.
        ScreenUtils.Companion.applyProgressColors(progressBar, ScreenUtils.Companion.loadPrimaryColor(sessionStore), ScreenUtils.Companion.loadAccentColor(sessionStore));
        // Pulsing logo while loading
        animator = ObjectAnimator.ofFloat(logoView, "alpha", 0.45f, 1.0f);
        animator.setDuration(900L);
        // REVERSE with an infinite count fades 0.45 to 1.0 and back, 900 ms each way, so one full
        // pulse takes 1.8 s until the activity is destroyed, which cancels it.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        // Because the loader runs in lifecycleScope, it is cancelled when the activity is
        // destroyed; it writes progress through the three views it is given.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SplashLoader(this, sessionStore, statusView, progressBar, percentView));
    }

    @Override
    protected void onDestroy() {
        // Without this cancel the infinitely repeating animator would keep running and keep a
        // reference to the logo view.
        animator.cancel();
        super.onDestroy();
    }
}
