package unnamed;

import com.dorvevel.networking.model.mbr.TransactionType;

/**
 * What the older EFT screen's tabs ask of their activity (missing class, written from
 * EftActivity): the default account, the saved-recipient tab's refresh, a favourite's saved
 * request and the current transaction type; it hears the loaded lists as a BankCityCallback.
 */
public interface EftActivityCallbacks extends BankCityCallback {
    void initAccountSelection();

    void refreshTabHolder();

    void restoreState();

    void setTransactionType(TransactionType transactionType);

    TransactionType getTransactionType();
}
