package unnamed;

import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;

/**
 * What the reminder list's rows tell their screen: a row tapped, deleted or renewed (by its index
 * in the list the adapter was given), and a row's swipe opened.
 */
public interface ReminderItemListener {
    void onReminderClicked(int index);

    void deleteReminder(int index);

    void renewReminder(int index);

    void onSwipeOpened(SwipeLayout swipeLayout);
}
