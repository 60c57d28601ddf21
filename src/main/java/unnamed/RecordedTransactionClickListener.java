package unnamed;

import com.dorvevel.networking.model.mbr.RecordedTransactionModel;

/**
 * Separates opening a recorded transaction from requesting an action on it.
 */
public interface RecordedTransactionClickListener {

    void onTransactionOpened(RecordedTransactionModel transaction);

    void onTransactionActionRequested(RecordedTransactionModel transaction);

}
