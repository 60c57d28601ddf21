package com.dorvevel.ingmobil.common.ui.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SwipeLayoutPositionTracker;

@RunWith(RobolectricTestRunner.class)
public class SwipeLayoutTest {

    private static SwipeLayout row(Activity activity) {
        SwipeLayout layout = new SwipeLayout(activity);
        layout.addView(new View(activity), new FrameLayout.LayoutParams(100, 50));
        layout.addView(new View(activity), new FrameLayout.LayoutParams(400, 50));
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 50);
        return layout;
    }

    private static void swipe(SwipeLayout layout, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 25, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 25, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 25, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, 25, 0));
    }

    @Test
    public void swipingARowOpenClosesTheOtherAndARecycledRowReopensOnlyForItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeLayoutPositionTracker tracker = new SwipeLayoutPositionTracker();
        SwipeLayout first = row(activity);
        SwipeLayout second = row(activity);
        tracker.bindLayout(first, 0);
        tracker.bindLayout(second, 1);

        swipe(first, 300, 220);
        assertTrue(first.isOpen());
        swipe(second, 300, 180);
        assertTrue(second.isOpen());
        assertFalse(first.isOpen());

        swipe(second, 300, 290);
        assertTrue("a short drag snaps back open", second.isOpen());
        swipe(second, 200, 320);
        assertFalse(second.isOpen());
        assertEquals(0f, second.getChildAt(1).getTranslationX(), 0f);

        tracker.bindLayout(first, 1);
        assertTrue(first.isOpen());
        tracker.bindLayout(first, 0);
        assertFalse(first.isOpen());
    }
}
