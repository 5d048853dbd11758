/*
 * Wraps an RgbColorSpace as a DoubleTransform whose direction is fixed by kind at construction,
 * and both directions clamp against the space's min and max.
 */
package app.core;

public final class AxisTransform implements DoubleTransform {
    public final int kind;
    public final RgbColorSpace colorSpace;

    public AxisTransform(RgbColorSpace rgbColorSpace, int i) {
        this.kind = i;
        this.colorSpace = rgbColorSpace;
    }

    @Override
    public final double transform(double d) {
        switch (this.kind) {
            case 0: {
                RgbColorSpace rgbColorSpace = this.colorSpace;
                // Kind 0 runs forward first and then clamps its output to [min, max].
                return MatchResult.clamp(rgbColorSpace.forward.transform(d), rgbColorSpace.min, rgbColorSpace.max);
            }
            default: {
                RgbColorSpace rgbColorSpace = this.colorSpace;
                // Any other kind clamps the input to [min, max] first, so inverse receives the
                // clamped value.
                return rgbColorSpace.inverse.transform(MatchResult.clamp(d, rgbColorSpace.min, rgbColorSpace.max));
            }
        }
    }
}
