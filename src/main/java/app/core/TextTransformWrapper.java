/*
 * Chains another TransformationMethod with the shared TextProcessor. The delegate transforms the
 * text first, and then the processor rewrites the whole result when its state is 1. Focus changes
 * are only forwarded to the delegate.
 */
package app.core;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class TextTransformWrapper implements TransformationMethod {
    /**
     * May be null. In that case the text reaches the processor step unchanged, and focus changes
     * are dropped.
     */
    public final TransformationMethod delegate;

    public TextTransformWrapper(TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In the layout editor the raw text is returned, so neither the delegate nor the processor
        // runs.
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        // Null text skips processing. Any state other than 1 returns the delegate's output as it
        // is. Otherwise the full range from 0 to length is processed.
        if (charSequence != null && TextProcessor.getInstance().getState() == 1) {
            TextProcessor processor = TextProcessor.getInstance();
            charSequence = processor.process(charSequence, 0, charSequence.length());
        }
        return charSequence;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, z, i, rect);
        }
    }
}
