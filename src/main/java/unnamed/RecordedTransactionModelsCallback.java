package unnamed;

import com.dorvevel.networking.model.mbr.RecordedTransactionModel;

import java.util.ArrayList;

/**
 * Callback interface for returning recorded transactions.
 * 
 */
public interface RecordedTransactionModelsCallback extends RequestListener {

    /**
     * Callback for returning recorded transactions.
     * 
     * @param transactions
     *            List of recorded transactions.
     */
    void onRecordedTransactionModels(ArrayList<RecordedTransactionModel> transactions);
}
