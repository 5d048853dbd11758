/*
 * Lazily builds one network object per kind. Kind 4 gets an OkHttpClient with 3-second connect and
 * read timeouts, and any other kind gets a TLS SSLContext.
 */
package app.core;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

/** Lazily built network objects: kind 4 the DNS-over-HTTPS client, kind 13 the TLS context. */
public final class NetworkObjectInitializer implements Function0<Object> {
    private final int kind;

    public NetworkObjectInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 4) {
            return new OkHttpClient.Builder().connectTimeout(3L, TimeUnit.SECONDS).readTimeout(3L, TimeUnit.SECONDS).build();
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Only the shared trust manager is installed. Null key managers and a null random
            // source leave the platform defaults in place.
            context.init(null, new TrustManager[]{TlsSocketConfigurator.sharedTrustManager}, null);
            return context;
        } catch (Exception e) {
            // Checked failures from getInstance or init reach the caller as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
