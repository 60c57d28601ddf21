package com.dorvevel.ingmobil.common.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        setupPager();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPager();
    }

    /**
     * Runs from both constructors. When a subclass overrides it, it runs before that subclass's
     * own field initializers.
     */
    public void setupPager() {
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Returning false here and in onTouchEvent means the pager takes no touch input. Pages change
     * only through setCurrentItem.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public final class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public final void transformPage(View view, float position) {
            // The !(position <= 1) form also hides a page whose position is NaN.
            if ((position < -1.0F) || !(position <= 1.0F)) {
                view.setAlpha(0.0F);
            } else {
                view.setAlpha(1.0F);
                // This cancels the pager's horizontal slide and moves the page vertically instead.
                // For position = 0.5 and width 1080, the page shifts -540 in x and down half the content
                // view's height.
                view.setTranslationX(-position * view.getWidth());
                // The page's context must be an Activity, or the cast throws.
                view.setTranslationY(position * ((Activity) view.getContext()).findViewById(android.R.id.content).getHeight());
            }
        }
    }
}
