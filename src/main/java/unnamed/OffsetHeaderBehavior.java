/*
 * Moves a view up and down inside a CoordinatorLayout by dragging and flinging, through the
 * top-and-bottom offset kept by ViewOffsetBehavior. onInterceptTouchEvent follows a gesture until
 * the finger passes the touch slop. onTouchEvent then turns each move into a clamped offset change
 * through scrollByDelta and scrollOffsetClamped. On release, the measured vertical speed starts an
 * OverScroller fling, and FlingRunnable applies its positions one animation frame at a time
 * through scrollOffsetTo, calling onFlingFinished at the end. Both touch methods share the pointer
 * id, the last y, the drag flag and one VelocityTracker, and nothing is dragged unless a subclass
 * makes canDragView return true.
 */
package unnamed;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.support.v4.math.MathUtils;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

public abstract class OffsetHeaderBehavior<V extends View> extends ViewOffsetBehavior<V> {
    /**
     * Id of the pointer being followed; -1 means none, and both touch methods set it back to -1 on
     * up and cancel.
     */
    private int activePointerId = -1;
    /**
     * The fling step currently posted on the view, kept so that a new release can remove it before
     * starting another.
     */
    private Runnable flingRunnable;
    private boolean isDragging;
    /**
     * Y of the last accepted touch point in layout pixels; drag deltas are measured from it.
     */
    private int lastTouchY;
    /**
     * Shared with FlingRunnable, which reads its current y on each frame; created on the first
     * release and reused after that.
     */
    OverScroller scroller;
    /**
     * -1 until the first event arrives, then the scaled touch slop read from the parent's context.
     */
    private int touchSlop = -1;
    /**
     * Obtained on an accepted down and recycled on up or cancel, so it is null between gestures.
     */
    private VelocityTracker velocityTracker;

    public OffsetHeaderBehavior() {
    }

