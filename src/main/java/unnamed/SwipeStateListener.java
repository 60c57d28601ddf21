/*
 * Callbacks reporting swipe start, swipe enablement, and actions on list rows by position.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;

public interface SwipeStateListener {
    void onSwipeStarted(SwipeLayout layout);
    void setSwipeEnabled(boolean isSwipeEnabled);
    void onItemAction(int pos);
    void onSecondaryAction(int pos);
}
