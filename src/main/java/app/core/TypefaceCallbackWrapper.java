/*
 * Typeface callback that first applies a retrieved typeface to a TextPaint through a
 * TextStyleSpec, then passes the event to a wrapped callback. Failures are passed through
 * unchanged.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TypefaceCallbackWrapper extends TypefaceCallback {
    public final TextStyleSpec textStyle;
    public final Context context;
    public final TextPaint textPaint;
    public final TypefaceCallback delegate;

    public TypefaceCallbackWrapper(TextStyleSpec textStyleSpec, Context context, TextPaint textPaint, TypefaceCallback typefaceCallback) {
        this.textStyle = textStyleSpec;
        this.context = context;
        this.textPaint = textPaint;
        this.delegate = typefaceCallback;
    }

    @Override 
    public final void onFontFailed(int i) {
        this.delegate.onFontFailed(i);
    }

    @Override 
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        TextPaint textPaint = this.textPaint;
        // The paint is updated before the delegate is notified, so the delegate sees the new
        // typeface already applied.
        this.textStyle.updateTypeface(this.context, textPaint, typeface);
        this.delegate.onFontRetrieved(typeface, z);
    }
}
