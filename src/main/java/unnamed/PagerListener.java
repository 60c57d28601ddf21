package unnamed;

import android.support.v4.view.ViewPager;

/**
 * Adds no methods of its own to ViewPager.OnPageChangeListener.
 */
public interface PagerListener extends ViewPager.OnPageChangeListener {
}
