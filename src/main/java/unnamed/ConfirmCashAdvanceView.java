/*
 * View contract that shows a cash-advance confirmation response and also receipts.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.ConfirmCashAdvanceResponse;

public interface ConfirmCashAdvanceView extends ReceiptView
{
    void showConfirmCashAdvance(ConfirmCashAdvanceResponse p0);
}
