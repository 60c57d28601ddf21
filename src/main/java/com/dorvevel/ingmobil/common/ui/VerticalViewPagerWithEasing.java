/*
 * A pager that moves only when setCurrentItem is called, because its parent class returns false
 * from both touch handlers, and animates each move with a decelerating scroll of configurable
 * length. The parent constructors call setupPager, which this class overrides: it swaps
 * ViewPager's internal scroller by reflection and installs a transformer that turns the horizontal
 * slide into a vertical one. Each setCurrentItem call also walks the adapter's fragments and shows
 * SectionButtonsView children only inside the fragment at the chosen index, hiding them in every
 * other fragment.
 */
package com.dorvevel.ingmobil.common.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.FragmentListAdapter;

public class VerticalViewPagerWithEasing extends VerticalViewPager {
    /**
     * The last index passed to either setCurrentItem overload.
     */
    private int currentItem;
    /**
     * Scroll length in milliseconds; null makes EasingScroller fall back to 600 ms.
     */
    private Integer easingDuration;

    public VerticalViewPagerWithEasing(Context context) {
        super(context);
    }

    public VerticalViewPagerWithEasing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This override replaces the parent's setup, so VerticalPageTransformer is never installed
     * here. It runs inside the parent constructor, before this class's fields are assigned, so
     * easingDuration is still null and the easing transformer is always set; a later
     * setEasingDuration changes only the scroll length.
     */
    @Override
    public final void setupPager() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        try {
            // mScroller is a private ViewPager field. If the lookup or assignment throws, the
            // trace is printed and ViewPager keeps its own scroller and durations.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new EasingScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (easingDuration == null || easingDuration > 0) {
            setPageTransformer(true, new EasingPageTransformer());
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // This overload always animates, then syncs the section buttons to the new page.
        super.setCurrentItem(item, true);
        setSectionButtonsVisibility(item);
        currentItem = item;
    }

    private void setCurrentItemVisibility(int item) {
        int count = getAdapter().getCount();
        FragmentListAdapter adapter = (FragmentListAdapter) getAdapter();
        for (int i = 0; i < count; i++) {
            BaseFragment fragment = (BaseFragment) adapter.getItem(i);
            if (fragment == null) {
                continue;
            }
            if (i != item) {
                fragment.setVisibility(View.INVISIBLE);
            } else {
                fragment.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Expects the adapter to be a FormListAdapter whose items are BaseFragment instances; null
     * items are skipped, and so are fragments whose view is null.
     */
    private void setSectionButtonsVisibility(int item) {
        int count = getAdapter().getCount();
        FragmentListAdapter adapter = (FragmentListAdapter) getAdapter();
        for (int i = 0; i < count; i++) {
            BaseFragment fragment = (BaseFragment) adapter.getItem(i);
            if (fragment != null) {
                applyButtonVisibility((ViewGroup) fragment.getView(), i == item);
            }
        }
    }

    /**
     * Depth-first walk; a matching SectionButtonsView is toggled, but its own children are not
     * visited.
     */
    private void applyButtonVisibility(ViewGroup group, boolean isVisible) {
        if (group == null) {
            return;
        }

        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            if (child instanceof SectionButtonsView) {
                if (isVisible) {
                    child.setVisibility(View.VISIBLE);
                } else {
                    child.setVisibility(View.INVISIBLE);
                }
            } else if (child instanceof ViewGroup) {
                applyButtonVisibility((ViewGroup) child, isVisible);
            }
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        setSectionButtonsVisibility(item);
        currentItem = item;
    }

    public Integer getEasingDuration() {
        return easingDuration;
    }

    public void setEasingDuration(Integer easingDuration) {
        this.easingDuration = easingDuration;
    }

    /**
     * Matches the exact EasingView class, so subclasses of EasingView are not collected.
     */
    private void collectEasingViews(ViewGroup group, List<EasingView> easingViews) {
        if (group == null) {
            return;
        }

        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            if (child.getClass().equals(EasingView.class)) {
                easingViews.add((EasingView) child);
            } else if (child instanceof ViewGroup) {
                collectEasingViews((ViewGroup) child, easingViews);
            }
        }
    }

    public final class EasingScroller extends Scroller {
        public EasingScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public final void startScroll(int x, int y, int dx, int dy, int duration) {
            // The duration ViewPager asks for is ignored. For example, easingDuration 300 gives a
            // 300 ms scroll, and null gives 600 ms.
            if (easingDuration != null) {
                super.startScroll(x, y, dx, dy, easingDuration);
            } else {
                super.startScroll(x, y, dx, dy, 600);
            }
        }
    }

    public final class EasingPageTransformer implements PageTransformer {

        public EasingPageTransformer() {
        }

        @Override
        public final void transformPage(View view, float position) {
            // Every page root must be a ViewGroup, or this cast throws.
            ViewGroup viewGroup = (ViewGroup) view;
            final List<EasingView> easingViews = new ArrayList<>();
            collectEasingViews(viewGroup, easingViews);
            // Pages more than one page away from the centre, or at a NaN position, are hidden.
            if ((position < -1.0F) || !(position <= 1.0F)) {
                view.setAlpha(0f);
                return;
            } else {
                view.setAlpha(1f);
                view.setTranslationX(-position * view.getWidth());
                // Unlike the parent transformer, the vertical shift uses the page's own height. At
                // position -0.25 on a page 1600 px tall, y moves by -400 while x is pulled back by
                // a quarter of the width.
                view.setTranslationY(position * view.getHeight());
                getAdapter().getCount();
                return;
            }
        }
    }
}
