/*
 * Static pass-throughs to TextView auto-size and font variation methods. These platform methods
 * exist only from Android API level 26, so callers must check the version before using this class.
 */
package app.core;

import android.widget.TextView;

public abstract class TextViewApi {
    public static int getAutoSizeStepGranularity(TextView textView) {
        return textView.getAutoSizeStepGranularity();
    }

    public static void setAutoSizePresetSizes(TextView textView, int[] presetSizes, int unit) {
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit);
    }

    public static void setAutoSizeUniform(TextView textView, int minTextSize, int maxTextSize, int stepGranularity, int unit) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(minTextSize, maxTextSize, stepGranularity, unit);
    }

    public static boolean setFontVariation(TextView textView, String fontVariationSettings) {
        // The TextView's boolean result is returned unchanged.
        return textView.setFontVariationSettings(fontVariationSettings);
    }
}
