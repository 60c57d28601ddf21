package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;

import com.dorvevel.ingmobil.customview.dslv.DragSortListView;

/**
 * Starts the drags of a DragSortListView from its touches and draws the dragged row as a snapshot
 * (missing class, written from its callers). Set as the list's float view manager and touch
 * listener.
 */
public class DragController extends DragShadowCreator implements View.OnTouchListener {

    /**
     * 0: a drag starts as soon as a drag handle is touched; any other value: once the finger moves
     * on it.
     */
    public int dragInitMode = 0;
    /**
     * The id of the view in each row that a drag starts from; 0 lets the whole row start it.
     */
    public int dragHandleId = 0;

    private final DragSortListView listView;
    private final int touchSlop;
    private int pendingPosition = -1;
    private int downY;

    public DragController(DragSortListView listView) {
        super(listView);
        this.listView = listView;
        this.touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    /**
     * Never consumes the touch: the list scrolls as usual until a drag starts, then follows it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pendingPosition = handlePosition((int) ev.getX(), y);
                downY = y;
                if (pendingPosition >= 0 && dragInitMode == 0) {
                    startDrag(y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pendingPosition >= 0 && !listView.isDragging() && Math.abs(y - downY) > touchSlop) {
                    startDrag(y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pendingPosition = -1;
                break;
            default:
                break;
        }
        return false;
    }

    private void startDrag(int y) {
        int position = pendingPosition;
        pendingPosition = -1;
        listView.startDrag(position, y);
    }

    /**
     * The position (headers left out) of the row whose drag handle is at x, y; -1 when no handle
     * is there.
     */
    private int handlePosition(int x, int y) {
        int position = listView.pointToPosition(x, y);
        if (position == AdapterView.INVALID_POSITION) {
            return -1;
        }
        int item = position - listView.getHeaderViewsCount();
        if (item < 0 || item >= listView.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount()) {
            return -1;
        }
        if (dragHandleId == 0) {
            return item;
        }
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        View handle = row != null ? row.findViewById(dragHandleId) : null;
        if (handle == null || !handle.isShown()) {
            return -1;
        }
        Rect bounds = new Rect(0, 0, handle.getWidth(), handle.getHeight());
        listView.offsetDescendantRectToMyCoords(handle, bounds);
        return bounds.contains(x, y) ? item : -1;
    }
}
