/*
 * Scores candidate preview sizes after Size.fitTo and returns the rect that centres the fitted
 * preview within the wanted area.
 */
package unnamed;

import android.graphics.Rect;

public class FitScaleStrategy extends ScaleStrategy {
    private static final String TAG = "cyl";

    @Override
    protected final float score(Size preview, Size want) {
        if (preview.width <= 0 || preview.height <= 0) {
            return 0.0F;
        }

        Size scaled = preview.fitTo(want);
        float scaledAR = 1.0F * (float) scaled.width / (float) preview.width;

        // A ratio above 1, meaning the preview was enlarged, is folded to (1/r)^1.1, so enlarging
        // ranks slightly below shrinking by the same factor.
        float factor = scaledAR > 1.0F ? (float) Math.pow((double) (1.0F / scaledAR), 1.1D) : scaledAR;
        // scale multiplies want/scaled across both axes, and the score divides by its cube: a
        // product of 1.25 cuts the score to about 0.51.
        float scale = 1.0F * (float) want.width / (float) scaled.width * (1.0F * (float) want.height / (float) scaled.height);
        return factor * (1.0F / scale / scale / scale);
    }

    @Override
    public final Rect fitRect(Size preview, Size want) {
        Size scaled = preview.fitTo(want);
        // Description is built but not logged
        new StringBuilder("Preview: ").append(preview).append("; Scaled: ").append(scaled).append("; Want: ").append(want);
        // When the fitted size is smaller than the wanted size, x and y are negative and the rect
        // is inset: 800x600 in want 1000x600 gives x=-100 and Rect(100, 0, 900, 600). Integer
        // division truncates odd differences.
        int x = (scaled.width - want.width) / 2;
        int y = (scaled.height - want.height) / 2;
        return new Rect(-x, -y, scaled.width - x, scaled.height - y);
    }

}
