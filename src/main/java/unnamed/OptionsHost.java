package unnamed;

import com.dorvevel.networking.model.mbr.TransactionType;

/**
 * Keeps the kind of transfer (to an account, an IBAN or a debit card) chosen on the
 * other-customer page.
 */
public interface OptionsHost {
    void setTransactionType(TransactionType type);

    TransactionType getTransactionType();
}
