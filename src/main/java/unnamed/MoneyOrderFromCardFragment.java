/*
 * Form for sending a money order from a credit card to an IBAN: the user enters an IBAN and an
 * amount, picks an installment and a payment type, and adds an explanation. onVerified then builds
 * the confirm request and posts it on the event bus. Three flags track the IBAN, amount and
 * installment steps, and onCancel recomputes the forward button state from them after each change.
 * Installment options are fetched lazily: while the list is empty, a tap on the installment row
 * posts a CashAdvanceRequest, and later taps open a drop-side picker. A changed amount empties the
 * list and clears the selection, so the options are fetched again for the new amount.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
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
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.request.card.ConfirmMoneyOrderFromCreditCardToIbanRequest;

import java.util.ArrayList;
import java.util.Date;

/**
 * Requires a high authentication level; onViewCreated stops right after the base setup when
 * isAuthorized() is false.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.High)
public final class MoneyOrderFromCardFragment extends CardTransferCardFragment {

    private LinearLayout paymentTypeLayout;
    public LinearLayout installmentLayout;

    private TextView installmentText;
    private TextView paymentTypeText;
    private IngEditText explanationEditText;
    private IbanEditText ibanEditText;
    private AmountView amountView;

    private ArrayList<Object> paymentTypeLabels;
    private ArrayList<Object> paymentTypes;
    public ArrayList<Object> installments;
    /**
     * Index into installments of the chosen option; it is -1 while no option is chosen.
     */
    private int installmentIndex = -1;
    /**
     * Defaults to 4, the last position, which pairs the "other" label with
     * PaymentType.OtherPayments.
     */
    private int paymentTypeIndex = 4;

    /**
     * onCancel reads these three flags, and all three must be true before forward is enabled.
     */
    private boolean ibanCompleted = false;
    private boolean amountCompleted = false;
    private boolean installmentSelected = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Returning here leaves every view field of this class null, and none of the handlers
        // below are attached.
        if (!isAuthorized()) return;

        view.findViewById(R.id.linearlayout_head_section).setVisibility(View.GONE);

        installmentLayout = view.findViewById(R.id.linearlayout_installment);
        paymentTypeLayout = view.findViewById(R.id.linearlayout_paymenttype);
        installmentText = view.findViewById(R.id.textview_installment);
        paymentTypeText = view.findViewById(R.id.textview_paymenttype);
        explanationEditText = view.findViewById(R.id.editText_explanation);
        ibanEditText = view.findViewById(R.id.editText_iban);
        // Each change in IBAN completion updates the flag and the button state; a complete IBAN
        // also moves focus on to the amount.
        ibanEditText.setListener(new IbanEditText.CompletionListener() {
            @Override
            public void onCompleted(boolean completed) {
                ibanCompleted = completed;
                onCancel();
                if (ibanCompleted)
                    amountView.requestFocus();
            }
        });

        // The visible-password variation together with the no-suggestions flag stops the keyboard
        // from predicting or autocorrecting IBAN characters.
        ibanEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        ibanEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Shows the soft keyboard explicitly each time the IBAN field gains focus.
                    InputMethodManager imm= (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(ibanEditText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        amountView = view.findViewById(R.id.view_amount);

        amountView.setOnDecimalAmountFilledListener(new AmountView.OnAmountFilledListener() {
            @Override
            public void onAmountFilled(boolean completed) {
                amountCompleted = completed;
                onCancel();

                // amount, inherited from the base fragment, holds the last value seen here. When
                // the view's value differs, the options already fetched no longer apply, so the
                // list, label, index and flag are reset. Example: changing 100 to 150 empties
                // installments, forward stays disabled, and the next tap on the row fetches
                // options again.
                if (amount!= amountView.getAmount()) {
                    installments = new ArrayList<>();
                    installmentText.setText("");
                    amount = amountView.getAmount();
                    installmentIndex = -1;
                    installmentSelected = false;
                    // Recomputes the button state once more because installmentSelected was just
                    // cleared; the earlier call still saw the old value.
                    onCancel();
                }
            }
        });


        // Starts empty, so the first tap on the installment row requests the options.
        installments = new ArrayList<>();
        installmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list with a loaded card means the options have not been fetched yet, so
                // they are requested for the typed amount in the currency of the card's available
                // limit. With no card, an empty list goes to the else branch and opens an empty
                // picker.
                if (installments.size() == 0 && card!=null) {
                    Amount amount = new Amount();
                    amount.setCurrency(card.getAvailableLimit().getCurrency());
                    amount.setValue(amountView.getAmount());
                    CashAdvanceRequest cashAdvanceRequest = new CashAdvanceRequest(
                            card.getCard(),
                            getProcessType(),
                            amount);

                    // This branch only posts the request and does not open the picker.
                    eventBus.post(cashAdvanceRequest);
                } else {
                    AmountFormatter2.hideKeyboard(getActivity());
                    SelectableListFragment fragment = SelectableListFragment.newInstance(installments, installmentIndex, getResources().getString(R.string.card_transfer_installment_title), false);
                    fragment.selectionListener = new DropSideAdapter.DropSideListener() {
                        @Override
                        public void onDropSideListItemSelected(Object item) {
                            // The picker reports the chosen position as an Integer, which is
                            // stored as the index into installments; focus then moves on to the
                            // explanation.
                            installmentIndex = (Integer) item;
                            installmentText.setText(installments.get(installmentIndex).toString());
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
        });

        paymentTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // paymentTypeLabels is filled further down in this method, which runs before any
                // tap on this row can be handled.
                SelectableListFragment fragment = SelectableListFragment.newInstance(paymentTypeLabels, paymentTypeIndex, getResources().getString(R.string.payment_type), false);
                fragment.selectionListener = new DropSideAdapter.DropSideListener() {
                    @Override
                    public void onDropSideListItemSelected(Object item) {
                        // The label position also indexes paymentTypes, so both lists must keep
                        // the same order.
                        paymentTypeIndex = (Integer) item;
                        paymentTypeText.setText(paymentTypeLabels.get(paymentTypeIndex).toString());
                        ((BaseActivity) getActivity()).closeDropSideView();
                        onCancel();
                    }
                };
                ((BaseActivity) getActivity()).createDropSideView(fragment, true);
            }
        });

        // Labels and paymentTypes are parallel five-entry lists, where position i of one belongs
        // with position i of the other; for example, position 3 is the e-commerce label and
        // PaymentType.ECommerce.
        paymentTypeLabels = new ArrayList<>();
        paymentTypeLabels.add(getResources().getString(R.string.eft_payment_type_rent));
        paymentTypeLabels.add(getResources().getString(R.string.eft_payment_type_office_rent));
        paymentTypeLabels.add(getResources().getString(R.string.eft_payment_type_other_rents));
        paymentTypeLabels.add(getResources().getString(R.string.payment_type_ecommerce));
        paymentTypeLabels.add(getResources().getString(R.string.payment_type_other));
        // Shows the default entry at position 4, matching the initial value of paymentTypeIndex.
        paymentTypeText.setText(paymentTypeLabels.get(4).toString());


        paymentTypes = new ArrayList<>();
        paymentTypes.add(PaymentType.Rent);
        paymentTypes.add(PaymentType.OfficeRent);
        paymentTypes.add(PaymentType.OtherRents);
        paymentTypes.add(PaymentType.ECommerce);
        paymentTypes.add(PaymentType.OtherPayments);

        // Sets the currency symbol here as well, because showCard skips this step when it runs
        // before amountView exists.
        if (amountView != null && card != null)
            amountView.setCurrency(card.getAvailableLimit().getCurrency().getSymbol());
    }

    @Override
    public void onVerified() {
        // An installment must already be chosen: with installmentIndex at -1, the installments.get
        // call below throws.
        ConfirmMoneyOrderFromCreditCardToIbanRequest request = new ConfirmMoneyOrderFromCreditCardToIbanRequest();
        request.setPaymentType((PaymentType) paymentTypes.get(paymentTypeIndex));

        // Only the value is set on this amount; unlike the installment fetch, no currency is
        // attached to it.
        Amount amount = new Amount();
        amount.setValue(amountView.getAmount());
        request.setAmount(amount);
        // The CVV values come from the base class's getVerificationValues.
        request.setCardVerificationValues(getVerificationValues());
        // The request is stamped with the device's current time.
        request.setDate(new Date());
        request.setExplanation(explanationEditText.getText().toString());
        request.setInstallmentItem((Integer)installments.get(installmentIndex));
        request.setToIBAN(ibanEditText.getIban());

        eventBus.post(request);
    }

    @Override
    void onCancel() {
        // Recomputes the forward button state; every form change in this class calls it.
        boolean canProceed = ibanCompleted && amountCompleted && installmentSelected;
        if (canProceed) {
            sectionButtons.setState(SectionButtonsView.ButtonState.ENABLED);
        } else {
            sectionButtons.setState(SectionButtonsView.ButtonState.DISABLED);
        }
    }

    /**
     * Static, and it returns the same process type on every call: a money order from a credit card
     * to an IBAN.
     */
    public static CashAdvanceProcessTypeEnum getProcessType() {
        return CashAdvanceProcessTypeEnum.MoneyOrderFromCreditCardToIBAN;
    }

    @Override
    public void showCard(CardModel card) {
        // Updates the currency symbol when a card arrives after the view exists; before that,
        // onViewCreated sets it.
        super.showCard(card);
        if (amountView != null)
            amountView.setCurrency(card.getAvailableLimit().getCurrency().getSymbol());
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_money_order_from_card;
    }
}
