/*
 * A confirmation screen for a cash advance, with or without installments. onViewCreated sets up
 * the confirm and reject buttons: confirm posts a StringHolder event on the default EventBus, and
 * reject acts like the back key. bindCashAdvance picks the plain or the installment
 * request/response pair from CashAdvanceData and turns it into label/value rows for a
 * MenuListAdapter. It also shows or hides the TNA message. bindCashAdvance uses views found in
 * onViewCreated, so it must run after an authorized onViewCreated.
 */
package unnamed;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.request.card.ConfirmCashAdvanceRequest;
import com.dorvevel.networking.model.request.card.ConfirmCashAdvanceWithInstallmentRequest;
import com.dorvevel.networking.model.response.card.ConfirmCashAdvanceResponse;
import com.dorvevel.networking.model.response.card.ConfirmCashAdvanceWithInstallmentResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public final class CashAdvanceConfirmFragment extends BaseFragment {
    private EventBus eventBus = EventBus.getDefault();
    private ListView detailList;
    private SectionButtonsView sectionButtons;
    private TextView tnaMessageText;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unauthorized users get an early return, so detailList, sectionButtons and tnaMessageText
        // stay null and a later bindCashAdvance call would fail.
        if (!isAuthorized()) {
            return;
        }

        this.detailList = (ListView) view.findViewById(R.id.detailsList);
        this.sectionButtons = (SectionButtonsView) view.findViewById(R.id.cash_advance_confirm_buttons);
        this.sectionButtons.setConfirmText(getString(R.string.account_confirm));
        this.sectionButtons.setPreviousText(getString(R.string.account_reject));
        this.sectionButtons.setState(SectionButtonsView.ButtonState.STATE_6);
        this.sectionButtons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
            @Override
            public final void onForwardClicked() {
                // The fragment does not send anything itself; whichever subscriber handles
                // StringHolder on the default bus carries out the confirmation.
                eventBus.post(new StringHolder());
            }

            @Override
            public final void onPreviousClicked() {
                // Reject behaves like the back key, passed with a null event.
                getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
            }
        });
        this.tnaMessageText = (TextView) view.findViewById(R.id.tnaMessage);
    }

    /**
     * A null argument returns early and leaves the current list untouched.
     */
    public final void bindCashAdvance(CashAdvanceData cashAdvance) {
        if (cashAdvance == null) {
            return;
        }
        ArrayList arrayList = new ArrayList<>();
        ConfirmCashAdvanceResponse confirmCashAdvanceResponse = cashAdvance.cashAdvanceResponse;
        ConfirmCashAdvanceRequest confirmCashAdvanceRequest = cashAdvance.cashAdvanceRequest;
        ConfirmCashAdvanceWithInstallmentRequest confirmCashAdvanceWithInstallmentRequest = cashAdvance.installmentRequest;
        ConfirmCashAdvanceWithInstallmentResponse confirmCashAdvanceWithInstallmentResponse = cashAdvance.installmentResponse;
        // The plain branch needs its request, its response and the card; if all three are present
        // it wins even when installment data also exists. If neither branch applies, an empty list
        // is still bound below and the TNA view keeps its previous visibility.
        if (!(confirmCashAdvanceRequest == null || confirmCashAdvanceResponse == null || cashAdvance.cardModel == null)) {
            // If decryption fails, the card number row is skipped, so the list begins with the
            // available limit.
            try {
                arrayList.add(new MenuListAdapter.ExternalMenuItem(R.string.account_info_card_number, getString(R.string.account_info_card_number), AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(cashAdvance.cardModel.getCard().getCardNumber())), (byte) 0));
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.logError();
            }
            // Each amount row is the value formatted to two decimals, a space, then the currency
            // symbol.
            arrayList.add(new MenuListAdapter.ExternalMenuItem(R.string.available_limit, getString(R.string.available_limit), AmountFormatter2.formatDecimal(confirmCashAdvanceResponse.getAvailableLimit().getValue(), 2) + " " + confirmCashAdvanceResponse.getAvailableLimit().getCurrency().getSymbol(), (byte) 0));
            // The account is not part of the branch condition, so it must be set whenever a pair
            // is present.
            arrayList.add(new MenuListAdapter.ExternalMenuItem(R.string.account_info_account_no, getString(R.string.account_info_account_no), cashAdvance.account.getAccountNumberWithBranchCode(), (byte) 0));
            // The balance's symbol comes from the account's own currency, not from the balance
            // amount object.
            arrayList.add(new MenuListAdapter.ExternalMenuItem(R.string.account_info_available_balance, getString(R.string.account_info_available_balance), AmountFormatter2.formatDecimal(cashAdvance.account.getAvailableBalance().getValue(), 2) + " " + cashAdvance.account.getAccount().getCurrency().getSymbol(), (byte) 0));
            arrayList.add(new MenuListAdapter.ExternalMenuItem(R.string.transfer_to_account_amount, getString(R.string.transfer_to_account_amount), AmountFormatter2.formatDecimal(confirmCashAdvanceRequest.getCashAdvanceAmount().getValue(), 2) + " " + confirmCashAdvanceRequest.getCashAdvanceAmount().getCurrency().getSymbol(), (byte) 0));

            // The message is shown only when it is non-null and non-empty; otherwise the view is
            // hidden.
            if (confirmCashAdvanceResponse.getTnaMessage() == null || confirmCashAdvanceResponse.getTnaMessage().equals("")) {
                this.tnaMessageText.setVisibility(View.GONE);
            } else {
                this.tnaMessageText.setText(confirmCashAdvanceResponse.getTnaMessage());
                this.tnaMessageText.setVisibility(View.VISIBLE);
            }
        } else if (!(confirmCashAdvanceWithInstallmentRequest == null || confirmCashAdvanceWithInstallmentResponse == null || cashAdvance.cardModel == null)) {
            try {
                arrayList.add(new MenuListAdapter.ExternalMenuItem(R.string.account_info_card, getString(R.string.account_info_card), AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(cashAdvance.cardModel.getCard().getCardNumber())), (byte) 0));
            } catch (Exception e2) {
                e2.getMessage();
                ErrorLogger.logError();
            }
            arrayList.add(new MenuListAdapter.ExternalMenuItem(R.string.available_limit, getString(R.string.available_limit), AmountFormatter2.formatDecimal(confirmCashAdvanceWithInstallmentResponse.getAvailableLimit().getValue(), 2) + " " + confirmCashAdvanceWithInstallmentResponse.getAvailableLimit().getCurrency().getSymbol(), (byte) 0));
            arrayList.add(new MenuListAdapter.ExternalMenuItem(R.string.account_info_account_no, getString(R.string.account_info_account_no), cashAdvance.account.getAccountNumberWithBranchCode(), (byte) 0));
            arrayList.add(new MenuListAdapter.ExternalMenuItem(R.string.account_info_available_balance, getString(R.string.account_info_available_balance), AmountFormatter2.formatDecimal(cashAdvance.account.getAvailableBalance().getValue(), 2) + " " + cashAdvance.account.getAccount().getCurrency().getSymbol(), (byte) 0));
            arrayList.add(new MenuListAdapter.ExternalMenuItem(R.string.amount, getString(R.string.amount), AmountFormatter2.formatDecimal(confirmCashAdvanceWithInstallmentRequest.getCashAdvanceAmount().getValue(), 2) + " " + confirmCashAdvanceWithInstallmentRequest.getCashAdvanceAmount().getCurrency().getSymbol(), (byte) 0));
            // The installment count is turned into text by concatenating it onto an empty string.
            arrayList.add(new MenuListAdapter.ExternalMenuItem(R.string.creditcard_installment_number, getString(R.string.creditcard_installment_number), "" + confirmCashAdvanceWithInstallmentResponse.getSelectedNumberOfInstallment(), (byte) 0));
            arrayList.add(new MenuListAdapter.ExternalMenuItem(R.string.amount_of_installment, getString(R.string.amount_of_installment), AmountFormatter2.formatDecimal(confirmCashAdvanceWithInstallmentResponse.getFirstInstallmentAmount().getValue(), 2) + " " + confirmCashAdvanceWithInstallmentResponse.getFirstInstallmentAmount().getCurrency().getSymbol(), (byte) 0));
            arrayList.add(new MenuListAdapter.ExternalMenuItem(R.string.first_installment_date, getString(R.string.first_installment_date), "" + DateConverter.formatDateDDMMYYYY(confirmCashAdvanceWithInstallmentResponse.getFirstInstallmentDate()), (byte) 0));
            arrayList.add(new MenuListAdapter.ExternalMenuItem(R.string.total_redeemed_amount, getString(R.string.total_redeemed_amount), AmountFormatter2.formatDecimal(confirmCashAdvanceWithInstallmentResponse.getTotalDeptwithInstallment().getValue(), 2) + " " + confirmCashAdvanceWithInstallmentResponse.getTotalDeptwithInstallment().getCurrency().getSymbol(), (byte) 0));
            // The fee figure comes from getTotalTransactionFee, while the symbol is taken from the
            // fee's total amount currency.
            arrayList.add(new MenuListAdapter.ExternalMenuItem(R.string.transaction_fee, getString(R.string.transaction_fee), AmountFormatter2.formatDecimal(confirmCashAdvanceWithInstallmentResponse.getTransactionFee().getTotalTransactionFee(), 2) + " " + confirmCashAdvanceWithInstallmentResponse.getTransactionFee().getTotalAmount().getCurrency().getSymbol(), (byte) 0));
            // The installment branch always hides the TNA message.
            this.tnaMessageText.setVisibility(View.GONE);
        }
        // A new adapter replaces the old one on every call, so repeated binds do not stack rows.
        this.detailList.setAdapter(new MenuListAdapter(getActivity(), arrayList));
    }

    @Override
    public final int getContentView() {
        return R.layout.fragment_cash_advance_conf;
    }
}
