package unnamed;

import android.content.res.Resources;

/**
 * Screen measures for code that builds layout parameters by hand.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Density-independent pixels to whole pixels on this device's screen. */
    public static int dpToPx(double dp) {
        return (int) Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