    public OffsetHeaderBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, V child, MotionEvent ev) {
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        // Once a drag has started, every later move is intercepted without checking the slop
        // again.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && this.isDragging) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.isDragging = false;
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // A gesture is tracked only when the subclass allows dragging and the down lands
                // on the child; otherwise the pointer stays -1 and later moves never start a drag.
                if (canDragView() && coordinatorLayout.isPointInChildBounds(child, x, y)) {
                    this.lastTouchY = y;
                    this.activePointerId = ev.getPointerId(0);
                    ensureVelocityTracker();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.isDragging = false;
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int activePointerId = this.activePointerId;
                if (activePointerId != -1) {
                    int findPointerIndex = ev.findPointerIndex(activePointerId);
                    if (findPointerIndex != -1) {
                        int y2 = (int) ev.getY(findPointerIndex);
                        // Example: slop 8, down at y 500 and a move to y 491 is 9 pixels, so a
                        // drag starts and lastTouchY becomes 491 for the first scroll in
                        // onTouchEvent.
                        if (Math.abs(y2 - this.lastTouchY) > this.touchSlop) {
                            this.isDragging = true;
                            this.lastTouchY = y2;
                            break;
                        }
                    }
                }
                break;
        }
        // On up and cancel the tracker was just recycled and is null, so only down and move
        // samples are recorded.
        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(ev);
        }
        return this.isDragging;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout coordinatorLayout, V child, MotionEvent ev) {
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // Returning false on a down outside the child, or when dragging is off, leaves the
                // rest of the gesture to other handlers.
                if (!coordinatorLayout.isPointInChildBounds(child, x, y) || !canDragView()) {
                    return false;
                }
                this.lastTouchY = y;
                this.activePointerId = ev.getPointerId(0);
                ensureVelocityTracker();
                break;
            case MotionEvent.ACTION_UP:
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(ev);
                    // Units of 1000 give the velocity in pixels per second.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float yvel = this.velocityTracker.getYVelocity(this.activePointerId);
                    // The fling may move the offset from 0 down to minus the max scroll range, the
                    // same span that dragging is clamped to by default.
                    int minOffset = -getMaxScrollRange(child);
                    // Removing a pending step keeps two runnables from driving the one shared
                    // scroller.
                    if (this.flingRunnable != null) {
                        child.removeCallbacks(this.flingRunnable);
                        this.flingRunnable = null;
                    }
                    if (this.scroller == null) {
                        this.scroller = new OverScroller(child.getContext());
                    }
                    // Only the y axis moves: the x start, speed and bounds are all 0, and y runs
                    // from the current offset within minOffset to 0.
                    this.scroller.fling(0, getTopAndBottomOffset(), 0, Math.round(yvel), 0, 0, minOffset, 0);
                    // If the first step already reports the fling as done, the finish hook runs at
                    // once instead of posting a frame.
                    if (this.scroller.computeScrollOffset()) {
                        this.flingRunnable = new FlingRunnable(coordinatorLayout, child);
                        ViewCompat.postOnAnimation(child, this.flingRunnable);
                    } else {
                        onFlingFinished(coordinatorLayout, child);
                    }
                }
                this.isDragging = false;
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // When no pointer is tracked, or the tracked one has lifted, the move is not
                // handled.
                int activePointerIndex = ev.findPointerIndex(this.activePointerId);
                if (activePointerIndex == -1) {
                    return false;
                }
                int y2 = (int) ev.getY(activePointerIndex);
                // Positive when the finger moves up, which lowers the offset.
                int dy = this.lastTouchY - y2;
                if (!this.isDragging && Math.abs(dy) > this.touchSlop) {
                    this.isDragging = true;
                    // The slop is taken off the first delta so the view does not jump by the
                    // distance spent deciding to drag; for example, slop 8 and dy 20 give a first
                    // scroll of 12.
                    if (dy > 0) {
                        dy -= this.touchSlop;
                    } else {
                        dy += this.touchSlop;
                    }
                }
                if (this.isDragging) {
                    this.lastTouchY = y2;
                    // By default this is clamped between minus the view height and 0; for example,
                    // offset 0 and dy 12 give offset -12.
                    scrollByDelta(coordinatorLayout, child, dy, getMinScrollRange(child), 0);
                    break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.isDragging = false;
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
        }
        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(ev);
        }
        // Every event of a gesture whose down was accepted is consumed here.
        return true;
    }

    /**
     * Unbounded clamp used by the fling, whose scroller keeps y inside its own bounds; with
     * Integer.MIN_VALUE as the lower bound, the minOffset test below always passes.
     */
    public final int scrollOffsetTo(CoordinatorLayout coordinatorLayout, V header, int offset) {
        return scrollOffsetClamped(coordinatorLayout, header, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Sets the offset to offset clamped to [minOffset, maxOffset] and returns old minus new, so a
     * move from 0 to -12 returns 12. It returns 0 without moving when minOffset is 0, when the
     * current offset is already outside the range, or when the clamped value equals the current
     * one.
     */
    protected int scrollOffsetClamped(CoordinatorLayout coordinatorLayout, V header, int offset, int minOffset, int maxOffset) {
        int currentOffset = getTopAndBottomOffset();
        if (minOffset != 0 && currentOffset >= minOffset && currentOffset <= maxOffset) {
            int newOffset = MathUtils.clamp(offset, minOffset, maxOffset);
            if (currentOffset != newOffset) {
                setTopAndBottomOffset(newOffset);
                return currentOffset - newOffset;
            }
        }
        return 0;
    }

    /**
     * Overridable source of the offset that scrollByDelta starts from.
     */
    protected int getCurrentOffset() {
        return getTopAndBottomOffset();
    }

    /**
     * Subtracts delta from the current offset, so a positive delta moves the view up; returns the
     * amount consumed, as scrollOffsetClamped does.
     */
    protected final int scrollByDelta(CoordinatorLayout coordinatorLayout, V child, int delta, int minOffset, int maxOffset) {
        return scrollOffsetClamped(coordinatorLayout, child, getCurrentOffset() - delta, minOffset, maxOffset);
    }

    /**
     * Default false, so no touch gesture is tracked until a subclass overrides this.
     */
    protected boolean canDragView() {
        return false;
    }

    /**
     * Lower bound for drag scrolling: the view can move up by its whole height.
     */
    protected int getMinScrollRange(V v) {
        return -v.getHeight();
    }

    /**
     * Limit of fling travel; the fling's lower bound is its negative.
     */
    protected int getMaxScrollRange(V v) {
        return v.getHeight();
    }

    /**
     * Called once a fling stops, or at once if it never ran; empty here.
     */
    protected void onFlingFinished(CoordinatorLayout coordinatorLayout, V layout) {
    }

    /**
     * Keeps one tracker across all moves of a gesture instead of obtaining one per event.
     */
    private void ensureVelocityTracker() {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * One frame of a fling: it advances the shared scroller, moves the offset to the scroller's y
     * and reposts itself until the scroller finishes.
     */
    final class FlingRunnable implements Runnable {
        private final CoordinatorLayout parentLayout;
        private final V targetView;

        FlingRunnable(CoordinatorLayout parent, V layout) {
            this.parentLayout = parent;
            this.targetView = layout;
        }

        @Override
        public final void run() {
            // When the scroller is missing nothing happens, so the finish hook does not fire in
            // that case.
            if (this.targetView != null && OffsetHeaderBehavior.this.scroller != null) {
                if (OffsetHeaderBehavior.this.scroller.computeScrollOffset()) {
                    // scrollOffsetTo is used rather than scrollByDelta because the scroller gives
                    // an absolute position.
                    OffsetHeaderBehavior.this.scrollOffsetTo(this.parentLayout, this.targetView, OffsetHeaderBehavior.this.scroller.getCurrY());
                    ViewCompat.postOnAnimation(this.targetView, this);
                    return;
                }
                OffsetHeaderBehavior.this.onFlingFinished(this.parentLayout, this.targetView);
            }
        }
    }
}
