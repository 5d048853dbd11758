/*
 * Shows the splash screen and hands off either to login or to a routing coroutine. Without a
 * logged-in session it starts RenbeLioLoginActivity and finishes at once. Otherwise it loads
 * the wallpaper and logo through Coil from URLs held by SessionStore, falling back to bundled
 * drawables when a URL is blank. It then copies the server URL into AppConfig, colors the progress
 * bar and pulses the logo. Last, it launches SplashRouteCoroutine in the lifecycle scope with the
 * session and the status, image and progress views.
 */
package com.renbelio.ottprous.ui.splash;

import kotlin.text.StringsKt;

import app.core.AppConfig;
import app.core.ResultUtils;
import app.core.ScreenUtils;
import app.core.SessionStore;
import app.core.SplashRouteCoroutine;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;

import com.renbelio.ottprous.ui.login.RenbeLioLoginActivity;
import com.turbodev.turboott.R;

public final class StudioLiveSlcSplashActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        super.onCreate(savedInstanceState);
        ResultUtils.initActivity(this);
        SessionStore session = new SessionStore(this);

        setContentView(R.layout.activity_splash);



        // finish removes the splash from the back stack. The return skips all view setup, so no
        // images load and no coroutine starts for a logged-out user.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(StudioLiveSlcSplashActivity.this, RenbeLioLoginActivity.class));
            finish();
            return;
        }
        ImageView ivLogo = findViewById(R.id.iv_splash_logo);

        TextView statusText = findViewById(R.id.tv_splash_status);
        TextView percentText = findViewById(R.id.tv_splash_percent);
        ProgressBar progressBar = findViewById(R.id.pb_splash);
        ImageView ivWall = findViewById(R.id.iv_splash_wallpaper);


        // A blank wallpaper URL uses the bundled wallpaper instead of a network load.
        if (!StringsKt.isBlank(session.getWall())) {
            String wallUrl = session.getWall();

            if (ivWall != null && !StringsKt.isBlank(wallUrl)) {

                ImageLoader imageLoader = Coil.imageLoader(ivWall.getContext());

                // Disk and memory caching are both on, so a repeat launch with the same URL can be
                // served without downloading again. Crossfade is off, so the image appears at
                // once.
                ImageRequest request = new ImageRequest.Builder(ivWall.getContext())
                        .data(wallUrl)
                        .target(ivWall)
                        .crossfade(false)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .build();

                imageLoader.enqueue(request);
            }
        }
        else
        {
            ivWall.setImageResource(R.drawable.bg_thunder_lightning);
        }
        if (!StringsKt.isBlank(session.getLogo())) {
            String logoUrl = session.getLogo();
            if (ivLogo != null) {
                if (StringsKt.isBlank(logoUrl)) {
                    ivLogo.setImageResource(R.drawable.logo_ott_player);
                } else {

                    ImageLoader imageLoader = Coil.imageLoader(ivLogo.getContext());

                    // Placeholder and error both use the bundled logo, so the view is never left
                    // empty while loading or after a failed load.
                    ImageRequest request = new ImageRequest.Builder(ivLogo.getContext())
                            .data(logoUrl)
                            .target(ivLogo)
                            .crossfade(false)
                            .placeholder(R.drawable.logo_ott_player)
                            .error(R.drawable.logo_ott_player)
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .build();

                    imageLoader.enqueue(request);
                }
            }
        }
        else
        {
            ivLogo.setImageResource(R.drawable.logo_ott_player);
        }
        // Assigned before the coroutine is launched below.
        AppConfig.baseUrl = session.getServerUrl();
        // The primary and accent colors are loaded from the same session that supplied the images.
        ScreenUtils.Companion.applyProgressColors(progressBar, ScreenUtils.Companion.loadPrimaryColor(session), ScreenUtils.Companion.loadAccentColor(session));

        // Alpha runs from 0.45 to 1 in 900 ms and then back, forever, so one full pulse takes 1800
        // ms.
        ObjectAnimator fade = ObjectAnimator.ofFloat(ivLogo, "alpha", 0.45f, 1f);
        fade.setDuration(900);
        fade.setRepeatMode(ValueAnimator.REVERSE);
        fade.setRepeatCount(ObjectAnimator.INFINITE);
        fade.setInterpolator(new AccelerateDecelerateInterpolator());
        fade.start();

        // Launched last, after every view it receives has been set up.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashRouteCoroutine(session, statusText, this, ivWall, ivLogo, progressBar));

    }

}
