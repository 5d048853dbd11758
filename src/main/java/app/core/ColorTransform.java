/*
 * Converts a packed color from one color space to another through an intermediate triple. The
 * source space yields three components, an optional per-channel white-point scale adjusts them,
 * and the destination space builds the final packed color with the original alpha. The second
 * constructor picks the adapted spaces and works out the scale once; convert then reuses them on
 * every call.
 */
package app.core;

import app.core.ColorModel;
import app.core.ColorSpace;

class ColorTransform {

    public final ColorSpace destination;
    public final ColorSpace transformSource;
    public final ColorSpace transformDestination;
    public final float[] whitePointScale;

    public ColorTransform(ColorSpace destination, ColorSpace transformSource, ColorSpace transformDestination, float[] whitePointScale) {
        this.destination = destination;
        this.transformSource = transformSource;
        this.transformDestination = transformDestination;
        this.whitePointScale = whitePointScale;
    }

    public long convert(long color) {
        float red = ColorValue.red(color);
        float green = ColorValue.green(color);
        float blue = ColorValue.blue(color);
        float alpha = ColorValue.alpha(color);
        ColorSpace source = this.transformSource;
        // d returns two floats packed in one long: the high 32 bits hold the first and the low 32
        // bits the second, each decoded with Float.intBitsToFloat.
        long packed = source.d(red, green, blue);
        float x = Float.intBitsToFloat((int) (packed >> 32));
        float y = Float.intBitsToFloat((int) (packed & 4294967295L));
        float z = source.e(red, green, blue);
        float[] scale = this.whitePointScale;
        if (scale != null) {
            x *= scale[0];
            y *= scale[1];
            z *= scale[2];
        }
        // destination stays the unadapted space the caller asked for, and it is passed alongside
        // the adapted transformDestination.
        return this.transformDestination.f(x, y, z, alpha, this.destination);
    }

    public ColorTransform(ColorSpace source, ColorSpace destination, int intent) {
        // Spaces whose model matches ColorModel.a go through ColorSpaceConverter.adapt; others are used as
        // given.
        ColorSpace adaptedSource = ColorModel.a(source.b, ColorModel.a) ? ColorSpaceConverter.adapt(source) : source;
        ColorSpace adaptedDestination = ColorModel.a(destination.b, ColorModel.a) ? ColorSpaceConverter.adapt(destination) : destination;
        float[] scale;
        // Any intent other than 3 leaves the scale null, so convert skips the scaling step.
        if (intent == 3) {
            boolean sourceRgb = ColorModel.a(source.b, ColorModel.a);
            boolean destinationRgb = ColorModel.a(destination.b, ColorModel.a);
            // Scale by the ratio of white points only when exactly one side is RGB
            if ((sourceRgb && destinationRgb) || (!sourceRgb && !destinationRgb)) {
                scale = null;
            } else {
                // Only a side whose model matches ColorModel.a is cast, so that check must hold only for
                // RgbColorSpace instances.
                RgbColorSpace rgbColorSpace = (RgbColorSpace) (sourceRgb ? source : destination);
                float[] sourceWhite = sourceRgb ? rgbColorSpace.whitePoint.values() : Async.DEFAULT_WHITE_POINT;
                float[] destinationWhite = destinationRgb ? rgbColorSpace.whitePoint.values() : Async.DEFAULT_WHITE_POINT;
                // Per-channel ratio of source white to destination white. For example, whites
                // [0.5, 1.0, 0.8] and [1.0, 1.0, 0.4] give the scale [0.5, 1.0, 2.0].
                scale = new float[]{sourceWhite[0] / destinationWhite[0], sourceWhite[1] / destinationWhite[1], sourceWhite[2] / destinationWhite[2]};
            }
        } else {
            scale = null;
        }
        this.destination = destination;
        this.transformSource = adaptedSource;
        this.transformDestination = adaptedDestination;
        this.whitePointScale = scale;
    }
}
