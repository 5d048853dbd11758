package app.core;

import android.media.session.MediaSessionManager;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.View;

public abstract class TextCompatUtils {
    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void clearAmbientShadow(View view) {
        // Color 0 is fully transparent, which leaves the ambient shadow invisible.
        view.setOutlineAmbientShadowColor(0);
    }

    public static void clearSpotShadow(View view) {
        // Color 0 is fully transparent, which leaves the spot shadow invisible.
        view.setOutlineSpotShadowColor(0);
    }

    public static PrecomputedText.Params.Builder newPrecomputedParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void newRemoteUserInfo(int pid, int uid, String packageName) {
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    /**
     * The color comes first and the view second, the reverse of the clear helpers' single-view
     * form.
     */
    public static void setSpotShadowColor(int color, View view) {
        view.setOutlineSpotShadowColor(color);
    }
}
