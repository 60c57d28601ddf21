package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Moves a view by an offset from where its parent last laid it out: mLayoutTop/mLayoutLeft hold
 * that position, mOffsetTop/mOffsetLeft the offset, and updateOffsets applies their sum.
 */
public final class ViewOffsetHelper {

    public final View mView;
    public int mLayoutTop;
    public int mLayoutLeft;
    public int mOffsetTop;
    public int mOffsetLeft;

    public ViewOffsetHelper(View view) {
        mView = view;
    }

    public void updateOffsets() {
        ViewCompat.offsetTopAndBottom(mView, mOffsetTop - (mView.getTop() - mLayoutTop));
        ViewCompat.offsetLeftAndRight(mView, mOffsetLeft - (mView.getLeft() - mLayoutLeft));
    }

    /** Returns whether the offset changed. */
    public boolean setTopAndBottomOffset(int offset) {
        if (mOffsetTop != offset) {
            mOffsetTop = offset;
            updateOffsets();
            return true;
        }
        return false;
    }
}
