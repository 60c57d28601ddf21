package com.dorvevel.ingmobil.customview.dslv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SortListDragController;

@RunWith(RobolectricTestRunner.class)
public class DragSortListViewTest {

    private final List<int[]> drops = new ArrayList<>();

    /** Five 50 px rows, sorted through the controller the sorting screen sets on its list. */
    private DragSortListView list(Activity activity) {
        DragSortListView list = new DragSortListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("a", "b", "c", "d", "e")) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                row.setMinimumHeight(50);
                return row;
            }
        });
        SortListDragController controller = new SortListDragController(list);
        controller.dragInitMode = 1;
        list.setDropListener((from, to) -> drops.add(new int[]{from, to}));
        list.setFloatViewManager(controller);
        list.setOnTouchListener(controller);
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 400);
        return list;
    }

    private static void drag(DragSortListView list, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, fromY + 40, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void aRowDraggedOntoAnotherIsDroppedThereAndPastTheEndOnTheLastRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragSortListView list = list(activity);
        int rowHeight = list.getChildAt(0).getHeight();

        drag(list, rowHeight / 2f, rowHeight * 2 + rowHeight / 2f);
        drag(list, rowHeight * 3 + rowHeight / 2f, 390);

        assertEquals(2, drops.size());
        assertEquals(0, drops.get(0)[0]);
        assertEquals(2, drops.get(0)[1]);
        assertEquals(3, drops.get(1)[0]);
        assertEquals(4, drops.get(1)[1]);
        assertFalse(list.isDragging());
    }
}
