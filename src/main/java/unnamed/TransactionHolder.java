/*
 * Wraps one recorded transaction model in a public field, also readable through getTransaction.
 * The constructor stores the given instance directly.
 */
package unnamed;

import com.dorvevel.networking.model.mbr.RecordedTransactionModel;

public final class TransactionHolder {
    public RecordedTransactionModel transaction;

    public TransactionHolder(RecordedTransactionModel transaction) {
        super();
        this.transaction = transaction;
    }


    public final RecordedTransactionModel getTransaction() {
        return this.transaction;
    }
}
