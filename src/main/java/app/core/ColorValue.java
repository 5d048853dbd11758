/*
 * Reads colors packed into a single long and formats them as text. The low six bits of the long
 * hold an index into ColorSpaces.byId, and that index decides the layout of the other bits. Index
 * 0 holds four 8-bit channels. Any other index holds red, green and blue as half-precision floats,
 * with alpha in 10 bits. The static accessors decode a raw long, and the ColorValue instance only
 * wraps one long for equality, hashing and printing.
 */
package app.core;

public final class ColorValue {
    public static final long Black;
    public static final long Blue;
    public static final long DefaultColorSpace;
    public static final int DefaultIndex = 0;
    public static final long Red;
    public static final long Zero;
    /**
     * The raw packed bits; equality and hashing depend on this value alone.
     */
    public final long packed;

    static {
        long b = LifecycleScopeKt.colorFromArgb(4278190080L);
        Black = b;
        LifecycleScopeKt.colorFromArgb(4282664004L);
        LifecycleScopeKt.colorFromArgb(4287137928L);
        LifecycleScopeKt.colorFromArgb(4291611852L);
        LifecycleScopeKt.colorFromArgb(4294967295L);
        Red = LifecycleScopeKt.colorFromArgb(4294901760L);
        LifecycleScopeKt.colorFromArgb(4278255360L);
        Blue = LifecycleScopeKt.colorFromArgb(4278190335L);
        LifecycleScopeKt.colorFromArgb(4294967040L);
        LifecycleScopeKt.colorFromArgb(4278255615L);
        LifecycleScopeKt.colorFromArgb(4294902015L);
        long j = 0;
        Zero = j << 32;
        // All four components are zero, in the ColorSpaces.fallback space.
        DefaultColorSpace = LifecycleScopeKt.colorFromComponents(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaces.fallback);
    }

    public ColorValue(long j) {
        this.packed = j;
    }

    /**
     * This compares raw bits, so two colors with the same components in different color spaces are
     * not equal.
     */
    public static final boolean areEqual(long j, long j2) {
        return j == j2;
    }

    public static String colorToString(long j) {
        return "Color(" + red(j) + ", " + green(j) + ", " + blue(j) + ", " + alpha(j) + ", " + ColorSpaces.byId[(int) (j & 63)].name + ')';
    }

    /**
     * For index 0, alpha is the top byte divided by 255, so a top byte of 128 gives about 0.502.
     * For other spaces, alpha is the 10 bits starting at bit 6 divided by 1023.
     */
    public static final float alpha(long j) {
        float e;
        float f;
        if ((j & 63) == 0) {
            e = (float) UnsignedMath.toDouble((j >>> 56) & 255);
            f = 255.0f;
        } else {
            e = (float) UnsignedMath.toDouble((j >>> 6) & 1023);
            f = 1023.0f;
        }
        return e / f;
    }

    /**
     * Index 0 takes the byte at bits 32 to 39. Other spaces take the half float stored in bits 16
     * to 31.
     */
    public static final float blue(long j) {
        if ((j & 63) == 0) {
            return ((float) UnsignedMath.toDouble((j >>> 32) & 255)) / 255.0f;
        }
        short s = (short) ((j >>> 16) & 65535);
        return halfToFloat(s);
    }

    /**
     * Index 0 takes the byte at bits 40 to 47. Other spaces take the half float in bits 32 to 47.
     */
    public static final float green(long j) {
        if ((j & 63) == 0) {
            return ((float) UnsignedMath.toDouble((j >>> 40) & 255)) / 255.0f;
        }
        short s = (short) ((j >>> 32) & 65535);
        return halfToFloat(s);
    }

    /**
     * Index 0 takes the byte at bits 48 to 55. Other spaces take the half float in bits 48 to 63.
     */
    public static final float red(long j) {
        if ((j & 63) == 0) {
            return ((float) UnsignedMath.toDouble((j >>> 48) & 255)) / 255.0f;
        }
        short s = (short) ((j >>> 48) & 65535);
        return halfToFloat(s);
    }

    // Expands a half-precision float, including subnormals, infinities and NaN.
    private static float halfToFloat(short s) {
        int sign = s & 32768;
        // The half-precision layout is 1 sign bit, then 5 exponent bits, then 10 mantissa bits.
        int exponent = ((s & 65535) >>> 10) & 31;
        int mantissa = s & 1023;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                // Subnormal halves are rebuilt with float arithmetic using
                // HalfFloatBits.denormalOffset, and the sign is applied afterwards.
                float f = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloatBits.denormalOffset;
                if (sign == 0) {
                    return f;
                }
                return -f;
            }
            // An exponent and mantissa that are both zero give plus or minus zero, with only the
            // sign carried over.
            exponent = 0;
            bits = 0;
        } else {
            // Shifting by 13 widens the 10-bit mantissa into the 23-bit float mantissa field.
            bits = mantissa << 13;
            // The all-ones half exponent maps to the all-ones float exponent, so infinities and
            // NaN stay infinities and NaN.
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 4194304;
                }
            } else {
                // Rebiasing from 15 to 127 adds 112; for example, half 1.0 has exponent 15 and
                // becomes 127.
                exponent += 112;
            }
        }
        // Shifting the sign left by 16 moves it from bit 15 to bit 31.
        return Float.intBitsToFloat((exponent << 23) | (sign << 16) | bits);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ColorValue) && this.packed == ((ColorValue) obj).packed;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        return colorToString(this.packed);
    }
}
