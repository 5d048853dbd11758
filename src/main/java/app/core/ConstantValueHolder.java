/*
 * Implements ValueGetter by always returning one fixed object and ignoring the map passed in. Two
 * holders are equal when Checks.equal says their values match.
 */
package app.core;

public final class ConstantValueHolder implements ValueGetter {
    public final Object value;

    public ConstantValueHolder(Object obj) {
        this.value = obj;
    }

    @Override 
    public final Object getValue(CustomMap map) {
        return this.value;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstantValueHolder)) {
            return false;
        }
        return Checks.equal(this.value, ((ConstantValueHolder) obj).value);
    }

    @Override 
    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            // A null value hashes to 0, so holders of null can still be used as hash keys.
            return 0;
        }
        return obj.hashCode();
    }

    @Override 
    public final String toString() {
        return "StaticValueHolder(value=" + this.value + ")";
    }
}
