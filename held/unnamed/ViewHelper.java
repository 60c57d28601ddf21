package unnamed;

import android.view.View;

/**
 * Holds the view of a {@link ViewHost} together with a flag and an index.
 */
final public class ViewHelper {

    public final View view;

    public boolean selected = false;
    public int index = 0;

    public ViewHelper(ViewHost host) {
        // The host must be a View, or this cast throws ClassCastException.
        this.view = (View) host;
    }
}
