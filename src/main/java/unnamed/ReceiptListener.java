/*
 * View callback that is handed a receipt to display; the cancel and confirm listeners build on it.
 */
package unnamed;

import com.dorvevel.networking.model.common.Receipt;

public interface ReceiptListener extends BaseView {

    void showReceipt(Receipt receipt);

}
