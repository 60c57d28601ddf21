/*
 * Shows a summary of a credit card transfer as label/value rows in a ListView, and relays the
 * user's forward press through the default EventBus. onViewCreated binds the views and wires the
 * buttons, and showSummary must run after it because it writes into summaryList. showSummary takes
 * the first complete request/response pair from the transfer state and turns its fields into
 * ExternalMenuItem rows, decrypting card numbers and formatting amounts with their currency
 * symbols. setRecordState stores whether the transaction is saved under a record name; showSummary
 * appends that name as a final row, and the same flag toggles the save view.
 */
package unnamed;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.SaveTransactionView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.request.card.ConfirmEftFromCreditCardToCreditCardRequest;
import com.dorvevel.networking.model.request.card.ConfirmEftFromCreditCardToIbanRequest;
import com.dorvevel.networking.model.request.card.ConfirmMoneyOrderFromCreditCardToIbanRequest;
import com.dorvevel.networking.model.response.card.ConfirmEftFromCreditCardToCreditCardResponse;
import com.dorvevel.networking.model.response.card.ConfirmEftFromCreditCardToIbanResponse;
import com.dorvevel.networking.model.response.card.ConfirmMoneyOrderFromCreditCardToIbanResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.MenuListAdapter.ExternalMenuItem;

/**
 * Summary of credit card transaction
 */

public final class SummaryFragment extends BaseFragment
{

    /**
     * Events posted here go to whichever subscribers are registered for StringHolder on the
     * default bus; this fragment only posts.
     */
    private EventBus eventBus = EventBus.getDefault();
    private ListView summaryList;
    private SaveTransactionView saveTransactionView;

    private SectionButtonsView sectionButtons;
    /**
     * Starts empty rather than null, so the isEmpty check in showSummary is safe before
     * setRecordState is called.
     */
    private String recordName = "";
    /**
     * Together with a non-empty recordName, decides whether showSummary adds the record row.
     */
    private boolean saveRecord = false;

