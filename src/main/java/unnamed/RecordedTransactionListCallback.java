package unnamed;

import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedTransactionListResponse;

/**
 * callbacks for recorded transaction list request operations that a request may
 * need
 * 
 * {@model GetRecordedTransactionListResponse}
 */
public interface RecordedTransactionListCallback extends RequestListener {

    /**
     * Callback for recorded transaction list
     * 
     * @param model
     */
    void onRecordedTransactions(GetRecordedTransactionListResponse model);

}
