package app.core;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public abstract class TlsSocketConfigurator {
    public static final SharedState sharedState = new SharedState();
    /**
     * Built on first use and shared by every later configure call.
     */
    public static final LazyValue sslContext = ResultUtils.lazy(new ActionListener(13));

    // Returns the builder unchanged if the configuration fails.
    public static ClientBuilder configure(ClientBuilder builder) {
        Object result;
        try {
            Object value = TlsSocketConfigurator.sslContext.getValue();
            Checks.checkNotNullValue(value, "getValue(...)");
            SSLSocketFactory newSocketFactory = ((SSLContext)value).getSocketFactory();
            Checks.checkNotNullValue(newSocketFactory, "getSocketFactory(...)");
            SSLSocketFactory oldSocketFactory = builder.sslSocketFactory;
            SharedState tlsSpecs = TlsSocketConfigurator.sharedState;
            // Cached routes are dropped whenever the socket factory or trust manager differs from
            // what the builder already holds.
            if(!newSocketFactory.equals(oldSocketFactory) || !tlsSpecs.equals(builder.trustManager)) {
                builder.routeCache = null;
            }
            builder.sslSocketFactory = newSocketFactory;
            // The chain cleaner is derived from the same trust manager stored on the next line.
            builder.chainCleaner = TlsPlatform.current.chainCleaner(tlsSpecs);
            builder.trustManager = tlsSpecs;
            HostVerifier hostVerifier = new HostVerifier();
            // A fresh verifier also resets routeCache unless it equals the builder's current one.
            if(!hostVerifier.equals(builder.hostVerifier)) {
                builder.routeCache = null;
            }
            builder.hostVerifier = hostVerifier;
            result = builder;
        }
        catch(Throwable exception) {
            result = ResultUtils.createFailure(exception);
        }
        return (ClientBuilder)(result instanceof Failure ? builder : result);
    }
}
