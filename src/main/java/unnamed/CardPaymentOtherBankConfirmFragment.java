/*
 * Renders the confirmation page of a card payment to another bank from a CardFeeSummary, in the
 * same order as the summary rows. Each visible row is paired with an ExternalMenuItem in
 * summaryItems, and the parent fragment sends that list as approval resources at execute time. The
 * page can also add an email field, which controls the confirm button, and a save-as-record view.
 * The parent reads emailField, hasEmailField and the record name from here when it builds the
 * execute request.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.ingmobil.customview.SaveTransactionView;
import com.dorvevel.ingmobil.ing.INGApplication;

import java.util.ArrayList;
import java.util.List;

public class CardPaymentOtherBankConfirmFragment extends CardPaymentSummaryFragment {

    /**
     * Created only when saving is not disabled, so it stays null otherwise and getRecordName then
     * returns null.
     */
    private SaveTransactionView saveTransactionView;

    /**
     * Holds one item per summary row, with the same string id, label and value as that row. It is
     * rebuilt from scratch on every showTransferDetails call.
     */
    List<MenuListAdapter.ExternalMenuItem> summaryItems;
    IngEditText emailField;
    /**
     * Set to false when the email row was added and to true when it was not. The parent uses the
     * typed address only while this is false.
     */
    boolean hasEmailField;
    boolean saveDisabled = false;

    /**
     * Clears the container and list first, so calling this again after a new confirm response
     * replaces the rows instead of appending to them. The fee, tax and transaction amount objects
     * on the summary must already carry currencies, which the parent fills in before calling this.
     */
    public final void showTransferDetails(CardFeeSummary cardFeeSummary) {
        this.summaryItems = new ArrayList<>();
        this.summaryContainer.removeAllViews();
        this.summaryContainer.addView(createSummaryRow(R.string.card_debt_account, cardFeeSummary.title));
        this.summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.card_debt_account, getActivity().getString(R.string.card_debt_account), cardFeeSummary.title));
        this.summaryContainer.addView(createSummaryRow(R.string.card_payment_card_holder, cardFeeSummary.subtitle));
        this.summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.card_payment_card_holder, getActivity().getString(R.string.card_payment_card_holder), cardFeeSummary.subtitle));
        this.summaryContainer.addView(createSummaryRow(R.string.card_payment_bank, cardFeeSummary.value.trim()));
        this.summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.card_payment_bank, getActivity().getString(R.string.card_payment_bank), cardFeeSummary.value.trim()));
        this.summaryContainer.addView(createSummaryRow(R.string.card_payment_card_number, cardFeeSummary.note));
        this.summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.card_payment_card_number, getActivity().getString(R.string.card_payment_card_number), cardFeeSummary.note));
        this.summaryContainer.addView(createSummaryRow(R.string.card_payment_amount, AmountFormatter2.formatAmount(cardFeeSummary.fee.getTransactionAmount())));
        this.summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.card_payment_amount, getActivity().getString(R.string.card_payment_amount), AmountFormatter2.formatAmount(cardFeeSummary.fee.getTransactionAmount())));
        // The fee row shows fee plus tax. For example, 5.0 + 0.25 = 5.25 is shown as "5.25", then
        // a space, then the fee currency symbol.
        double value = cardFeeSummary.fee.getFeeAmount().getValue() + cardFeeSummary.fee.getTaxAmount().getValue();
        this.summaryContainer.addView(createSummaryRow(R.string.card_payment_fee_total, AmountFormatter2.formatDecimal(value, 2) + " " + cardFeeSummary.fee.getFeeAmount().getCurrency().getSymbol()));
        this.summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.card_payment_fee_total, getActivity().getString(R.string.card_payment_fee_total), AmountFormatter2.formatDecimal(value, 2) + " " + cardFeeSummary.fee.getFeeAmount().getCurrency().getSymbol()));
        // The total-amount row appears only when the payment currency reports itself as Turkish.
        if (cardFeeSummary.currency.isTurkish()) {
            this.summaryContainer.addView(createSummaryRow(R.string.portfolio_repo_amount_column, AmountFormatter2.formatAmount(cardFeeSummary.fee.getTotalAmount())));
            this.summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.portfolio_repo_amount_column, getActivity().getString(R.string.portfolio_repo_amount_column), AmountFormatter2.formatAmount(cardFeeSummary.fee.getTotalAmount())));
        }
        String feeLabel = cardFeeSummary.label;
        // The label must be non-null. An empty explanation leaves out both the row and its summary
        // item.
        if (!feeLabel.equals("")) {
            this.summaryContainer.addView(createSummaryRow(R.string.card_payment_explanation_row, feeLabel));
            this.summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.card_payment_explanation_row, getActivity().getString(R.string.card_payment_explanation_row), feeLabel));
        }
        this.summaryContainer.addView(createSummaryRow(R.string.card_payment_date, AmountFormatter2.formatDateWithSuffix(cardFeeSummary.date, getString(R.string.label_get_day_today), getString(R.string.label_get_day_tomorrow))));
        this.summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.card_payment_date, getActivity().getString(R.string.card_payment_date), AmountFormatter2.formatDateWithSuffix(cardFeeSummary.date, getString(R.string.label_get_day_today), getString(R.string.label_get_day_tomorrow))));
        // The email row is offered only for payments dated after today, and only when saving is
        // allowed.
        if (!DateChecks.isToday(cardFeeSummary.date) && !this.saveDisabled) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_card_payment_email, this.container, false);
            this.emailField = (IngEditText) view.findViewById(R.id.frame_agreement_email);
            // Pre-fills the first address stored in the session, if the list has one; the parent
            // loads that list at startup.
            if (INGApplication.getInstance().appSession.emails != null && INGApplication.getInstance().appSession.emails.size() > 0) {
                this.emailField.setText((INGApplication.getInstance().appSession.emails).get(0).getEmail());
            }
            this.emailField.addTextChangedListener(new TextWatcher() {
                @Override
                public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public final void afterTextChanged(Editable editable) {
                    // Each edit re-validates the address and enables or disables the confirm
                    // button to match.
                    if (!AmountFormatter2.isValidEmail(editable.toString())) {
                        CardPaymentOtherBankConfirmFragment.this.buttons.setState(SectionButtonsView.ButtonState.CONFIRM_DISABLED);
                    } else {
                        CardPaymentOtherBankConfirmFragment.this.buttons.setState(SectionButtonsView.ButtonState.CONFIRM_ENABLED);
                    }
                }
            });
            this.summaryContainer.addView(view);
            this.hasEmailField = false;
        } else {
            this.hasEmailField = true;
        }
        if (!this.saveDisabled) {
            this.saveTransactionView = new SaveTransactionView(getActivity());
            this.saveTransactionView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.summaryContainer.addView(this.saveTransactionView);
        }
        // Moves focus to the secondary container, then re-enables the whole summary area, parent
        // views included.
        this.secondaryContainer.requestFocus();
        ViewUtils.setEnabledRecursively((ViewGroup) this.summaryContainer.getParent(), true);
    }

    public final String getRecordName() {
        if (this.saveTransactionView == null) {
            return null;
        }
        return this.saveTransactionView.getRecordName();
    }
}
