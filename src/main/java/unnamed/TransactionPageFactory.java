package unnamed;

import com.dorvevel.networking.model.mbr.TransactionType;

import java.security.InvalidParameterException;

/**
 * Creates the FX transaction page for a transaction type.
 * Any type other than the four FX trader types throws InvalidParameterException.
 */
public final class TransactionPageFactory {
    
    /**
     * Each call returns a new page instance. A null type matches no branch and also throws
     * InvalidParameterException.
     */
    public static FxTransactionBaseFragment create(TransactionType transactionType) {
        if (transactionType == TransactionType.FxTraderSell) {
            return new FxSellPage();
        }
        if (transactionType == TransactionType.FxTraderBuy) {
            return new FxBuyPage();
        }
        if (transactionType == TransactionType.FxTraderArbitrage) {
            return new FxArbitragePage();
        }
        if (transactionType == TransactionType.FxTrader) {
            return new FxTraderPage();
        }
        throw new InvalidParameterException();
    }
}
