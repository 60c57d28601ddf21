/*
 * Scores candidate preview sizes for stretching to the wanted size, and always places the preview
 * over the whole wanted area.
 */
package unnamed;

import android.graphics.Rect;

public class StretchScaleStrategy extends ScaleStrategy {
    private static final String TAG = "cym";

    @Override
    protected final float score(Size preview, Size want) {
        if (preview.width <= 0 || preview.height <= 0) {
            return 0.0F;
        }
        // Each size ratio and the aspect mismatch are folded to at least 1, so shrinking and
        // enlarging by the same factor score alike. The mismatch term is cubed: a 4:3 preview for
        // a 16:9 target gives 1.33 and divides the score by about 2.37.
        float scaleWidth = 1.0F * (float) preview.width / (float) want.width;
        float scaleHeight = 1.0F * (float) preview.height / (float) want.height;

        float aspectRatio = 1.0F * (float) preview.width / (float) preview.height;
        float wantRatio = 1.0F * (float) want.width / (float) want.height;
        float scaleFactor = 1.0F / inverseRatio(scaleWidth) / inverseRatio(scaleHeight);

        return scaleFactor * (1.0F / inverseRatio(aspectRatio / wantRatio)
                / inverseRatio(aspectRatio / wantRatio) / inverseRatio(aspectRatio / wantRatio));
    }

    @Override
    public final Rect fitRect(Size preview, Size want) {
        // The rect always equals the wanted area with no offset, so the preview is stretched to
        // fill it.
        return new Rect(0, 0, want.width, want.height);
    }

    // Folds a ratio so that it is never below 1
    private static float inverseRatio(float x) {
        if (x < 1.0F) {
            return 1.0F / x;
        }

        return x;
    }

}
