package unnamed;

import com.dorvevel.networking.model.mbr.TransactionType;

/**
 * Provides a {@link TransactionType}.
 */
public interface TransactionTypeProvider {
    /**
     * Returns a {@link TransactionType} object
     * @return a {@link TransactionType} object
     */
    TransactionType getTransactionType();
}
