package unnamed;

import com.dorvevel.networking.model.common.Receipt;

/**
 * Callback for receipt request.
 */
public interface ReceiptCallback extends RequestListener {

    /**
     * Callback for receipt.
     * 
     * @param receipt
     *            Receipt model
     */
    void onReceipt(Receipt receipt);

}