    @Override
    public final int getContentView()
    {
        return R.layout.fragment_summary;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Without authorization the method returns before binding views, so summaryList,
        // saveTransactionView and sectionButtons stay null and no button listener is installed.
        if (!isAuthorized())
            return;

        summaryList = (ListView) view.findViewById(R.id.summaryList);
        saveTransactionView = (SaveTransactionView) view.findViewById(R.id.saveTransactionView);

        sectionButtons = (SectionButtonsView) view.findViewById(R.id.sectionButtons);
        sectionButtons.setConfirmText(getString(R.string.confirm));
        sectionButtons.setPreviousText(getString(R.string.navigate_previous));
        sectionButtons.setState(SectionButtonsView.ButtonState.STATE_6);
        sectionButtons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener()
        {
            @Override
            public void onPreviousClicked()
            {
                // Previous is handled as if the back key were pressed, passing a null KeyEvent, so
                // the activity's own back handling decides where to go.
                getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
            }

            @Override
            public void onForwardClicked()
            {
                // Forward sends no request itself; it posts the record name from the save view,
                // wrapped in a StringHolder, for a subscriber to act on.
                final StringHolder stringHolder = new StringHolder();
                stringHolder.value = saveTransactionView.getRecordName();
                eventBus.post(stringHolder);
            }
        });
    }

    public final void showSummary(final CreditCardTransferState state)
    {
        // A null state leaves the list as it was, keeping any adapter set by an earlier call.
        if (state == null)
            return;


        final List<ExternalMenuItem> menuItems = new ArrayList<>();

        // The state can hold request/response pairs for three transfer kinds; only the fields of
        // the pair chosen below are read.
        final ConfirmEftFromCreditCardToIbanResponse eftFromCreditCardToIbanResponse = state.eftIbanResponse;
        final ConfirmEftFromCreditCardToIbanRequest eftFromCreditCardToIbanRequest = state.eftIbanRequest;
        final ConfirmMoneyOrderFromCreditCardToIbanRequest moneyOrderRequest = state.moneyOrderIbanRequest;
        final ConfirmMoneyOrderFromCreditCardToIbanResponse moneyOrderResponse = state.moneyOrderIbanResponse;
        final ConfirmEftFromCreditCardToCreditCardRequest eftFromCreditCardToCreditCardRequest = state.eftCardRequest;
        final ConfirmEftFromCreditCardToCreditCardResponse eftFromCreditCardToCreditCardResponse = state.eftCardResponse;

        // Branches are tried in a fixed order: EFT to IBAN, then money order, then EFT between
        // cards. The first pair whose request and response are both non-null wins, a half-filled
        // pair is skipped, and if no pair is complete the list holds at most the record row.
        if (eftFromCreditCardToIbanRequest != null && eftFromCreditCardToIbanResponse != null)
        {
            // Beneficiary name comes from the request here, while the money order branch takes it
            // from the response.
            menuItems.add(new ExternalMenuItem(R.string.label_beneficiary_name, getString(R.string.label_beneficiary_name), eftFromCreditCardToIbanRequest.getmBeneficiaryIdentification().getName()));

            // Each sender row is optional and appears only when its value is non-null and
            // non-empty, so this adds between zero and three rows.
            if(eftFromCreditCardToIbanRequest.getBrokerageCustomerName() != null && !eftFromCreditCardToIbanRequest.getBrokerageCustomerName().isEmpty())
                menuItems.add(new ExternalMenuItem(R.string.label_sender, getString(R.string.label_sender), eftFromCreditCardToIbanRequest.getBrokerageCustomerName()));

            if(eftFromCreditCardToIbanRequest.getBrokerageCustomerIdentity() != null && !eftFromCreditCardToIbanRequest.getBrokerageCustomerIdentity().isEmpty())
                menuItems.add(new ExternalMenuItem(R.string.label_sender_identity_number, getString(R.string.label_sender_identity_number), eftFromCreditCardToIbanRequest.getBrokerageCustomerIdentity()));

            if(eftFromCreditCardToIbanRequest.getBrokerageCustomerAccount() != null && !eftFromCreditCardToIbanRequest.getBrokerageCustomerAccount().isEmpty())
                menuItems.add(new ExternalMenuItem(R.string.label_sender_account_number, getString(R.string.label_sender_account_number), eftFromCreditCardToIbanRequest.getBrokerageCustomerAccount()));

            // Bank name is read from the branch in the confirm response, not from the request.
            menuItems.add(new ExternalMenuItem(R.string.label_bank_name, getString(R.string.label_bank_name), eftFromCreditCardToIbanResponse.getmBranch().getBank().getName()));
            menuItems.add(new ExternalMenuItem(R.string.label_iban, getString(R.string.label_iban), AmountFormatter2.formatIban(eftFromCreditCardToIbanRequest.getmToIBAN().getValue())));
            // The stored card number is decrypted before formatting. Any exception from decryption
            // or formatting drops just this row, calls ErrorLogger.logError without passing the
            // exception, and lets the rest of the summary build.
            try
            {
                menuItems.add(new ExternalMenuItem(R.string.label_credit_card_number, getString(R.string.label_credit_card_number), AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(eftFromCreditCardToIbanRequest.getmCreditCard().getCardNumber()))));
            } catch (Exception e)
            {
                e.getMessage();
                ErrorLogger.logError();
            }
            // Installment count is shown as a bare integer string, e.g. 3 becomes "3".
            menuItems.add(new ExternalMenuItem(R.string.label_installment, getString(R.string.label_installment), Integer.toString(eftFromCreditCardToIbanRequest.getmSelectedNumberOfInstallment())));
            // Amount rows are the formatDecimal text, one space, then the currency symbol of the
            // same amount object.
            menuItems.add(new ExternalMenuItem(R.string.label_installment_amount, getString(R.string.label_installment_amount), AmountFormatter2.formatDecimal(eftFromCreditCardToIbanResponse.getmFirstInstallmentAmount().getValue(), 2) + " " + eftFromCreditCardToIbanResponse.getmFirstInstallmentAmount().getCurrency().getSymbol()));
            menuItems.add(new ExternalMenuItem(R.string.label_transfered_amount, getString(R.string.label_transfered_amount), AmountFormatter2.formatDecimal(eftFromCreditCardToIbanRequest.getmAmount().getValue(), 2) + " " + eftFromCreditCardToIbanRequest.getmAmount().getCurrency().getSymbol()));
            // The fee value is getTotalFee, but the symbol is read from a different field, the EFT
            // fee's total amount.
            menuItems.add(new ExternalMenuItem(R.string.label_eft_amount, getString(R.string.label_eft_amount), AmountFormatter2.formatDecimal(eftFromCreditCardToIbanResponse.getTotalFee(), 2) + " " + eftFromCreditCardToIbanResponse.getmEFTFee().getTotalAmount().getCurrency().getSymbol()));
            menuItems.add(new ExternalMenuItem(R.string.label_normal_interest_amount, getString(R.string.label_normal_interest_amount), AmountFormatter2.formatDecimal(eftFromCreditCardToIbanResponse.getNAInterest().getValue(), 2) + " " + eftFromCreditCardToIbanResponse.getNAInterest().getCurrency().getSymbol()));
            menuItems.add(new ExternalMenuItem(R.string.label_cash_advance_amount, getString(R.string.label_cash_advance_amount), AmountFormatter2.formatDecimal(eftFromCreditCardToIbanResponse.getmCashAdvanceFee().getTotalAmount().getValue(), 2) + " " + eftFromCreditCardToIbanResponse.getmCashAdvanceFee().getTotalAmount().getCurrency().getSymbol()));
            // paymentTypeLabel throws on a null payment type, since a switch on a null enum raises
            // NullPointerException.
            menuItems.add(new ExternalMenuItem(R.string.label_payment_type, getString(R.string.label_payment_type), paymentTypeLabel(eftFromCreditCardToIbanRequest.getPaymentType())));
            // Explanation row only for non-null, non-empty text; the constant-first equals cannot
            // throw.
            if (
                    (eftFromCreditCardToIbanRequest.getmExplanation() != null)
                            && (!"".equals(eftFromCreditCardToIbanRequest.getmExplanation())))
                menuItems.add(new ExternalMenuItem(R.string.explanation, getString(R.string.explanation), eftFromCreditCardToIbanRequest.getmExplanation()));

        } else if (moneyOrderRequest != null && moneyOrderResponse != null)
        {
            // Unlike the EFT to IBAN branch, the beneficiary name comes from the response's full
            // name and passes through formatName.
            menuItems.add(new ExternalMenuItem(R.string.label_beneficiary_name, getString(R.string.label_beneficiary_name), AmountFormatter2.formatName(moneyOrderResponse.getBeneficiaryIdentification().getFullName())));
            menuItems.add(new ExternalMenuItem(R.string.label_iban, getString(R.string.label_iban), AmountFormatter2.formatIban(moneyOrderRequest.getToIBAN().getValue())));
            try
            {
                // Same decrypt-and-format step as above; a failure omits only this row.
                menuItems.add(new ExternalMenuItem(R.string.label_credit_card_number, getString(R.string.label_credit_card_number), AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(moneyOrderRequest.getCreditCard().getCardNumber()))));
            } catch (Exception e)
            {
                e.getMessage();
                ErrorLogger.logError();
            }
            // Installment count comes from getInstallmentItem and is shown as its integer string.
            menuItems.add(new ExternalMenuItem(R.string.label_installment, getString(R.string.label_installment), Integer.toString(moneyOrderRequest.getInstallmentItem())));
            menuItems.add(new ExternalMenuItem(R.string.label_installment_amount, getString(R.string.label_installment_amount), AmountFormatter2.formatDecimal(moneyOrderResponse.getFirstInstallmentAmount().getValue(), 2) + " " + moneyOrderResponse.getFirstInstallmentAmount().getCurrency().getSymbol()));
            menuItems.add(new ExternalMenuItem(R.string.label_transferred_amount, getString(R.string.label_transferred_amount), AmountFormatter2.formatDecimal(moneyOrderRequest.getAmount().getValue(), 2) + " " + moneyOrderRequest.getAmount().getCurrency().getSymbol()));
            // Fee value from getTotalFee, symbol from the transfer fee's total amount.
            menuItems.add(new ExternalMenuItem(R.string.label_transfer_amount, getString(R.string.label_transfer_amount), AmountFormatter2.formatDecimal(moneyOrderResponse.getTotalFee(), 2) + " " + moneyOrderResponse.getTransferFee().getTotalAmount().getCurrency().getSymbol()));
            menuItems.add(new ExternalMenuItem(R.string.label_normal_interest_amount, getString(R.string.label_normal_interest_amount), AmountFormatter2.formatDecimal(moneyOrderResponse.getNAInterest().getValue(), 2) + " " + moneyOrderResponse.getNAInterest().getCurrency().getSymbol()));
            menuItems.add(new ExternalMenuItem(R.string.label_cash_advance_amount, getString(R.string.label_cash_advance_amount), AmountFormatter2.formatDecimal(moneyOrderResponse.getCashAdvanceFee().getTotalAmount().getValue(), 2) + " " + moneyOrderResponse.getCashAdvanceFee().getTotalAmount().getCurrency().getSymbol()));
            // Money order rows end with payment type and an optional explanation, as in the EFT to
            // IBAN branch.
            menuItems.add(new ExternalMenuItem(R.string.label_payment_type, getString(R.string.label_payment_type), paymentTypeLabel(moneyOrderRequest.getPaymentType())));
            if (
                    (moneyOrderRequest.getExplanation() != null)
                            && (!"".equals(moneyOrderRequest.getExplanation())))
                menuItems.add(new ExternalMenuItem(R.string.explanation, getString(R.string.explanation), moneyOrderRequest.getExplanation()));

        } else if (eftFromCreditCardToCreditCardRequest != null && eftFromCreditCardToCreditCardResponse != null)
        {

            // The card-to-card branch has no sender, IBAN, payment type or explanation rows.
            menuItems.add(new ExternalMenuItem(R.string.label_beneficiary_name, getString(R.string.label_beneficiary_name), eftFromCreditCardToCreditCardRequest.getBeneficiaryIdentification().getName()));
            menuItems.add(new ExternalMenuItem(R.string.label_bank_name, getString(R.string.label_bank_name), eftFromCreditCardToCreditCardResponse.getBranch().getBank().getName()));
            try
            {
                // The destination card is formatted in MASKED mode, while the source card below
                // uses the default format. Separate try blocks let one card row survive if the
                // other fails to decrypt.
                menuItems.add(new ExternalMenuItem(R.string.label_credit_card_transfer_to_address, getString(R.string.label_credit_card_transfer_to_address), AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(eftFromCreditCardToCreditCardRequest.getToCreditCard().getCardNumber()), AmountFormatter2.CardMaskFormat.MASKED)));
            } catch (Exception e)
            {
                e.getMessage();
                ErrorLogger.logError();
            }
            try
            {
                menuItems.add(new ExternalMenuItem(R.string.label_credit_card_number, getString(R.string.label_credit_card_number), AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(eftFromCreditCardToCreditCardRequest.getFromCreditCard().getCardNumber()))));
            } catch (Exception e)
            {
                e.getMessage();
                ErrorLogger.logError();
            }
            menuItems.add(new ExternalMenuItem(R.string.label_installment, getString(R.string.label_installment), Integer.toString(eftFromCreditCardToCreditCardRequest.getSelectedNumberOfInstallment())));
            menuItems.add(new ExternalMenuItem(R.string.label_installment_amount, getString(R.string.label_installment_amount), AmountFormatter2.formatDecimal(eftFromCreditCardToCreditCardResponse.getFirstInstallmentAmount().getValue(), 2) + " " + eftFromCreditCardToCreditCardResponse.getFirstInstallmentAmount().getCurrency().getSymbol()));
            menuItems.add(new ExternalMenuItem(R.string.label_transfered_amount, getString(R.string.label_transfered_amount), AmountFormatter2.formatDecimal(eftFromCreditCardToCreditCardRequest.getAmount().getValue(), 2) + " " + eftFromCreditCardToCreditCardRequest.getAmount().getCurrency().getSymbol()));
            // As in the IBAN branch, the fee value and its symbol come from different fields; here
            // the symbol comes from geteFTFee's total amount.
            menuItems.add(new ExternalMenuItem(R.string.label_eft_amount, getString(R.string.label_eft_amount), AmountFormatter2.formatDecimal(eftFromCreditCardToCreditCardResponse.getTotalFee(), 2) + " " + eftFromCreditCardToCreditCardResponse.geteFTFee().getTotalAmount().getCurrency().getSymbol()));
            menuItems.add(new ExternalMenuItem(R.string.label_normal_interest_amount, getString(R.string.label_normal_interest_amount), AmountFormatter2.formatDecimal(eftFromCreditCardToCreditCardResponse.getNAInterest().getValue(), 2) + " " + eftFromCreditCardToCreditCardResponse.getNAInterest().getCurrency().getSymbol()));
            menuItems.add(new ExternalMenuItem(R.string.label_cash_advance_amount, getString(R.string.label_cash_advance_amount), AmountFormatter2.formatDecimal(eftFromCreditCardToCreditCardResponse.getCashAdvanceFee().getTotalAmount().getValue(), 2) + " " + eftFromCreditCardToCreditCardResponse.getCashAdvanceFee().getTotalAmount().getCurrency().getSymbol()));

        }
        // The record row is added last, whichever branch ran, and only when saving is on and a
        // name is set; a name stored while saving is off is not shown.
        if (saveRecord && !recordName.isEmpty())
        {
            menuItems.add(new ExternalMenuItem(R.string.label_save_record, getString(R.string.label_save_record), recordName));
        }

        // A new adapter replaces the previous one on every call, so rows from an earlier summary
        // do not remain.
        final MenuListAdapter adapter = new MenuListAdapter(getActivity(), menuItems);
        summaryList.setAdapter(adapter);
    }

    /**
     * Maps the five listed payment types to string resources; any other constant falls through to
     * an empty label, and a null argument throws.
     */
    private String paymentTypeLabel(PaymentType pt)
    {
        switch (pt)
        {
            case Rent:
                return getResources().getString(R.string.payment_type_rent);
            case OfficeRent:
                return getResources().getString(R.string.payment_type_office_rent);
            case OtherRents:
                return getResources().getString(R.string.payment_type_other_rents);
            case OtherPayments:
                return getResources().getString(R.string.payment_type_other_payments);
            case ECommerce:
                return getResources().getString(R.string.e_commerce);
        }
        return "";
    }

    /**
     * Stores the save flag and record name without rebuilding the list, so the record row changes
     * only on the next showSummary call.
     */
    public final void setRecordState(final boolean state, final RecordedTransactionModel model)
    {
        // A null model keeps the previously stored name.
        if (model != null)
        {
            recordName = model.getRecordName();
        }
        saveRecord = state;
        // Before onViewCreated, or if it returned early, the view is null and only the fields
        // change.
        if (saveTransactionView != null)
        {
            // Saving on hides the save view and saving off shows it, so the view is visible
            // exactly when state is false.
            if (state)
            {
                saveTransactionView.setVisibility(View.GONE);
            } else
                saveTransactionView.setVisibility(View.VISIBLE);
        }

    }

}
