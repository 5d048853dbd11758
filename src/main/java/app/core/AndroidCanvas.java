/*
 * Adapts the CanvasOps drawing interface onto the android.graphics.Canvas held in the public
 * canvas field, which must be set before any method runs. Each method forwards to the matching
 * Canvas call, and both clip methods intersect with the current clip. concatMatrix is the one real
 * conversion: it reduces a 16-float 4x4 transform to the 3x3 form an android Matrix takes, and
 * returns early for the identity.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class AndroidCanvas implements CanvasOps {
    public Canvas canvas;

    @Override
    public void clipPath(PathHandle path) {
        Canvas canvas = this.canvas;
        // Only an AndroidPathHandle carries a native Path, so any other PathHandle is rejected
        // with an exception rather than silently skipping the clip.
        if (!(path instanceof AndroidPathHandle)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        }

        canvas.clipPath(((AndroidPathHandle) path).path, android.graphics.Region.Op.INTERSECT);
    }

    @Override
    public void translate(float x, float y) {
        canvas.translate(x, y);
    }

    @Override
    public void restore() {
        canvas.restore();
    }

    @Override
    public void save() {
        canvas.save();
    }

    @Override
    public void disableAntiAlias() {
        ResultUtils.setAntiAlias(canvas, false);
    }

    @Override
    public void clipRect(float left, float top, float right, float bottom) {
        canvas.clipRect(left, top, right, bottom, android.graphics.Region.Op.INTERSECT);
    }

    @Override
    public void concatMatrix(float[] transform) {
        // Skip the transform when it is the 4x4 identity matrix
        boolean isIdentity = true;
        // The loops stop at the first element that differs from the identity. For example, a pure
        // translation with transform[12] = 5 passes rows 0 to 2 and fails at i = 3, j = 0, so the
        // matrix is applied.
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                float expected = (i == j) ? 1.0f : 0.0f;
                if (transform[i * 4 + j] != expected) {
                    isIdentity = false;
                    break;
                }
            }
            if (!isIdentity) break;
        }

        if (isIdentity) return;

        Matrix m = new Matrix();

        // Take the 2D part of the 4x4 matrix as the 3x3 row-major values of an android Matrix
        float[] androidFloats = new float[9];

        float m00 = transform[0];
        float m01 = transform[1];
        // Only these nine entries are read. Indexes 2, 6, 8 to 11 and 14, which carry the Z axis,
        // are dropped.
        float m03 = transform[3];
        float m10 = transform[4];
        float m11 = transform[5];
        float m13 = transform[7];
        float m30 = transform[12];
        float m31 = transform[13];
        float m33 = transform[15];

        // Android Matrix (Row Major):
        // [ m00 m10 m30 ]
        // [ m01 m11 m31 ]
        // [ m03 m13 m33 ]

        androidFloats[0] = m00;
        // transform[12] and transform[13] land in slots 2 and 5, the android X and Y translation
        // entries, so the 16 floats are read column-major. Index 3, 7 and 15 form the bottom row.
        androidFloats[1] = m10;
        androidFloats[2] = m30;

        androidFloats[3] = m01;
        androidFloats[4] = m11;
        androidFloats[5] = m31;

        androidFloats[6] = m03;
        androidFloats[7] = m13;
        androidFloats[8] = m33;

        m.setValues(androidFloats);

        canvas.concat(m);
    }

    @Override
    public void drawRect(float left, float top, float right, float bottom, PaintHandle paint) {
        // nativePaint must hold an android.graphics.Paint, or this cast throws ClassCastException.
        canvas.drawRect(left, top, right, bottom, (Paint) paint.nativePaint);
    }

    @Override
    public void enableAntiAlias() {
        ResultUtils.setAntiAlias(this.canvas, true);
    }
}
