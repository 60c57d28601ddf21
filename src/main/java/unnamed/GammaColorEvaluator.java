/*
 * Blends two packed ARGB colour ints for Android property animators. It holds no state, so the
 * single shared instance can serve every animation.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class GammaColorEvaluator implements TypeEvaluator {
    private static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    public static GammaColorEvaluator getInstance() {
        return INSTANCE;
    }

    // Interpolates RGB in linear space (gamma 2.2) and alpha directly.
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = ((Integer) startValue).intValue();
        // Each channel is taken by shift and mask (alpha bits 24–31, red 16–23, green 8–15, blue
        // 0–7) and scaled to 0..1.
        float startA = ((float) ((startInt >> 24) & 255)) / 255.0f;
        int endInt = ((Integer) endValue).intValue();
        // Example: a red byte of 128 gives 128/255 ≈ 0.502, and raised to 2.2 that is ≈ 0.220.
        float startR = (float) Math.pow((double) (((float) ((startInt >> 16) & 255)) / 255.0f), 2.2d);
        float startG = (float) Math.pow((double) (((float) ((startInt >> 8) & 255)) / 255.0f), 2.2d);
        float startB = (float) Math.pow((double) (((float) (startInt & 255)) / 255.0f), 2.2d);
        float endR = (float) Math.pow((double) (((float) ((endInt >> 16) & 255)) / 255.0f), 2.2d);
        float endG = (float) Math.pow((double) (((float) ((endInt >> 8) & 255)) / 255.0f), 2.2d);
        float endB = (float) Math.pow((double) (((float) (endInt & 255)) / 255.0f), 2.2d);
        // The exponent 0.4545… is 1/2.2, which undoes the curve after mixing. Black to white at
        // fraction 0.5 gives 0.5^(1/2.2) ≈ 0.730, so 186 instead of the plain midpoint 128.
        float red = ((float) Math.pow((double) (((endR - startR) * fraction) + startR), 0.45454545454545453d)) * 255.0f;
        float green = ((float) Math.pow((double) (((endG - startG) * fraction) + startG), 0.45454545454545453d)) * 255.0f;
        float blue = ((float) Math.pow((double) (((endB - startB) * fraction) + startB), 0.45454545454545453d)) * 255.0f;
        // Alpha is mixed without the curve and shifted into the top byte; for example, 255 to 0 at
        // 0.5 gives round(127.5) = 128.
        int alpha = Math.round((startA + ((((float) ((endInt >> 24) & 255)) / 255.0f) - startA) * fraction) * 255.0f) << 24;
        // The four bytes are OR-ed into one int and autoboxed, because TypeEvaluator returns an
        // Object.
        return Math.round(red) << 16 | alpha | Math.round(green) << 8 | Math.round(blue);
    }
}
