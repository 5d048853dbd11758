/*
 * Receives a RectF to use as a mask rectangle.
 */
package app.core;

import android.graphics.RectF;

public interface MaskRectReceiver {
    void setMaskRectF(RectF rectF);
}
