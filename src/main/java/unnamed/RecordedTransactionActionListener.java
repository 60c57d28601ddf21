/*
 * Callbacks for a recorded transaction list: swipe enabling changes, swipe layout changes, and a
 * click or delete on a transaction, each given its model.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;

public interface RecordedTransactionActionListener {
    void onSwipeEnabledChanged(boolean swipeEnabled);

    void onSwipeLayoutChanged(SwipeLayout swipeLayout);

    void onTransactionClick(RecordedTransactionModel recordedTransactionModel);

    void onTransactionDelete(RecordedTransactionModel recordedTransactionModel);
}
