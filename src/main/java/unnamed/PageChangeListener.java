package unnamed;

import android.support.v4.view.ViewPager;

/**
 * The page listener a tabbed transfer screen gives its tab strip.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
