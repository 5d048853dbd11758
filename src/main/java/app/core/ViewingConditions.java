/*
 * Precomputes one immutable set of colour-appearance viewing parameters in a static initializer,
 * from the white point, cone matrix and default luminance in ContinuationStates. The white point
 * is taken to cone space, adapted and compressed, and the results fill DEFAULT. The constructor
 * only stores values.
 */
package app.core;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float achromaticResponse;
    public final float adaptingLuminance;
    public final float baseExponent;
    public final float chromaticInduction;
    public final float discountingFactor;
    public final float flareFactor;
    public final float nbb;
    public final float nonlinearity;
    public final float[] rgbWeights;
    public final float surroundFactor;

    static {
        float[] fArr = ContinuationStates.whitePoint;
        float fA0 = (float) (ContinuationStates.defaultLuminance() * 63.66197723675813d / 100.0d);
        float[][] fArr2 = ContinuationStates.coneMatrix;
        // Each block multiplies one cone-matrix row by the white point, giving the white's three
        // responses in f2, f6 and f10.
        float f = fArr[0];
        float[] fArr3 = fArr2[0];
        float f1 = fArr3[0] * f;
        float f3 = fArr[1];
        float f4 = fArr3[1] * f3 + f1;
        float f5 = fArr[2];
        float f2 = fArr3[2] * f5 + f4;
        float[] fArr4 = fArr2[1];
        float f7 = fArr4[0] * f;
        float f8 = fArr4[1] * f3 + f7;
        float f6 = fArr4[2] * f5 + f8;
        float[] fArr5 = fArr2[2];
        float f12 = f * fArr5[0];
        float f11 = f3 * fArr5[1] + f12;
        float f10 = f5 * fArr5[2] + f11;
        // Both operands are constants, so this evaluates to 0.69.
        float f14 = 1.0f >= 0.9d ? 0.69f : 0.655f;
        // Degree of adaptation, clamped to 0..1 below. As luminance grows, the exponential shrinks
        // and the value nears 1.
        float f13 = (1.0f - (float) Math.exp((-fA0 - 42.0f) / 92.0f) * 0.2777778f) * 1.0f;
        double d = f13;
        if (d > 1.0d) {
            f13 = 1.0f;
        } else if (d < 0.0d) {
            f13 = 0.0f;
        }
        // Per-channel factors: at adaptation 1 each is 100 over the white response, and at
        // adaptation 0 each is exactly 1.
        float f17 = 100.0f / f2 * f13 + 1.0f - f13;
        float f19 = 100.0f / f6 * f13 + 1.0f - f13;
        float f20 = 100.0f / f10 * f13 + 1.0f - f13;
        float[] fArr6 = {f17, f19, f20};
        // Luminance adaptation factor that blends a cube-root term with the raw luminance,
        // weighted by the fourth power of 1/(5L+1).
        float fU0 = 1.0f / (5.0f * fA0 + 1.0f);
        float f21 = fU0 * fU0 * fU0 * fU0;
        float f22 = 1.0f - f21;
        float fCbrt = 0.1f * f22 * f22 * (float) Math.cbrt(fA0 * 5.0d) + f21 * fA0;
        // Ratio of the default luminance to the white's middle component. fSqrt adds 1.48 to its
        // square root, and fPow divides 0.725 by its fifth root.
        float f23 = ContinuationStates.defaultLuminance() / fArr[1];
        double d1 = f23;
        float fSqrt = (float) Math.sqrt(d1) + 1.48f;
        float fPow = 0.725f / (float) Math.pow(d1, 0.2d);
        float[] fArr7 = {(float) Math.pow(fArr6[0] * fCbrt * f2 / 100.0d, 0.42d),
                (float) Math.pow(fArr6[1] * fCbrt * f6 / 100.0d, 0.42d),
                (float) Math.pow(fArr6[2] * fCbrt * f10 / 100.0d, 0.42d)};
        float f25 = fArr7[0];
        float f26 = fArr7[1];
        float f27 = fArr7[2];
        // Compresses each response: an input of 27.13 gives 400*27.13/54.26 = 200, and outputs
        // stay below 400.
        float[] fArr8 = {(f25 * 400.0f) / (f25 + 27.13f), (f26 * 400.0f) / (f26 + 27.13f), (400.0f * f27) / (f27 + 27.13f)};
        float f28 = fArr8[0] * 2.0f + fArr8[1];
        float f29 = (fArr8[2] * 0.05f + f28) * fPow;
        // The ratio goes into adaptingLuminance and the weighted sum into achromaticResponse. fPow
        // fills both baseExponent and chromaticInduction, and fSqrt goes into nbb.
        DEFAULT = new ViewingConditions(f23, f29, fPow, fPow, f14, 1.0f, fArr6, fCbrt, (float) Math.pow(fCbrt, 0.25d), fSqrt);
    }

    public ViewingConditions(float f, float f2, float f3, float f4, float f5, float f6, float[] fArr, float f7, float f8, float f9) {
        this.adaptingLuminance = f;
        this.achromaticResponse = f2;
        this.baseExponent = f3;
        this.chromaticInduction = f4;
        this.surroundFactor = f5;
        this.discountingFactor = f6;
        this.rgbWeights = fArr;
        this.flareFactor = f7;
        this.nonlinearity = f8;
        this.nbb = f9;
    }
}
