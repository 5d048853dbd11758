/*
 * Number backed by its original text, parsed again on every conversion call. Equality, hashing and
 * toString use the raw text, so "1.0" and "1" are different values.
 */
package app.core;

public final class StringNumber extends Number {
    public final String text;

    public StringNumber(String str) {
        this.text = str;
    }

    @Override 
    public final double doubleValue() {
        // Non-numeric text makes parseDouble throw NumberFormatException.
        return Double.parseDouble(this.text);
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StringNumber) {
            return this.text.equals(((StringNumber) obj).text);
        }
        return false;
    }

    @Override 
    public final float floatValue() {
        return Float.parseFloat(this.text);
    }

    @Override 
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override 
    public final int intValue() {
        String str = this.text;
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            // Text that fits a long but not an int is narrowed to its low 32 bits; for example,
            // "4294967297" becomes 1.
            try {
                return (int) Long.parseLong(str);
            } catch (NumberFormatException unused2) {
                // Text that fits neither an int nor a long, such as a decimal, is parsed by
                // LifecycleScopeKt.parseNumber and then converted.
                return LifecycleScopeKt.parseNumber(str).intValue();
            }
        }
    }

    @Override 
    public final long longValue() {
        String str = this.text;
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException unused) {
            // When long parsing fails, LifecycleScopeKt.parseNumber gives the value, which is then
            // converted to a long.
            return LifecycleScopeKt.parseNumber(str).longValue();
        }
    }

    @Override 
    public final String toString() {
        return this.text;
    }
}
