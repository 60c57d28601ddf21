package unnamed;

import android.app.Activity;
import android.os.Build;

/**
 * Colours a screen's status bar (missing class, written from EftSuccessActivity): the colour is
 * applied to the window; gravity says where the page's coloured area sits.
 */
public final class StatusBarStyler {
    public int gravity;
    public int color;

    public static StatusBarStyler newInstance() {
        return new StatusBarStyler();
    }

    public void apply(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) activity.getWindow().setStatusBarColor(color);
    }
}
