/*
 * Snaps a scrolled RecyclerView so that an item's leading edge lines up with the list's start
 * padding, instead of LinearSnapHelper's centre alignment. For a LinearLayoutManager, findSnapView
 * picks the first visible item if at least half of it shows, otherwise the item after it. It picks
 * nothing once the last item is visible. calculateDistanceToFinalSnap then gives the scroll needed
 * on each axis. Other layout managers fall back to the parent's behaviour.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.LinearSnapHelper;

public class StartSnapHelper extends LinearSnapHelper {

    /**
     * OrientationHelpers are created on first use and then reused, one per axis.
     */
    private OrientationHelper verticalHelper;

    private OrientationHelper horizontalHelper;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(
            RecyclerView.LayoutManager layoutManager, View targetView) {
        // out[0] is the horizontal and out[1] the vertical distance; an axis the layout manager
        // cannot scroll gets 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Only a LinearLayoutManager gets the start-aligned choice. The horizontal helper is used
        // when that axis can scroll, otherwise the vertical one.
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return findSnapViewLinear(layoutManager, getHorizontalHelper(layoutManager));
            }
            return findSnapViewLinear(layoutManager, getVerticalHelper(layoutManager));
        } else {
            return super.findSnapView(layoutManager);
        }
    }

    /**
     * Gives the distance from the list's content start to the item's decorated start, including
     * decorations and margins. Example: an item start of 40 px with 16 px start padding gives 24,
     * a forward scroll of 24 px. A negative result scrolls back.
     */
    private static int distanceToStart(View targetView, OrientationHelper helper) {
            final int childStart = helper.getDecoratedStart(targetView);
        return childStart - helper.getStartAfterPadding();
    }

    private View findSnapViewLinear(RecyclerView.LayoutManager layoutManager,
                                    OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) layoutManager;
            int firstChild = mLayoutManager.findFirstVisibleItemPosition();
            // When user scrolled the last item
            final boolean isLastItem = mLayoutManager.findLastVisibleItemPosition()
                    == layoutManager.getItemCount() - 1;
            // No snap is chosen when no item is visible or when the last item is already on
            // screen, so the list can rest at its end.
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                return null;
            }

            final View child = layoutManager.findViewByPosition(firstChild);
            // Example with a 200 px item: a decorated end at 120 is at least 100, so this item is
            // kept and scrolled back into full view; an end at 60 shows less than half, so the
            // next item is chosen. An end at or below 0 means the item is entirely off-screen.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                    && helper.getDecoratedEnd(child) > 0) {
                // At least half of the item is still visible
                return child;
            } else {
                // When item is the last item
                if (mLayoutManager.findLastVisibleItemPosition()
                         == layoutManager.getItemCount() - 1) {
                    return null;
                }
                // Falls back to the next adapter position; findViewByPosition returns null if that
                // item is not laid out.
                return layoutManager.findViewByPosition(firstChild + 1);
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }

    private OrientationHelper getVerticalHelper(
            RecyclerView.LayoutManager layoutManager) {
        // The helper is bound to the layout manager passed on the first call and is reused after
        // that.
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(
            RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
