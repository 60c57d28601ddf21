/*
 * Callbacks for a loaded recorded transaction list, or a payload-free clear signal.
 */
package unnamed;

import com.dorvevel.networking.model.mbr.RecordedTransactionModel;

import java.util.List;

public interface RecordedTransactionListener extends BaseView {

  void onRecordedTransactionsCleared();

  void onRecordedTransactionsLoaded(List<RecordedTransactionModel> list);
}
