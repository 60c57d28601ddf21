package unnamed;

import com.dorvevel.networking.model.mbr.RecordedTransactionModel;

/**
 * Receives the taps on a recorded payment's row: the row asks for its action, the action area opens it.
 * Written from RecordedTransactionAdapter and RecordedBetPaymentFragment, its callers.
 */
public interface RecordedPaymentClickListener {
    void onTransactionActionRequested(RecordedTransactionModel item);

    void onTransactionOpened(RecordedTransactionModel item);
}
