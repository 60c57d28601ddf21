/*
 * Scores candidate preview sizes for a crop-to-fill layout and returns the rect that centres the
 * cropped preview over the wanted area.
 */
package unnamed;

import android.graphics.Rect;

public class CropScaleStrategy extends ScaleStrategy {
    private static final String TAG = "cyj";

    @Override
    protected final float score(Size preview, Size want) {
        // Non-positive preview dimensions score 0, below any real score, and this check also
        // avoids dividing by zero.
        if (preview.width <= 0 || preview.height <= 0) {
            return 0.0F;
        } else {
            Size scaled = preview.cropTo(want);
            float fillRatio = 1.0F * (float) scaled.width / (float) preview.width;
            // A ratio above 1 means the preview was scaled up, and it is folded to (1/r)^1.1,
            // which penalises enlarging slightly more than shrinking: r=2 gives about 0.47 instead
            // of 0.5.
            fillRatio = fillRatio > 1.0F ? (float) Math.pow((double) (1.0F / fillRatio), 1.1D) : fillRatio;
            // The sum of the two scaled-to-wanted ratios is divided by 1, which leaves it
            // unchanged, and the score falls with its square.
            float scale = (1.0F * (float) scaled.width / (float) want.width + 1.0F * (float) scaled.height / (float) want.height) / 1.0F;
            return fillRatio * (1.0F / scale / scale);
        }
    }

    @Override
    public final Rect fitRect(Size preview, Size want) {
        Size scaled = preview.cropTo(want);
        // Description is built but not logged
        new StringBuilder("Preview: ").append(preview).append("; Scaled: ").append(scaled).append("; Want: ").append(want);
        // x and y are the overflow on each side, and the negative offsets centre the preview:
        // scaled 1200x800 into want 1000x800 gives x=100 and Rect(-100, 0, 1100, 800).
        int x = (scaled.width - want.width) / 2;
        int y = (scaled.height - want.height) / 2;
        return new Rect(-x, -y, scaled.width - x, scaled.height - y);
    }
}
