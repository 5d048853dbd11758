/*
 * Pairs a failure's throwable with a handled flag kept as a volatile int, 1 or 0, so that
 * handledUpdater can read and change the flag atomically from any thread.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class FailedResult {

	public static final AtomicIntegerFieldUpdater handledUpdater;

	static {
		handledUpdater = AtomicIntegerFieldUpdater.newUpdater(FailedResult.class, "_handled$volatile");
	}

	public final Throwable cause;


	// Accessed reflectively through handledUpdater by this exact name.
	@SuppressWarnings({"UnusedDeclaration"})
	private volatile int _handled$volatile;

	public FailedResult(final Throwable cause, final boolean handled) {
		this.cause = cause;
		this._handled$volatile = handled ? 1 : 0;
	}

	@Override
	public final String toString() {
		return getClass().getSimpleName() + '[' + cause + ']';
	}
}
