/*
 * Creates Coil's image caches on demand. Kind 0 builds the memory cache, and any other kind builds
 * the disk cache.
 */
package app.core;

import android.content.Context;

import java.io.File;

import coil.disk.DiskCache;
import coil.memory.MemoryCache;
import kotlin.jvm.functions.Function0;

/** Builds Coil's caches: kind 0 the memory cache, kind 1 the disk cache. */
public final class ImageCacheFactory implements Function0 {
    private final Context context;
    private final int kind;

    public ImageCacheFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            // The memory cache is capped at a fifth of the memory Coil judges available to the
            // app.
            return new MemoryCache.Builder(context).maxSizePercent(0.20).build();
        }
        // The disk cache lives in image_cache under the app cache directory, capped at 100 × 1024
        // × 1024 = 104,857,600 bytes.
        return new DiskCache.Builder().directory(new File(context.getCacheDir(), "image_cache")).maxSizeBytes(100L * 1024 * 1024).build();
    }
}
