/*
 * Converts sp values to scaled values by multiplying by a single fixed font scale.
 */
package app.core;

public final class LinearFontScaler implements FontScaler {
    public final float fontScale;

    public LinearFontScaler(float f) {
        this.fontScale = f;
    }

    @Override 
    public final float scaleSp(float f) {
        return f * this.fontScale;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinearFontScaler)) {
            return false;
        }
        LinearFontScaler linearFontScaler = (LinearFontScaler) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Float.hashCode.
        return Float.compare(this.fontScale, linearFontScaler.fontScale) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.fontScale);
    }

    @Override
    public final String toString() {
        return "LinearFontScaleConverter(fontScale=" + this.fontScale + ")";
    }
}
