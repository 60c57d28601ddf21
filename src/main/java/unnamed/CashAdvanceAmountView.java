/*
 * View contract for showing an amount range, installment-count options and an installment
 * confirmation.
 */
package unnamed;

import com.dorvevel.networking.model.common.Amount;

public interface CashAdvanceAmountView extends ReceiptView
{
    void showAmountRange(Amount p0, Amount p1);
    
    void showInstallmentOptions(int[] p0);
    
    void showInstallmentConfirm();
}
