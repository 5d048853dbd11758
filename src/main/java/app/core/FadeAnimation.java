/*
 * Computes a fade's alpha at a given time. It is 0 before startTime, then rises to 0.5 over
 * fadeInDuration. After a non-negative peakTime it moves from 1 - peakAlpha up to 1 over
 * fadeOutDuration.
 */
package app.core;

public final class FadeAnimation {
    public long endTime;
    public float endValue;
    public long peakTime;
    public float startValue;
    public long startTime;
    public int mode;
    public int fadeInDuration;
    public float peakAlpha;
    public int fadeOutDuration;

    public final float alphaAt(long time) {
        long startTime = this.startTime;
        if (time < startTime) {
            return 0.0f;
        }
        long peakTime = this.peakTime;
        if (peakTime >= 0 && time >= peakTime) {
            float peakAlpha = this.peakAlpha;
            // For example, with peakAlpha 0.4 and fadeOutDuration 200, 100 ms after the peak gives
            // 0.5 * 0.4 + 0.6 = 0.8.
            return MathUtils.clamp((float) (time - peakTime) / this.fadeOutDuration, 0.0f, 1.0f) * peakAlpha + (1.0f - peakAlpha);
        }
        return MathUtils.clamp((float) (time - startTime) / this.fadeInDuration, 0.0f, 1.0f) * 0.5f;
    }
}
