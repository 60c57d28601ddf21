package unnamed;

import android.view.View;

/**
 * The interface On touch outside listener.
 */
public interface OnTouchOutsideListener {
    /**
     * On touch outside.
     *
     * @param v the view
     */
    void onTouchOutside(View v);
}
