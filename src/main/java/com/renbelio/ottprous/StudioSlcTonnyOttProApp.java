/*
 * Sets up process-wide state when the app starts and supplies Coil with its shared image loader.
 * onCreate initializes ResultUtils with the application and registers a DialogCleanupCallbacks
 * listener that receives lifecycle events from every activity. newImageLoader builds an OkHttp
 * client with a custom DNS resolver, redirect following, connection retries and timeouts, and
 * passes that builder through TlsSocketConfigurator. It then wraps the built client in an
 * ImageLoader with memory and disk caches.
 */
package com.renbelio.ottprous;

import app.core.DialogCleanupCallbacks;
import app.core.DialogShowHelper;
import app.core.DnsResolver;
import app.core.ImageCacheFactory;
import app.core.ResultUtils;
import app.core.TlsSocketConfigurator;

import android.app.Application;
import android.graphics.Bitmap;

import coil.ImageLoader;
import coil.ImageLoaderFactory;
import okhttp3.OkHttpClient;

import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class StudioSlcTonnyOttProApp extends Application implements ImageLoaderFactory {
    public static final int STABLE = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        ResultUtils.initialize(this);
        Set items = DialogShowHelper.items;
        registerActivityLifecycleCallbacks(new DialogCleanupCallbacks());
    }

    @Override
    public ImageLoader newImageLoader() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.dns(DnsResolver.INSTANCE);
        builder.followRedirects(true);
        builder.followSslRedirects(true);
        builder.retryOnConnectionFailure(true);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // A connection attempt is abandoned after 8 seconds and a stalled read after 15, so a slow
        // image host cannot hold a request open indefinitely.
        builder.connectTimeout(8L, timeUnit);
        builder.readTimeout(15L, timeUnit);
        OkHttpClient.Builder configuredBuilder = TlsSocketConfigurator.configure(builder);
        // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, which halves bitmap memory
        // but drops transparency. With respectCacheHeaders(false), the disk cache keeps images
        // whatever the server's cache headers say.
        return new ImageLoader.Builder(this).okHttpClient(configuredBuilder.build()).bitmapConfig(Bitmap.Config.RGB_565).memoryCache(new ImageCacheFactory(this, 0)).diskCache(new ImageCacheFactory(this, 1)).crossfade(true).respectCacheHeaders(false).build();
    }
}
