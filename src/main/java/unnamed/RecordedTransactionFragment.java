/*
 * Form for repeating a saved transfer from a credit card. The saved record decides whether the
 * transfer goes as an EFT to an IBAN, a money order to an IBAN or an EFT to another card; the user
 * supplies the amount, installment, payment type and explanation. getProcessType maps the record's
 * transfer type to a process type, and each call also sets hasRecordedTransaction and refreshes
 * the forward button. onVerified builds and posts the confirm request that matches that process
 * type. Installment options are fetched while the list is empty and reset whenever the amount
 * changes. The record itself is picked from a list that opens when OpenRecordedListEvent is
 * posted.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.transfers.internal.to_recorded.RecordedItemFragment;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.EasingView;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.CashAdvanceProcessTypeEnum;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.card.ConfirmEftFromCreditCardToCreditCardRequest;
import com.dorvevel.networking.model.request.card.ConfirmEftFromCreditCardToIbanRequest;
import com.dorvevel.networking.model.request.card.ConfirmMoneyOrderFromCreditCardToIbanRequest;

import java.util.ArrayList;
import java.util.Date;

/**
 * Requires a high authentication level; onViewCreated stops right after the base setup when
 * isAuthorized() is false.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.High)
public final class RecordedTransactionFragment extends CardTransferCardFragment {
    public AmountView amountView;
    public IngEditText explanationEditText;
    public LinearLayout submitLayout;
    public RecordedItemFragment recordedItemFragment;
    public PaymentType recordedPaymentType;
    private LinearLayout installmentLayout;
    private LinearLayout detailsLayout;
    private TextView installmentText;
    public TextView paymentTypeText;

    private Long durationMillis = Long.valueOf(31644000000L);
    /**
     * Null until onViewCreated replaces it with an empty list, which happens before
     * installmentClickListener is attached to any view.
     */
    public ArrayList<Object> installments = null;
    private int installmentIndex = -1;

    /**
     * Defaults to position 4, which pairs the "other" label with PaymentType.OtherPayments.
     */
    public int paymentTypeIndex = 4;
    public ArrayList<Object> paymentTypeLabels;
    public ArrayList<PaymentType> paymentTypes;

    private boolean amountCompleted = false;
    private boolean installmentSelected = false;
    private boolean ibanCompleted = false;
    /**
     * getProcessType sets this flag from whether recordedTransaction is null.
     */
    public boolean hasRecordedTransaction = false;
    private boolean paymentTypeSelected = false;
    /**
     * Set by the posted runnable in onViewCreated to the paymentTypes entry at the resolved index,
     * but only when recordedPaymentType is non-null.
     */
    public PaymentType selectedPaymentType;

    /**
     * The saved transfer to repeat; this class never assigns it. While it is null, getProcessType
     * returns Undefined and forward stays disabled.
     */
    public RecordedTransactionModel recordedTransaction;
    /** Set by the host when the record was picked from the saved list. */
    public boolean fromRecorded;

    /**
     * Handler for the installment row: while the list is empty and a card is loaded, it fetches
     * the options; otherwise it opens the picker. The fetch calls getProcessType, so with no
     * record it asks for Undefined and disables forward.
     */
    private View.OnClickListener installmentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (installments.size() == 0 && card!=null) {
                Amount amount = new Amount();
                amount.setCurrency(card.getAvailableLimit().getCurrency());
                amount.setValue(amountView.getAmount());
                CashAdvanceRequest cashAdvanceRequest = new CashAdvanceRequest(
                        card.getCard(),
                        getProcessType(),
                        amount);

                eventBus.post(cashAdvanceRequest);
            } else {
                AmountFormatter2.hideKeyboard(getActivity());
                SelectableListFragment fragment = SelectableListFragment.newInstance(installments, installmentIndex, getResources().getString(R.string.card_transfer_installment_title), false);
                fragment.selectionListener = new DropSideAdapter.DropSideListener() {
                    @Override
                    public void onDropSideListItemSelected(Object item) {
                        installmentIndex = (Integer) item;
                        // String.valueOf shows a null entry as the text "null" instead of
                        // throwing.
                        installmentText.setText(String.valueOf(installments.get(installmentIndex)));
                        ((BaseActivity) getActivity()).closeDropSideView();
                        installmentSelected = true;
                        AmountFormatter2.hideKeyboard(getActivity());
                        onCancel();
                        explanationEditText.requestFocus();
                    }
                };
                ((BaseActivity) getActivity()).createDropSideView(fragment, true);
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!isAuthorized()) return;

        detailsLayout = view.findViewById(R.id.linearlayout_moneyorder_details);

        amountView = view.findViewById(R.id.view_amount);
        explanationEditText = view.findViewById(R.id.editText_explanation);

        // The installment row, found by R.id.linearlayout_installment and cast to EasingView, goes
        // into submitLayout; installmentClickListener is attached to it at the end of this method.
        submitLayout = (EasingView) view.findViewById(R.id.linearlayout_installment);

        // installmentLayout holds the payment type row, found by R.id.linearlayout_paymenttype,
        // and its tap opens the payment type list.
        installmentLayout = view.findViewById(R.id.linearlayout_paymenttype);

        installmentText = view.findViewById(R.id.textview_installment);
        paymentTypeText = view.findViewById(R.id.textview_paymenttype);

        // Child fragment that shows the chosen record; it is null if the layout has no fragment
        // with this id.
        recordedItemFragment = (RecordedItemFragment)getChildFragmentManager().findFragmentById(R.id.fragment_selected_recorded_transaction);

        amountView.setOnDecimalAmountFilledListener(new AmountView.OnAmountFilledListener() {
            @Override
            public void onAmountFilled(boolean completed) {
                amountCompleted = completed;
                onCancel();

                // amount, inherited from the base fragment, holds the last value seen here. A
                // different value clears the options, the label and the selection flag, so the
                // next tap on the row fetches options again for the new amount.
                if (amount!= amountView.getAmount()) {
                    installments = new ArrayList<>();
                    installmentText.setText("");
                    amount = amountView.getAmount();
                    installmentSelected = false;
                    onCancel();
                }
            }
        });

        installments = new ArrayList<>();

        // A tap on the details area posts an event that asks for the list of saved records.
        detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventBus.post(new OpenRecordedListEvent());

            }
        });

        installmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectableListFragment fragment = SelectableListFragment.newInstance(paymentTypeLabels, paymentTypeIndex, getResources().getString(R.string.payment_type), false);
                fragment.selectionListener = new DropSideAdapter.DropSideListener() {
                    @Override
                    public void onDropSideListItemSelected(Object item) {
                        paymentTypeIndex = (Integer) item;

                        paymentTypeSelected = true;

                        paymentTypeText.setText(paymentTypeLabels.get(paymentTypeIndex).toString());
                        ((BaseActivity) getActivity()).closeDropSideView();
                        onCancel();
                    }
                };
                ((BaseActivity) getActivity()).createDropSideView(fragment, true);
            }
        });

        if (paymentTypeText != null) {
            // Posted so that it runs after onViewCreated returns; at this point paymentTypeLabels
            // and paymentTypes are still null, because they are built below.
            paymentTypeText.post(new Runnable() {
                @Override
                public void run() {
                    if (RecordedTransactionFragment.this.recordedPaymentType != null) {
                        // Linear search for the recorded type; if nothing matches,
                        // paymentTypeIndex keeps its current value (4 by default). Example:
                        // OfficeRent gives index 1, and the office rent label is shown.
                        for (int paymentTypeIndex1 = 0; paymentTypeIndex1 < RecordedTransactionFragment.this.paymentTypes.size(); paymentTypeIndex1++) {
                            if (RecordedTransactionFragment.this.paymentTypes.get(paymentTypeIndex1).equals(RecordedTransactionFragment.this.recordedPaymentType)) {
                                RecordedTransactionFragment.this.paymentTypeIndex = paymentTypeIndex1;
                                break;
                            }
                        }
                        RecordedTransactionFragment.this.selectedPaymentType = RecordedTransactionFragment.this.paymentTypes.get(RecordedTransactionFragment.this.paymentTypeIndex);
                    }

                    // The label is refreshed from the current index even when no recorded payment
                    // type is set.
                    RecordedTransactionFragment.this.paymentTypeText.setText(RecordedTransactionFragment.this.paymentTypeLabels.get(RecordedTransactionFragment.this.paymentTypeIndex).toString());
                }
            });
        }
        // Labels and paymentTypes are parallel five-entry lists, where position i of one belongs
        // with position i of the other.
        paymentTypeLabels = new ArrayList<>();
        paymentTypeLabels.add(getResources().getString(R.string.eft_payment_type_rent));
        paymentTypeLabels.add(getResources().getString(R.string.eft_payment_type_office_rent));
        paymentTypeLabels.add(getResources().getString(R.string.eft_payment_type_other_rents));
        paymentTypeLabels.add(getResources().getString(R.string.payment_type_ecommerce));
        paymentTypeLabels.add(getResources().getString(R.string.payment_type_other));
        paymentTypeText.setText(paymentTypeLabels.get(4).toString());


        paymentTypes = new ArrayList<>();
        paymentTypes.add(PaymentType.Rent);
        paymentTypes.add(PaymentType.OfficeRent);
        paymentTypes.add(PaymentType.OtherRents);
        paymentTypes.add(PaymentType.ECommerce);
        paymentTypes.add(PaymentType.OtherPayments);

        submitLayout.setOnClickListener(installmentClickListener);
    }

    @Override
    public void onCancel() {
        // Forward needs a loaded record, a complete amount and a chosen installment.
        if ( hasRecordedTransaction && amountCompleted && installmentSelected) {
            sectionButtons.setState(SectionButtonsView.ButtonState.ENABLED);
        } else {
            sectionButtons.setState(SectionButtonsView.ButtonState.DISABLED);
        }
    }

    public CashAdvanceProcessTypeEnum getProcessType() {
        // With no record the result is Undefined, and forward is disabled.
        if (recordedTransaction == null) {
            hasRecordedTransaction = false;
            onCancel();
            return CashAdvanceProcessTypeEnum.Undefined;
        }
        hasRecordedTransaction = true;
        onCancel();
        // EFTToCreditCard maps to card-to-card EFT, EFTToIBAN to EFT to IBAN and IntraBankToIBAN
        // to money order to IBAN; any other type gives Undefined.
        TransactionType transactionType = recordedTransaction.getTransferRecordType();
        if (transactionType == TransactionType.EFTToCreditCard) {
            return CashAdvanceProcessTypeEnum.EFTFromCreditCardToCreditCard;
        } else if (transactionType == TransactionType.EFTToIBAN) {
            return CashAdvanceProcessTypeEnum.EFTFromCreditCardToIBAN;
        } else if (transactionType == TransactionType.IntraBankToIBAN) {
            return CashAdvanceProcessTypeEnum.MoneyOrderFromCreditCardToIBAN;
        }
        return CashAdvanceProcessTypeEnum.Undefined;
    }

    @Override
    public void onVerified() {
        // getProcessType can be called up to three times here, and each call refreshes the button.
        // A record with an unmapped type posts nothing. Each branch reads
        // installments.get(installmentIndex), so an installment must already be chosen.
        if (getProcessType() == CashAdvanceProcessTypeEnum.EFTFromCreditCardToIBAN) {
            ConfirmEftFromCreditCardToIbanRequest request = new ConfirmEftFromCreditCardToIbanRequest();
            Amount amount = new Amount();
            amount.setValue(amountView.getAmount());
            request.setmAmount(amount);

            Identification beneficiaryIdentification = new Identification();
            // The beneficiary identification carries only the recipient name from the saved
            // record.
            beneficiaryIdentification.setName(recordedTransaction.getToName());
            request.setmBeneficiaryIdentification(beneficiaryIdentification);

            request.setmDate(new Date());
            request.setmExplanation(explanationEditText.getText().toString());
            request.setmSelectedNumberOfInstallment((Integer)installments.get(installmentIndex));
            // The target IBAN comes from the saved record, not from user input.
            request.setmToIBAN(recordedTransaction.getToIBAN());

            request.setmCardVerificationValues(getVerificationValues());
            // Both IBAN branches send a payment type; the card-to-card request below sets none.
            request.setPaymentType(paymentTypes.get(paymentTypeIndex));
            eventBus.post(request);
        } else if (getProcessType() == CashAdvanceProcessTypeEnum.MoneyOrderFromCreditCardToIBAN) {
            ConfirmMoneyOrderFromCreditCardToIbanRequest request = new ConfirmMoneyOrderFromCreditCardToIbanRequest();

            Amount amount = new Amount();
            amount.setValue(amountView.getAmount());
            request.setAmount(amount);
            request.setCardVerificationValues(getVerificationValues());
            request.setDate(new Date());
            request.setExplanation(explanationEditText.getText().toString());
            request.setInstallmentItem((Integer)installments.get(installmentIndex));
            request.setToIBAN(recordedTransaction.getToIBAN());
            request.setPaymentType(paymentTypes.get(paymentTypeIndex));

            eventBus.post(request);
        } else if (getProcessType() == CashAdvanceProcessTypeEnum.EFTFromCreditCardToCreditCard) {
            ConfirmEftFromCreditCardToCreditCardRequest request = new ConfirmEftFromCreditCardToCreditCardRequest();
            // The target card comes from the saved record.
            request.setToCreditCard(recordedTransaction.getToCard());
            Amount amount = new Amount();
            amount.setValue(amountView.getAmount());
            request.setAmount(amount);

            request.setSelectedNumberOfInstallment((Integer)installments.get(installmentIndex));
            request.setExplanation(explanationEditText.getText().toString());
            request.setDate(new Date());
            request.setCardVerificationValues(getVerificationValues());

            Identification beneficiaryIdentification = new Identification();
            beneficiaryIdentification.setName(recordedTransaction.getToName());

            request.setBeneficiaryIdentification(beneficiaryIdentification);

            eventBus.post(request);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_recorded_transaction_from_card;
    }
}
