package unnamed;

import com.dorvevel.networking.model.mbr.RecordedTransactionModel;

/**
 * Separates opening a recorded transaction from requesting an action on it.
 */
public interface RecordedTransactionListener2 {

    void onTransactionOpened(RecordedTransactionModel transaction);

    void onTransactionActionRequested(RecordedTransactionModel transaction);

}
