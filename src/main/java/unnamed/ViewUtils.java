package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers shared by the screens and list rows.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Sets the enabled state of the view and of every view below it.
     */
    public static void setEnabledRecursively(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledRecursively(group.getChildAt(i), enabled);
            }
        }
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void show(View view) {
        setVisible(view, true);
    }

    public static void hide(View view) {
        setVisible(view, false);
    }

    /**
     * The app's font at a weight step; the higher steps (9 and up) are bold.
     */
    public static Typeface getTypeface(Context context, int weight) {
        return Typeface.create(Typeface.SANS_SERIF, weight >= 9 ? Typeface.BOLD : Typeface.NORMAL);
    }
}
