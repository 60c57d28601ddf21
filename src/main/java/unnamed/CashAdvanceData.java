/*
 * Carries the data of one cash advance flow between screens: the card, the target account, allowed
 * amount bounds and choices, and either a plain or an installment request/response pair.
 * CashAdvanceConfirmFragment decides which summary to show by which pair is non-null.
 */
package unnamed;

import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.request.card.ConfirmCashAdvanceRequest;
import com.dorvevel.networking.model.request.card.ConfirmCashAdvanceWithInstallmentRequest;
import com.dorvevel.networking.model.response.card.ConfirmCashAdvanceResponse;
import com.dorvevel.networking.model.response.card.ConfirmCashAdvanceWithInstallmentResponse;

public class CashAdvanceData {
    public int[] choices;
    public Amount maximumAmount;
    public Amount minimumAmount;
    public AccountListItem account;
    public CardModel cardModel;
    public ConfirmCashAdvanceRequest cashAdvanceRequest;
    public ConfirmCashAdvanceResponse cashAdvanceResponse;
    public ConfirmCashAdvanceWithInstallmentRequest installmentRequest;
    public ConfirmCashAdvanceWithInstallmentResponse installmentResponse;

    /**
     * The first argument becomes the minimum and the second the maximum; their order is not
     * checked.
     */
    public final void setAmountRange(Amount amount, Amount amount2) {
        this.minimumAmount = amount;
        this.maximumAmount = amount2;
    }
}
