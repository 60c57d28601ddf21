/*
 * CoordinatorLayout behavior that lets a child be shifted vertically or horizontally after normal
 * layout, through a ViewOffsetHelper created on the first layout. Offsets requested before that
 * layout are held as pending values and applied once the helper exists.
 */
package unnamed;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    private ViewOffsetHelper offsetHelper;

    private int pendingTopOffset = 0;
    private int pendingLeftOffset = 0;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // First let lay the child out
        this.layoutChild(parent, child, layoutDirection);

        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(child);
        }
        ViewOffsetHelper helper = offsetHelper;
        // Refreshes the base top and left from the new layout before offsets are applied again.
        helper.layoutTop = helper.view.getTop();
        helper.layoutLeft = helper.view.getLeft();
        helper.applyOffsets();

        // Zero also means nothing is pending, so a pending request for offset 0 is never applied
        // here.
        if (pendingTopOffset != 0) {
            offsetHelper.setTopOffset(pendingTopOffset);
            pendingTopOffset = 0;
        }
        if (pendingLeftOffset != 0) {
            ViewOffsetHelper leftHelper = offsetHelper;
            int offset = pendingLeftOffset;
            // The helper's offset is written and reapplied only when it actually changes.
            if (leftHelper.leftOffset != offset) {
                leftHelper.leftOffset = offset;
                leftHelper.applyOffsets();
            }
            pendingLeftOffset = 0;
        }

        return true;
    }

    protected void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // Let the parent lay it out by default
        parent.onLayoutChild(child, layoutDirection);
    }

    public boolean setTopAndBottomOffset(int offset) {
        if (offsetHelper != null) {
            return offsetHelper.setTopOffset(offset);
        } else {
            pendingTopOffset = offset;
        }
        // Returns false when the offset is only stored as pending, for example when called before
        // the first layout.
        return false;
    }

    public int getTopAndBottomOffset() {
        // Reports 0 before the first layout, even if an offset is pending.
        return offsetHelper != null ? offsetHelper.topOffset : 0;
    }
}
