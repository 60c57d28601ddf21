/*
 * Fills the confirmation summary for a card payment to another card of the same bank from the
 * confirm response, the card and the amount. It shows the beneficiary, the masked holder name and
 * card number, the amount and the fee. A grand total row is added only for Turkish currency.
 */
package unnamed;

import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.response.card.CardPaymentOtherIngConfirmResponse;

public final class OtherIngCardConfirmFragment extends CardPaymentSummaryFragment {

    public final void showConfirmation(String beneficiary, CardPaymentOtherIngConfirmResponse response, Card card, Amount amount) {
        this.summaryContainer.removeAllViews();
        this.summaryContainer.addView(createSummaryRow(R.string.corp_loan_account_row, beneficiary));
        this.summaryContainer.addView(createSummaryRow(R.string.card_payment_card_holder, response.getCardHolderHiddenName()));
        this.summaryContainer.addView(createSummaryRow(R.string.card_payment_card_number, AmountFormatter2.formatCardNumber(AmountFormatter2.convertViaConverter(card.getCardNumber(), INGApplication.getInstance().crypt), AmountFormatter2.CardMaskFormat.MASKED)));
        this.summaryContainer.addView(createSummaryRow(R.string.card_payment_amount, AmountFormatter2.formatAmount(amount)));
        // Without a fee in the response, the fee row shows "-" and the total equals the plain
        // amount.
        String feeText = "-";
        String totalText = feeText;
        if (response.getFee() == null) {
            totalText = AmountFormatter2.formatAmount(amount);
        } else {
            feeText = AmountFormatter2.formatTotalAmount(response.getFee().getFeeAmount(), response.getFee().getCommissionAmount(), response.getFee().getTaxAmount());
            Amount totalAmount = new Amount();
            totalAmount.setCurrency(amount.getCurrency());
            // The total is amount plus fee, commission and tax, in the amount's currency. For
            // example, 100 + 2 + 1 + 0.5 gives 103.5.
            totalAmount.setValue(amount.getValue() + response.getFee().getFeeAmount().getValue() + response.getFee().getCommissionAmount().getValue() + response.getFee().getTaxAmount().getValue());
            totalText = AmountFormatter2.formatAmount(totalAmount);
        }
        this.summaryContainer.addView(createSummaryRow(R.string.card_payment_fee, feeText));
        // The total row is added only when the payment amount's currency reports itself as
        // Turkish.
        if (amount.getCurrency().isTurkish()) {
            this.summaryContainer.addView(createSummaryRow(R.string.portfolio_repo_amount_column, totalText));
        }
        ViewUtils.setEnabledRecursively((ViewGroup) this.summaryContainer.getParent(), true);
    }

    @Override
    public final int getContentView() {
        return R.layout.fragment_card_payment_other_ing_confirm;
    }
}
