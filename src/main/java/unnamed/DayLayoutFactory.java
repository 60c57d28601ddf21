package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

/**
 * Gives DateGridFragment an inflater for its day grid (missing class, written from its caller).
 */
public final class DayLayoutFactory {

    private DayLayoutFactory() {
    }

    /**
     * An inflater like the given one whose views take the style resource; 0 keeps the context's
     * own theme.
     */
    public static LayoutInflater create(Context context, LayoutInflater inflater, int styleRes) {
        if (styleRes == 0) {
            return inflater.cloneInContext(context);
        }
        return inflater.cloneInContext(new ContextThemeWrapper(context, styleRes));
    }
}
