package unnamed;

import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Receipt;

/**
 * Callback interface for receipts which includes the amount.
 */
public interface ReceiptAmountCallback extends RequestListener {

    /**
     * Called on with receipt and the amount.
     * 
     * @param receipt
     *            Receipt model
     * @param amount
     *            Amount model
     * @param isCache
     * 			  flag passed with the receipt
     */
    void onReceiptWithAmount(Receipt receipt, Amount amount, Boolean isCache);

}
