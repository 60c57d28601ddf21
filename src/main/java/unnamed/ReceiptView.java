/*
 * View contract for showing a Receipt, on top of the shared BaseView.
 */
package unnamed;

import com.dorvevel.networking.model.common.Receipt;

public interface ReceiptView extends BaseView
{
    void showReceipt(Receipt p0);
}
