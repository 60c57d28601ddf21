/*
 * Collects an EFT transfer from the shown credit card to an IBAN and posts it as a confirmation
 * request. Each input listener updates one of four flags (name, IBAN, amount, installment) and
 * then calls onCancel, which enables the section buttons only when all four are true. While no
 * installment options are held, the installment button posts a CashAdvanceRequest; once options
 * exist, it opens a pick list instead. Changing the amount drops the options again. onVerified
 * reads every field into a ConfirmEftFromCreditCardToIbanRequest and posts it on the eventBus.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.customview.IbanEditText;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CashAdvanceProcessTypeEnum;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.request.card.ConfirmEftFromCreditCardToIbanRequest;

import java.util.ArrayList;
import java.util.Date;

public final class EftToIbanFragment extends CardTransferCardFragment {

    /**
     * Button which opens installment count
     */
    public LinearLayout installmentButton;

    /**
     * Button which opens payment type options
     */
    private LinearLayout paymentTypeButton;

    /**
     * Text view for selected installment count
     */
    private TextView installmentText;

    /**
     * Text view for payment type
     */
    private TextView paymentTypeText;

    /**
     * Input field for name information
     */
    private IngEditText nameInput;

    /**
     * Input field for payment description
     */
    private IngEditText descriptionInput;

    /**
     * Input field for Iban
     */
    private IbanEditText ibanInput;

    /**
     * Amount input field
     */
    private AmountView amountView;

    /**
     * Options list for installment count numbers
     */
    public ArrayList<Object> installmentOptions;

    /**
     * Options list which shows names of payment types
     */
    private ArrayList<Object> installmentNames;

    /**
     * Options list for payment type
     */
    private ArrayList<Object> paymentTypes;

    /**
     * Index of selected installment number. This value will give the information about which item of installmentOptions is selected
     */
    private int selectedInstallmentIndex = -1;

    /**
     * Index of selected payment type. This value will give the information about which item of paymentTypes is selected
     */
    private int selectedPaymentTypeIndex = 4;

    /**
     * Boolean for checking that name input field is filled
     */
    private boolean nameFilled = false;

    /**
     * Boolean for checking that iban input field is filled
     */
    private boolean ibanFilled = false;

    /**
     * Boolean for checking that amount input field is filled
     */
    private boolean amountFilled = false;

    /**
     * Boolean for checking that installment select is changed
     * This boolean will be changed when installment count is changed from selection list and it will be true
     */
    private boolean installmentSelected = false;

    /**
     * Boolean for checking that payment type is selected from the list
     */
    private boolean paymentTypeSelected = false;

    @Override
    public int getContentView() {
        return R.layout.fragment_credit_eft_to_iban;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without authorization the method returns before any view is looked up, so every view
        // field stays null and no listener is attached; the null check on amountView in showCard
        // also covers this case.
        if (!isAuthorized()) {
            return;
        }

        installmentButton = (LinearLayout) view.findViewById(R.id.select_installment_button);
        paymentTypeButton = (LinearLayout) view.findViewById(R.id.select_payment_type_button);
        installmentText = (TextView) view.findViewById(R.id.installment_purchase_period);
        paymentTypeText = (TextView) view.findViewById(R.id.installment_payment_type_text);
        descriptionInput = (IngEditText) view.findViewById(R.id.frm_txt_Description);
        nameInput = (IngEditText) view.findViewById(R.id.frmTransfer_Name);

        // Listener for text input to check information
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag follows the whole field's text rather than the changed range, so
                // deleting the last character sets it back to false and onCancel disables the
                // buttons again.
                boolean nameState = !TextUtils.isEmpty(nameInput.getText().toString());
                nameFilled = nameState;
                onCancel();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ibanInput = (IbanEditText) view.findViewById(R.id.frmEftToIBANFragment_IBAN);

        // Listener for iban to control field information
        ibanInput.setListener(new IbanEditText.CompletionListener() {
            @Override
            public void onCompleted(boolean states) {
                // An incomplete IBAN clears the flag, so editing the field after it was complete
                // disables the buttons again.
                ibanFilled = states;
                onCancel();

                // Once the IBAN is complete, focus moves on to the amount field.
                if (ibanFilled) {
                    amountView.requestFocus();
                }
            }
        });

        // Show the soft keyboard when the iban field gains focus
        ibanInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Opens the soft keyboard explicitly whenever the IBAN field gains focus,
                    // whether the user tapped it or code moved focus there.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(ibanInput, InputMethodManager.SHOW_IMPLICIT);
                }

            }
        });

        ibanInput.setIbanType("eft");
        // The visible-password variation together with the no-suggestions flag stops the keyboard
        // from offering suggestions or autocorrecting the letters and digits of the IBAN.
        ibanInput.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // amountView is assigned only after the IBAN listener is set, but that listener reads it
        // only when the user completes the IBAN, and by then this line has run.
        amountView = (AmountView) view.findViewById(R.id.frmEftToCardFragment_Amount_ASD);

        // Listener for amount to check information
        amountView.setOnDecimalAmountFilledListener(new AmountView.OnAmountFilledListener() {
            @Override
            public void onAmountFilled(boolean filled) {
                amountFilled = filled;
                // A new amount invalidates the installment options fetched for the old one: the
                // list is emptied, the shown count and the selected flag are cleared, and the new
                // amount is stored, so the next installment click requests options again.
                if (amount != amountView.getAmount()) {
                    installmentOptions = new ArrayList<Object>();
                    installmentText.setText("");
                    installmentSelected = false;
                    amount = amountView.getAmount();
                }
                // Runs after the reset so the buttons reflect the cleared selection; for example,
                // changing 100 to 150 after picking 3 installments disables them until a count is
                // picked again.
                onCancel();
            }
        });

        installmentOptions = new ArrayList<Object>();
        installmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list means no options are held for the current amount, so the click
                // posts a cash advance request for this card, process type and amount instead of
                // opening a list.
                if (installmentOptions.size() == 0 && card != null) {
                    Amount amount = new Amount();
                    // The request amount carries the currency of the card's available limit and
                    // the value currently typed in the field.
                    amount.setCurrency(card.getAvailableLimit().getCurrency());
                    amount.setValue(amountView.getAmount());
                    CashAdvanceRequest request = new CashAdvanceRequest(card.getCard(), getProcessType(), amount);
                    eventBus.post(request);
                } else {
                    AmountFormatter2.hideKeyboard(getActivity());
                    // The list opens with the previous pick preselected, or with -1 before any
                    // pick.
                    SelectableListFragment creditCards = SelectableListFragment.newInstance(installmentOptions, selectedInstallmentIndex, getResources().getString(R.string.eftToIban_Installment_LBL), false);
                    creditCards.selectionListener = new DropSideAdapter.DropSideListener() {
                        @Override
                        public void onDropSideListItemSelected(Object item) {
                            // item is the picked position, not the installment count; the count
                            // itself is looked up in installmentOptions and shown as text.
                            selectedInstallmentIndex = (Integer)item;
                            installmentText.setText(installmentOptions.get(selectedInstallmentIndex).toString());
                            ((BaseActivity) getActivity()).closeDropSideView();
                            installmentSelected = true;
                            AmountFormatter2.hideKeyboard(getActivity());
                            // onCancel runs after installmentSelected is set so that the buttons
                            // can become enabled, and focus then moves on to the description
                            // field.
                            onCancel();
                            descriptionInput.requestFocus();
                        }
                    };

                    ((BaseActivity) getActivity()).createDropSideView(creditCards, true);
                }
            }
        });

        paymentTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment type names come from installmentNames, with the current payment type
                // index preselected; that index is 4, the last entry, until the user picks.
                SelectableListFragment creditCards = SelectableListFragment.newInstance(installmentNames, selectedPaymentTypeIndex, getResources().getString(R.string.eftToIban_PaymentType_LBL), false);
                creditCards.selectionListener = new DropSideAdapter.DropSideListener() {
                    @Override
                    public void onDropSideListItemSelected(Object item) {
                        // The picked position indexes installmentNames here and paymentTypes in
                        // onVerified, so the two lists must keep the same order.
                        selectedPaymentTypeIndex = (Integer)item;
                        paymentTypeSelected = true;
                        paymentTypeText.setText(installmentNames.get(selectedPaymentTypeIndex).toString());
                        ((BaseActivity) getActivity()).closeDropSideView();
                        onCancel();
                    }
                };

                ((BaseActivity) getActivity()).createDropSideView(creditCards, true);
            }
            
        });

        // Display names in the same order as paymentTypes below; entry 4 is the other-payments
        // name, matching the default selectedPaymentTypeIndex and the default text set next.
        installmentNames = new ArrayList<Object>();
        installmentNames.add(getResources().getString(R.string.rent));
        installmentNames.add(getResources().getString(R.string.officeRent));
        installmentNames.add(getResources().getString(R.string.otherRents));
        installmentNames.add(getResources().getString(R.string.eCommerce));
        installmentNames.add(getResources().getString(R.string.otherPayments));

        // Default value of payment type
        paymentTypeText.setText(installmentNames.get(4).toString());
        paymentTypes = new ArrayList<Object>();
        paymentTypes.add(PaymentType.Rent);
        paymentTypes.add(PaymentType.OfficeRent);
        paymentTypes.add(PaymentType.OtherRents);
        paymentTypes.add(PaymentType.ECommerce);
        paymentTypes.add(PaymentType.OtherPayments);

        // The currency symbol is set here only when a card was given before the view existed and
        // that card has a currency; showCard sets it when the card arrives after the view.
        if (amountView != null && card != null && card.getAvailableLimit().getCurrency() != null) {
            amountView.setCurrency(card.getAvailableLimit().getCurrency().getSymbol());
        }
    }

    @Override
    public void onCancel() {
        // Enables the buttons only when all four flags hold. For example, a filled name, a
        // complete IBAN and a filled amount with no installment picked give false, so the state is
        // DISABLED. The payment type takes no part because it always has a default.
        boolean btnActive = nameFilled && ibanFilled && amountFilled && installmentSelected;

        if (btnActive) {
            sectionButtons.setState(SectionButtonsView.ButtonState.ENABLED);
        } else {
            sectionButtons.setState(SectionButtonsView.ButtonState.DISABLED);
        }
    }

    // Utilities

    public static CashAdvanceProcessTypeEnum getProcessType() {
        // Tells the cash advance request which transfer kind the installment options are for.
        return CashAdvanceProcessTypeEnum.EFTFromCreditCardToIBAN;
    }

    // Data loading

    @Override
    public void onVerified() {
        // Send request for eft to iban type of transaction
        ConfirmEftFromCreditCardToIbanRequest confirmEftFromCreditCardToIbanRequest = new ConfirmEftFromCreditCardToIbanRequest();

        // Amount
        Amount amount = new Amount();
        // Every value is read from the current field state. The installment lookup below needs a
        // pick to have been made, because selectedInstallmentIndex is -1 until then and onCancel
        // keeps the buttons disabled while no installment is selected.
        amount.setValue(amountView.getAmount());
        confirmEftFromCreditCardToIbanRequest.setmAmount(amount);

        // Set name identification
        Identification identification = new Identification();
        // The beneficiary is identified only by the typed name text.
        identification.setName(nameInput.getText().toString());
        confirmEftFromCreditCardToIbanRequest.setmBeneficiaryIdentification(identification);

        // Set date
        confirmEftFromCreditCardToIbanRequest.setmDate(new Date());

        // Set description
        confirmEftFromCreditCardToIbanRequest.setmExplanation(descriptionInput.getText().toString());

        // Set installment count
        confirmEftFromCreditCardToIbanRequest.setmSelectedNumberOfInstallment((Integer) installmentOptions.get(selectedInstallmentIndex));

        // Set iban information
        confirmEftFromCreditCardToIbanRequest.setmToIBAN(ibanInput.getIban());

        // Security digits
        confirmEftFromCreditCardToIbanRequest.setmCardVerificationValues(getVerificationValues());

        // Payment type
        PaymentType paymentType = (PaymentType)paymentTypes.get(selectedPaymentTypeIndex);
        // The enum is taken from paymentTypes at the selected index, so with no user pick, index 4
        // sends PaymentType.OtherPayments.
        confirmEftFromCreditCardToIbanRequest.setPaymentType(paymentType);
        
        // The request is posted on the eventBus; this method neither waits for nor handles a
        // reply.
        eventBus.post(confirmEftFromCreditCardToIbanRequest);
    }

    

    @Override
    public void showCard(CardModel model) {
        super.showCard(model);

        // Change currency unit on amount field
        if (amountView != null) {
            // Before the view exists, amountView is null and only the superclass handling runs;
            // the check in onViewCreated covers a card given that early.
            amountView.setCurrency(model.getAvailableLimit().getCurrency().getSymbol());
        }
    }

}
