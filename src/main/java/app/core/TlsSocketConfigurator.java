/*
 * Applies a shared SSL socket factory, a trust manager and a new hostname verifier to an OkHttp
 * client builder. The trust manager is read from OkHttp's platform once at class load and the SSL
 * context is built lazily on first use, so every configured builder shares both. Any throwable is
 * caught as a Kotlin Result failure and the builder that was passed in comes back.
 */
package app.core;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

public abstract class TlsSocketConfigurator {
    /**
     * Read once at class load and handed to every builder alongside the socket factory.
     */
    public static final X509TrustManager sharedTrustManager = Platform.Companion.get().platformTrustManager();
    /**
     * Built on the first getValue rather than at class load, then reused.
     */
    public static final Lazy sslContext = LazyKt.lazy(new NetworkObjectInitializer(13));

    // Returns the builder unchanged if the configuration fails.
    public static OkHttpClient.Builder configure(OkHttpClient.Builder builder) {
        Object result;
        try {
            // If building the context throws, the catch below records a failure; Kotlin's lazy
            // stores only a successful value, so the next call tries again.
            Object value = TlsSocketConfigurator.sslContext.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            SSLSocketFactory newSocketFactory = ((SSLContext)value).getSocketFactory();
            Intrinsics.checkNotNullExpressionValue(newSocketFactory, "getSocketFactory(...)");
            X509TrustManager defaultTrustManager = TlsSocketConfigurator.sharedTrustManager;
            // The builder drops its cached routes and derives the chain cleaner from this trust
            // manager whenever the socket factory, trust manager or verifier changes.
            builder.sslSocketFactory(newSocketFactory, defaultTrustManager);
            // A new verifier instance for each configured builder.
            HostVerifier hostVerifier = new HostVerifier();
            builder.hostnameVerifier(hostVerifier);
            result = builder;
        }
        catch(Throwable exception) {
            result = ResultKt.createFailure(exception);
        }
        // On failure the same builder object is returned, so any settings applied before the throw
        // stay on it.
        return (OkHttpClient.Builder)(result instanceof Result.Failure ? builder : result);
    }
}
