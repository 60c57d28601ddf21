/*
 * Lays out one child, child 0, pinned to the top or bottom edge, and ignores any further children.
 * onMeasure sizes the child at its natural height and picks this view's height. onLayout then uses
 * the gap between the two heights to place the child. Only Gravity.TOP pins it to the top; any
 * other value pins it to the bottom.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * {@link ViewGroup} that places its first child at the top or at the bottom,
 * depending on its gravity.
 */
public class GravityLayout extends ViewGroup {

    private int gravity = Gravity.TOP;

    public GravityLayout(final Context context) {
        super(context);

        this.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public int getGravity() {
        return this.gravity;
    }
    public void setGravity(final int gravity) {
        this.gravity = gravity;
    }

    @Override
    protected void onLayout(final boolean changed, final int arg1, final int arg2, final int arg3, final int arg4) {
        final View child = this.getChildAt(0);
        if (child == null) {
            return;
        }

        if (gravity == Gravity.TOP) {
            child.layout(0, 0, this.getMeasuredWidth(), child.getMeasuredHeight());
        } else {
            // Bottom pinning: in a 300px view with a 120px child, the child spans 180 to 300.
            child.layout(0, this.getMeasuredHeight() - child.getMeasuredHeight(), this.getMeasuredWidth(), this.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int myHeight = MeasureSpec.getSize(heightMeasureSpec);
        final int myWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        final View child = this.getChildAt(0);
        if (child == null) {
            this.setMeasuredDimension(myWidth, 0);
            return;
        }

        if (child.isLayoutRequested()) {
            // Measures with an unspecified height so the child reports its natural height, and
            // only when it has asked for a new layout.
            measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }

        int height;
        // With no height limit, a positive fixed height from the layout params wins, else the
        // child's height is used; otherwise the offered size is taken as is.
        if (heightMode == MeasureSpec.UNSPECIFIED){
            final ViewGroup.LayoutParams lp = this.getLayoutParams();
            height = lp.height > 0 ? lp.height : child.getMeasuredHeight();
        }else {
            height = myHeight;
        }

        this.setMeasuredDimension(myWidth, height);
    }
}
