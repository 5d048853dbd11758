/*
 * Marker value: every InvalidResult equals every other, all share hash code 0, and each prints as
 * Invalid.
 */
package app.core;

public final class InvalidResult {
	@Override
	public final boolean equals(final Object o) {
		if (!(o instanceof InvalidResult)) {
			return false;
		} else {
			((InvalidResult) o).getClass();
			return true;
		}
	}

	@Override
	public final int hashCode() {
		return Integer.hashCode(0);
	}

	@Override
	public final String toString() {
		return "Invalid";
	}
}
