/*
 * Adapts a platform trust manager so that it returns the verified certificate chain for a host,
 * delegating chain building to X509TrustManagerExtensions. Equality and hashing use the identity
 * of the wrapped trust manager, so two wrappers around the same instance compare equal.
 */
package app.core;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public final class TrustManagerWrapper extends LifecycleScopeKt {
	public final X509TrustManager trustManager;
	public final X509TrustManagerExtensions trustManagerExtensions;

	public TrustManagerWrapper(X509TrustManager trustManager, X509TrustManagerExtensions trustManagerExt)
	{
		this.trustManager = trustManager;
		this.trustManagerExtensions = trustManagerExt;
	}

	@Override
	public final boolean equals(Object other) {
		return
        other instanceof TrustManagerWrapper
            && ((TrustManagerWrapper) other).trustManager
                == this.trustManager;
	}

	@Override
	public final int hashCode() {
		return System.identityHashCode(this.trustManager);
	}

  /**
   * Verifies the given certificate chain for the hostname and returns
   * the chain the platform trusts.
   *
   * @throws SSLPeerUnverifiedException if no trusted chain is found
   */
	@Override
	public final List clean(List certChain, String hostname) {
		try {
			Intrinsics.checkNotNullParameter(certChain, "chain");
			Intrinsics.checkNotNullParameter(hostname, "hostname");
			// Copied to an array because the extensions API takes X509Certificate[]; an element of
			// another type fails here with ArrayStoreException.
			X509Certificate[] certsArray = (X509Certificate[]) certChain.toArray(new X509Certificate[0]);
			try {
				// "RSA" is passed as the auth type, and the returned list is the chain the
				// platform built, which can differ from the one received.
				List<X509Certificate> certificates = this
						.trustManagerExtensions
						.checkServerTrusted(certsArray, "RSA", hostname);
				Intrinsics.checkNotNullExpressionValue(certificates, "x509TrustManagerExtensio\u2026ficates, \"RSA\", hostname)");
				return certificates;
			} catch (CertificateException e) {
				// Certificate failures become SSLPeerUnverifiedException with the original as
				// cause, so callers see a TLS peer error.
				SSLPeerUnverifiedException exception = new SSLPeerUnverifiedException(e.getMessage());
				exception.initCause(e);
				throw exception;
			}
		} catch (Throwable thrown) {
			// Everything, including the checked SSL exception, is rethrown unchanged rather than
			// wrapped.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
