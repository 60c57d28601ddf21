/*
 * Callbacks a swipe list adapter uses to report swipe state and row actions by position.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;

public interface SwipeActionListener {
    void onSwipeStarted(SwipeLayout layout);
    void setSwipeEnabled2(boolean isSwipeEnabled);
    void onPrimaryAction(int i);
    void onSecondaryAction2(int i);
}
