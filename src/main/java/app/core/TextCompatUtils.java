/*
 * Static wrappers, one per platform call: precomputed-text parameter builders, outline shadow
 * colours on views, and media-session remote user info.
 */
package app.core;

import android.graphics.Color;
import android.media.session.MediaSessionManager;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.View;

public abstract class TextCompatUtils {
    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void clearAmbientShadow(View view) {
        // Color.TRANSPARENT hides the ambient shadow while the outline itself stays set.
        view.setOutlineAmbientShadowColor(Color.TRANSPARENT);
    }

    public static void clearSpotShadow(View view) {
        view.setOutlineSpotShadowColor(Color.TRANSPARENT);
    }

    public static PrecomputedText.Params.Builder newPrecomputedParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void newRemoteUserInfo(int pid, int uid, String packageName) {
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    /**
     * The colour comes first and the view second, the reverse of the other helpers.
     */
    public static void setSpotShadowColor(int color, View view) {
        view.setOutlineSpotShadowColor(color);
    }
}
