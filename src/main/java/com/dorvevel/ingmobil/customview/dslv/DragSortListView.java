package com.dorvevel.ingmobil.customview.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * List whose rows can be dragged to a new place (missing class, written from its callers: the
 * accounts list and the external-menu sorting screen). A drag starts through startDrag, which the
 * touch controller calls; the FloatViewManager gives the picture of the row that follows the
 * finger, and on release the DropListener is told the row's old and new position.
 */
public class DragSortListView extends ListView {

    /**
     * Told where a dragged row was let go. Positions count the adapter's rows, headers left out.
     */
    public interface DropListener {
        void drop(int from, int to);
    }

    /**
     * Makes, moves and removes the view drawn under the finger while a row is dragged.
     */
    public interface FloatViewManager {
        View createFloatView(int position);

        void onDragFloatView(View floatView, Point position);

        void destroyFloatView(View floatView);
    }

    private DropListener dropListener;
    private FloatViewManager floatViewManager;
    private View floatView;
    private int dragFrom = -1;
    private int touchOffsetY;
    private final Point floatPosition = new Point();

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    public void setFloatViewManager(FloatViewManager floatViewManager) {
        this.floatViewManager = floatViewManager;
    }

    public boolean isDragging() {
        return floatView != null;
    }

    /**
     * Starts dragging the row at position (headers left out), grabbed at y. Returns false, and
     * nothing moves, when no manager is set, a drag is already on or no float view is made.
     */
    public boolean startDrag(int position, int y) {
        if (floatViewManager == null || floatView != null) {
            return false;
        }
        View view = floatViewManager.createFloatView(position);
        if (view == null) {
            return false;
        }
        View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        int heightSpec = row != null ? MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        floatView = view;
        dragFrom = position;
        touchOffsetY = row != null ? y - row.getTop() : 0;
        // The list lets go of the touch it was tracking, so it does not scroll under the drag.
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, y, 0);
        super.onTouchEvent(cancel);
        cancel.recycle();
        moveFloatView(y);
        return true;
    }

    private void moveFloatView(int y) {
        floatPosition.set(0, y - touchOffsetY);
        floatViewManager.onDragFloatView(floatView, floatPosition);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatView != null) {
            int save = canvas.save();
            canvas.translate(floatPosition.x, floatPosition.y);
            floatView.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return floatView != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (floatView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveFloatView((int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                stopDrag((int) ev.getY(), true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag((int) ev.getY(), false);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Removes the float view; with drop, the row let go at y lands on the row there (above the
     * first row: the first; below the last: the last) and the listener is told.
     */
    private void stopDrag(int y, boolean drop) {
        View view = floatView;
        int from = dragFrom;
        floatView = null;
        dragFrom = -1;
        floatViewManager.destroyFloatView(view);
        invalidate();
        if (!drop || dropListener == null || getAdapter() == null) {
            return;
        }
        int rows = getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount();
        int to = pointToPosition(getWidth() / 2, y);
        if (to == INVALID_POSITION) {
            to = y < 0 ? 0 : rows - 1;
        } else {
            to = Math.max(0, Math.min(rows - 1, to - getHeaderViewsCount()));
        }
        dropListener.drop(from, to);
    }
}
