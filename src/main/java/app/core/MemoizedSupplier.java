/*
 * Caches a supplier's result. Double-checked locking on lock calls the delegate once, stores the
 * result in value, then replaces the delegate with SENTINEL. If the delegate throws, SENTINEL is
 * not set, so a later get retries.
 */
package app.core;

public final class MemoizedSupplier implements ValueSupplier {
	public volatile ValueSupplier delegate;

	public Object value;

	public final static SupplierFactory SENTINEL = new SupplierFactory(3);
	public final Object lock = new Object();

	public MemoizedSupplier(final ValueSupplier delegate) {
		this.delegate = delegate;
	}

	@Override
	public final Object get() {
		if (delegate != SENTINEL) {
			synchronized (lock) {
				if (delegate != SENTINEL) {
					Object result = value = delegate.get();
					delegate = SENTINEL;
					return result;
				}
			}
		}
		return value;
	}

	@Override
	public final String toString() {
		Object delegate = this.delegate;
		return ("Suppliers.memoize(" + (delegate == SENTINEL ? "<supplier that returned " + value + ">" : delegate) + ")");
	}
}
