/*
 * A CoordinatorLayout behavior that places its child directly below a header view that a subclass
 * picks from the child's dependencies. During measuring it sizes the child to the parent's height,
 * adjusted by the subclass's getChildHeight. During layout it places the child under the header's
 * bottom and then lifts it by computeOffset. Subclasses supply the header through findDependency
 * and may change the lift by overriding getOffsetRatio. When no header is found, measuring is left
 * to CoordinatorLayout and layout falls back to the superclass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.math.MathUtils;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Behaviour that offsets (anchors) the child under another child
 */
public abstract class HeaderOffsetBehavior extends ViewOffsetBehavior<View> {
    /**
     * This and resultBounds are scratch rectangles reused on every layout pass; layoutChild
     * overwrites both, so their contents are only meaningful right after a layout.
     */
    protected final Rect anchorBounds = new Rect();
    final Rect resultBounds = new Rect();

    // upper bound of the offset returned by computeOffset; 0 turns the offset off
    public int maxOffset;

    // distance between the laid-out child's top and the header's bottom
    protected int overlapOffset = 0;

    public HeaderOffsetBehavior() {
        super();
    }

    public HeaderOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final int childLpHeight = child.getLayoutParams().height;
        if (childLpHeight != ViewGroup.LayoutParams.MATCH_PARENT && childLpHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return false;
        }
        List<View> dependencies = parent.getDependencies(child);
        // A null result means no header among the dependencies, and no custom measuring is done.
        final View header = findDependency(dependencies);
        if (header == null) {
            return false;
        }

        if (ViewCompat.getFitsSystemWindows(header) && !ViewCompat.getFitsSystemWindows(child)) {
            // the header fits system windows but the child doesn't yet: let it, then measure again
            ViewCompat.setFitsSystemWindows(child, true);
            // If the flag now holds, measuring is skipped for this pass and a new layout is
            // requested; if the flag did not take, the child is measured normally below.
            if (ViewCompat.getFitsSystemWindows(child)) {
                child.requestLayout();
                return true;
            }
        }
        int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        // A spec size of 0 gives no usable height, so the parent's current height is used instead.
        if (availableHeight == 0) {
            availableHeight = parent.getHeight();
        }
        // With the default getChildHeight this equals availableHeight. For example, 1920 - 300 +
        // 300 = 1920; a subclass returning 100 for a 300 px header gives 1920 - 300 + 100 = 1720.
        final int height = availableHeight - header.getMeasuredHeight() + getChildHeight(header);
        final int heightMeasureSpec;
        // MATCH_PARENT is given exactly this height, while WRAP_CONTENT may take up to it.
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        } else {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        }
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
        return true;
    }

    @Override
    protected final void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        List<View> dependencies = parent.getDependencies(child);
        final View header = findDependency(dependencies);
        if (header != null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

            Rect available = anchorBounds;
            // The area starts at the header's bottom and is as tall as the parent minus padding
            // and margins. For example, a header bottom of 300 in a 1920 px parent with no padding
            // or margins gives top 300 and bottom 2220.
            available.set(parent.getPaddingLeft() + lp.leftMargin,
                    header.getBottom() + lp.topMargin,
                    parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
                    header.getBottom() + parent.getHeight() - parent.getPaddingBottom() - lp.bottomMargin);

            WindowInsetsCompat lastInsets = parent.getLastWindowInsets();
            if (lastInsets != null && ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
                // the parent handles insets but the child doesn't: indent it horizontally by them
                available.left += lastInsets.getSystemWindowInsetLeft();
                available.right -= lastInsets.getSystemWindowInsetRight();
            }

            Rect out = resultBounds;
            int gravity = lp.gravity;
            // Gravity that is not set defaults to start and top, so the child sits at the area's
            // top-left in left-to-right layouts.
            GravityCompat.apply(gravity == Gravity.NO_GRAVITY ? Gravity.START | Gravity.TOP : gravity,
                    child.getMeasuredWidth(), child.getMeasuredHeight(), available, out,
                    layoutDirection);

            final int offset = computeOffset(header);
            // The whole rectangle moves up by the offset. For example, with out.top at 300 and an
            // offset of 100, the child's top is laid out at 200.
            child.layout(out.left, out.top - offset, out.right, out.bottom - offset);
            // The value is taken before the offset is applied; with top gravity it equals
            // lp.topMargin.
            overlapOffset = out.top - header.getBottom();
        } else {
            // Without a header the child is laid out by the superclass and no overlap is recorded.
            super.layoutChild(parent, child, layoutDirection);
            overlapOffset = 0;
        }
    }

    /**
     * Picks the header from the child's dependencies, or returns null when there is none, which
     * makes both measure and layout fall back.
     */
    protected abstract View findDependency(List<View> dependencies);

    /**
     * Scales maxOffset in computeOffset; the default of 1 requests the full maxOffset.
     */
    protected float getOffsetRatio(View anchor) {
        return 1.f;
    }

    /**
     * Height of the header that counts toward the child's measured height; the default of the full
     * measured height makes them cancel out.
     */
    protected int getChildHeight(View child) {
        return child.getMeasuredHeight();
    }

    /**
     * Returns the ratio times maxOffset, cut into the range from 0 to maxOffset. For example, with
     * maxOffset 200, a ratio of 0.5 gives 100, 1.5 gives 300 clamped to 200, and -0.2 gives 0.
     */
    protected final int computeOffset(View header) {
        if (maxOffset == 0) {
            return 0;
        } else {
            return MathUtils.clamp((int) (getOffsetRatio(header) * maxOffset), 0, maxOffset);
        }
    }
}
