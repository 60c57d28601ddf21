/*
 * Callback through which a horizontal scroll view reports its x and y position.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.ObservableHorizontalScrollView;

public interface ScrollListener {
    void onScroll(ObservableHorizontalScrollView scrollView, int x, int y);
}
