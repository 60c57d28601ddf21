/*
 * Base class for preview scaling strategies. Subclasses score candidate sizes and compute the
 * placement rect, and the default score is 0.5.
 */
package unnamed;

import android.graphics.Rect;

public abstract class ScaleStrategy {
    private static final String TAG = "cyo";

    protected float score(Size preview, Size want) {
        return 0.5F;
    }

    public abstract Rect fitRect(Size size, Size size1);
}
