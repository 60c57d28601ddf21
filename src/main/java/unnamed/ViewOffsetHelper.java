/*
 * Keeps a view shifted from a recorded layout position: setTopOffset stores a new top offset and,
 * only when it changes, reapplies both offsets and reports true.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

final class ViewOffsetHelper {

    final View view;

    int layoutTop;
    int layoutLeft;
    int topOffset;
    int leftOffset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    final void applyOffsets() {
        // Moves by the shortfall, e.g. layoutTop 100, top 120 and offset 30 give a move of 10, to
        // 130.
        ViewCompat.offsetTopAndBottom(this.view, this.topOffset - (this.view.getTop() - this.layoutTop));
        ViewCompat.offsetLeftAndRight(this.view, this.leftOffset - (this.view.getLeft() - this.layoutLeft));
    }

    public boolean setTopOffset(int offset) {
        if (this.topOffset != offset) {
            this.topOffset = offset;
            this.applyOffsets();
            return true;
        } else {
            return false;
        }
    }
}
