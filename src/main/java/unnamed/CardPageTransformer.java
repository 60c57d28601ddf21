/*
 * Registers itself with the given pager as a page-change listener and, during a swipe, scales the
 * two card layouts involved, fetched by position from the layout provider, between 1.0 and 1.1, so
 * the page leaving shrinks while the arriving one grows. The previous offset is kept between
 * events to tell the swipe direction.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

public final class CardPageTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    private float lastOffset;
    /**
     * Defaults to false, so nothing is scaled until a caller sets it.
     */
    public boolean scalingEnabled;
    public CardLayoutProvider layoutProvider;
    public ViewPager viewPager;

    public CardPageTransformer(ViewPager viewPager, CardLayoutProvider provider) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        this.layoutProvider = provider;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int n;
        float offset;
        // A drop in offset means a backward swipe, so n is the page being left and position the one
        // arriving. lastOffset starts at 0, so the first scroll counts as forward.
        boolean off = this.lastOffset > positionOffset;
        if (off) {
            n = position + 1;
            // Inverting the offset keeps it rising from 0 to 1 as a backward move completes:
            // position 2 with offset 0.4 after 0.5 gives n 3 and offset 0.6.
            offset = 1.0F - positionOffset;
        } else {
            n = position;
            offset = positionOffset;
            position ++;
        }

        // The event is skipped when either index is past the last page, as on a forward scroll of
        // the final page where position becomes the count; lastOffset then keeps its old value.
        if (position <= layoutProvider.getCount() - 1 && n <= layoutProvider.getCount() - 1) {
            LinearLayout previous = this.layoutProvider.getLayout(n);
            if (previous != null && scalingEnabled) {
                double d = 1.0F - offset;
                // The leaving page goes from 1.1 at offset 0 down to 1.0 at offset 1; offset 0.6
                // gives 1.04, and the arriving page then gets 1.06, so the pair always sums to
                // 2.1.
                float scale = (float) (1.0 + d * 0.1);
                previous.setScaleX(scale);
                previous.setScaleY(scale);
            }

            LinearLayout view = this.layoutProvider.getLayout(position);
            if (view != null && scalingEnabled) {
                float scale = (float) (1.0 + offset * 0.1);
                view.setScaleX(scale);
                view.setScaleY(scale);
            }

            this.lastOffset = positionOffset;
        }
    }

    @Override
    public void onPageSelected(int position) { }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void transformPage(View view, float position) { }
}
