package unnamed;

import com.dorvevel.ingmobil.R;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.customview.CardNumberEditText;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CardType;
import com.dorvevel.networking.model.common.CashAdvanceProcessTypeEnum;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.request.card.ConfirmEftFromCreditCardToCreditCardRequest;

import java.util.ArrayList;
import java.util.Date;

/**
 * Form for an EFT from a credit card to another credit card, requiring High auth level. Submit is
 * enabled only when a name, a complete card number, an amount and an installment choice are all
 * present.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.High)
public final class EftToCardFragment extends CardTransferCardFragment {

    /**
     * Name input field
     */
    private IngEditText nameInput;

    /**
     * Payment description input field
     */
    private IngEditText descriptionInput;

    /**
     * To Card number input field
     */
    private CardNumberEditText toCardNumberInput;

    /**
     * Container for the card logo
     */
    private RelativeLayout cardInfoLayout;

    /**
     * Input field for amount of money which will be transferred
     */
    private AmountView amountView;

    /**
     * Text view for selected installment count
     */
    private TextView installmentText;

    /**
     * Amount label text view
     */
    private TextView labelText;

    /**
     * Text view for selected payment type
     */
    private TextView paymentTypeText;

    /**
     * Button which open installment selection
     */
    public LinearLayout installmentButton;

    /**
     * Container of payment type selection
     */
    private LinearLayout paymentTypeContainer;

    /**
     * Options list for payment type selection
     */
    private ArrayList<Object> paymentTypeNames;

    /**
     * Options list for installment count selection
     */
    public ArrayList<Object> installmentOptions;

    /**
     * Options list for payment types
     */
    private ArrayList<Object> paymentTypes;

    /**
     * Boolean for checking that installment select is changed
     * This boolean will be changed when installment count is changed from selection list and it will be true
     */
    private boolean installmentSelected;

    /**
     * Index of selected installment number. This value will give the information about which item of installmentOptions is selected
     */
    private int selectedInstallmentIndex = -1;

    /**
     * Default index of installment options.
     */
    private int defaultInstallmentIndex = 3;

    /**
     * Boolean for checking that name input field is filled
     */
    private boolean nameFilled = false;

    /**
     * Boolean for checking that card number input field is filled
     */
    private boolean cardNumberFilled = false;

    /**
     * Boolean for checking that card number input field is completed
     */
    private boolean cardCompleted = false;

    /**
     * Boolean for checking that amount input field is filled
     */
    private boolean amountFilled = false;

    @Override
    public int getContentView() {
        return R.layout.fragment_credit_eft_to_card;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When not authorized, no views are looked up and no listeners are attached, so every view
        // field stays null.
        if (!isAuthorized()) {
            return;
        }

        // Find views
        nameInput = (IngEditText) view.findViewById(R.id.frmTransfer_Name);
        descriptionInput = (IngEditText) view.findViewById(R.id.frm_txt_Description);
        toCardNumberInput = (CardNumberEditText) view.findViewById(R.id.frmEftToCardFragment_CreditCardNumberEADS_ThreeFields);
        cardInfoLayout = (RelativeLayout) view.findViewById(R.id.card);
        amountView = (AmountView) view.findViewById(R.id.frmEftToCardFragment_Amount_ASD);
        installmentText = (TextView) view.findViewById(R.id.installment_purchase_period);
        labelText = (TextView) view.findViewById(R.id.frmEftToCardFragment_LBL_Amount);
        paymentTypeText = (TextView) view.findViewById(R.id.installment_payment_type_text);
        installmentButton = (LinearLayout) view.findViewById(R.id.select_installment_button);
        paymentTypeContainer = (LinearLayout) view.findViewById(R.id.select_payment_type_button);

        // Listener for name field to update button state
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text counts as filled, including whitespace only.
                boolean nameState = !TextUtils.isEmpty(nameInput.getText().toString());
                nameFilled = nameState;
                // onCancel recomputes the submit button state from the four flags.
                onCancel();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Listener for card number field to show the card logo and track card completion
        toCardNumberInput.setListener(new CardNumberEditText.CardInputListener() {
            @Override
            public void onCompleted(boolean isCompleted) {
                // Only completion, not merely non-empty text, counts toward enabling submit.
                cardCompleted = isCompleted;
                if (cardCompleted) {
                    // Once the card number is complete, focus jumps to the decimal part of the
                    // amount field.
                    amountView.getEtAmountDecimal().requestFocusFromTouch();
                }
                onCancel();
            }

            @Override
            public void onTextChanged(String text) {
                // The logo is updated on every change, including partial numbers.
                SuccessScreenHelper.setCardLogo(text, cardInfoLayout);
            }
        });

        // Listener for amount field to check that user is finished writing amount information
        amountView.setOnDecimalAmountFilledListener(new AmountView.OnAmountFilledListener() {
            @Override
            public void onAmountFilled(boolean filled) {
                amountFilled = filled;
                onCancel();

                // Clean up installment numbers list if amount is changed
                if (amount != amountView.getAmount()) {
                    installmentOptions = new ArrayList<Object>();
                    installmentText.setText("");
                    installmentSelected = false;
                    amount = amountView.getAmount();
                    onCancel();
                }
            }
        });

        installmentOptions = new ArrayList<Object>();

        // Button for opening installment number options
        installmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send cash advance request for getting installments information
                if (installmentOptions.size() == 0 && card != null) {
                    Amount amount = new Amount();
                    amount.setCurrency(card.getAvailableLimit().getCurrency());
                    amount.setValue(amountView.getAmount());
                    // The process type marks this as a card-to-card request.
                    CashAdvanceRequest request = new CashAdvanceRequest(card.getCard(), getProcessType(), amount);
                    eventBus.post(request);
                } else {
                    // Select options fragment with current selection index
                    SelectableListFragment creditCards = SelectableListFragment.newInstance(installmentOptions, selectedInstallmentIndex, getResources().getString(R.string.eftTransfer_LBL_Installment), false);
                    creditCards.selectionListener = new DropSideAdapter.DropSideListener() {
                        @Override
                        public void onDropSideListItemSelected(Object item) {
                            // The selected item is an index into installmentOptions, not the
                            // installment count itself.
                            selectedInstallmentIndex = (Integer)item;
                            installmentText.setText(installmentOptions.get(selectedInstallmentIndex) + "");
                            ((BaseActivity) getActivity()).closeDropSideView();
                            installmentSelected = true;
                            AmountFormatter2.hideKeyboard(getActivity());
                            onCancel();
                        }
                    };

                    ((BaseActivity) getActivity()).createDropSideView(creditCards, true);
                }
            }
        });

        // Payment type names
        paymentTypeNames = new ArrayList<Object>();
        paymentTypeNames.add(getResources().getString(R.string.rent));
        paymentTypeNames.add(getResources().getString(R.string.officeRent));
        paymentTypeNames.add(getResources().getString(R.string.otherRents));
        paymentTypeNames.add(getResources().getString(R.string.eCommerce));
        paymentTypeNames.add(getResources().getString(R.string.otherPayments));

        // Set default selected text to Other payment
        paymentTypeText.setText(paymentTypeNames.get(4).toString());
        // Kept in the same order as paymentTypeNames, so index 4 matches the default "other
        // payments" text.
        paymentTypes = new ArrayList<Object>();
        paymentTypes.add(PaymentType.Rent);
        paymentTypes.add(PaymentType.OfficeRent);
        paymentTypes.add(PaymentType.OtherRents);
        paymentTypes.add(PaymentType.ECommerce);
        paymentTypes.add(PaymentType.OtherPayments);

        if (amountView != null && card != null) {
            amountView.setCurrency(card.getAvailableLimit().getCurrency().getSymbol());
        }
    }

    @Override
    public void onVerified() {
        // Create confirmation request and parse values
        ConfirmEftFromCreditCardToCreditCardRequest confirm = new ConfirmEftFromCreditCardToCreditCardRequest();
        confirm.setToCreditCard(toCardNumberInput.getCard());

        try {
            // Copy card information and encrypt
            Card toEftCard = new Card();
            toEftCard.setCardType(CardType.CREDITCARD);
            // Only the card number is encrypted, and the card type is fixed to CREDITCARD. Any
            // exception here returns before anything is posted.
            String encCardNo = INGApplication.getInstance().crypt.encrypt(toCardNumberInput.getCard().getCardNumber());
            toEftCard.setCardNumber(encCardNo);
            // Replaces the card set above, so the request carries the encrypted number.
            confirm.setToCreditCard(toEftCard);
        } catch (Exception ex) {
            ex.getMessage();
            ErrorLogger.logError();
            return;
        }

        // Amount
        Amount amount = new Amount();
        amount.setValue(amountView.getAmount());
        confirm.setAmount(amount);

        // Installment
        confirm.setSelectedNumberOfInstallment((Integer) installmentOptions.get(selectedInstallmentIndex));

        // Description
        confirm.setExplanation(descriptionInput.getText().toString());

        // Date
        confirm.setDate(new Date());

        // Card verification
        confirm.setCardVerificationValues(getVerificationValues());

        // Identification
        Identification identification = new Identification();
        identification.setName(nameInput.getText().toString());
        confirm.setBeneficiaryIdentification(identification);
        
        // The confirmation request is handed to the event bus, and nothing in this method waits
        // for a response.
        eventBus.post(confirm);
    }

    

    @Override
    void onCancel() {
        // All four conditions are required. Name, card completion and amount alone leave submit
        // disabled until an installment is chosen.
        boolean btnActive = nameFilled && cardCompleted && amountFilled && installmentSelected;
        if (btnActive) {
            sectionButtons.setState(SectionButtonsView.ButtonState.ENABLED);
        } else {
            sectionButtons.setState(SectionButtonsView.ButtonState.DISABLED);
        }
    }

    // Utilities

    public static CashAdvanceProcessTypeEnum getProcessType() {
        // Sent with the cash advance request when installment options are fetched.
        return CashAdvanceProcessTypeEnum.EFTFromCreditCardToCreditCard;
    }

    // Data loading

    @Override
    public void showCard(CardModel model) {
        super.showCard(model);

        // amountView is null until the view is created. In that case onViewCreated applies the
        // currency instead.
        if (amountView != null) {
            amountView.setCurrency(model.getAvailableLimit().getCurrency().getSymbol());
        }
    }

}
