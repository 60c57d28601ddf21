/*
 * Input page of a card payment: it collects a source account, a credit card number and an amount,
 * and enables the forward button only when all three are valid. Each input's callback
 * (showAccount, onAmountFilled, onCompleted) stores its value in a field and then calls
 * updateButtons, so the button state follows the latest inputs. Pressing forward hands control to
 * stepListener with CardAction.Confirm. The host then reads selectedAccount, card and
 * buildAmount() from this fragment, so those package-visible members are this page's output.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.common.ui.AccountItemView;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.customview.CardNumberEditText;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardType;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.mbr.TransactionType;

public final class CardPaymentInputsFragment extends BaseFragment implements View.OnClickListener,
                                                                              SectionButtonsView.OnSectionButtonsListener,
                                                                              AmountView.OnAmountFilledListener,
                                                                              CardNumberEditText.CardInputListener {

    /**
     * Package-visible fields read directly by the host step handler; selectedAccount and card stay
     * null until an account is shown and a complete card number is entered.
     */
    AccountListItem selectedAccount;
    CardActionHandler stepListener;
    Card card;
    private AccountItemView accountView;
    private CardNumberEditText cardNumberInput;
    private AmountView amountView;
    private SectionButtonsView buttons;
    private RelativeLayout noticeLayout;
    /**
     * Last amount reported by amountView; it is updated only in onAmountFilled and read by
     * buildAmount.
     */
    private double amount;
    private AccountListItem defaultAccount;
    /**
     * True once the card input reports a complete number, and false again whenever it reports an
     * incomplete one.
     */
    private boolean cardValid = false;

    public static CardPaymentInputsFragment create() {
        return new CardPaymentInputsFragment();
    }

    @Override
    public int getContentView() {
        return com.dorvevel.ingmobil.R.layout.fragment_card_payment_other_ing_input;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound only when authorized; otherwise every view field stays null.
        if (isAuthorized()) {
            accountView = (AccountItemView) view.findViewById(com.dorvevel.ingmobil.R.id.card_payment_account_item);
            RelativeLayout accountSelector = (RelativeLayout) view.findViewById(com.dorvevel.ingmobil.R.id.card_payment_account_row);
            cardNumberInput = (CardNumberEditText) view.findViewById(com.dorvevel.ingmobil.R.id.form_item_card_number_editText);
            noticeLayout = (RelativeLayout) view.findViewById(com.dorvevel.ingmobil.R.id.form_item_card_number_cardLayout);
            amountView = (AmountView) view.findViewById(com.dorvevel.ingmobil.R.id.card_payment_amount_view);
            buttons = (SectionButtonsView) view.findViewById(com.dorvevel.ingmobil.R.id.card_payment_buttons);
            LinearLayout focusLayout = (LinearLayout) view.findViewById(com.dorvevel.ingmobil.R.id.card_payment_focus_layout);

            accountSelector.setOnClickListener(this);
            accountView.setArrowVisible(true);

            buttons.setOnSectionButtonsListener(this);
            amountView.setOnDecimalAmountFilledListener(this);
            // Giving focus to a neutral layout keeps the card and amount inputs from holding focus
            // when the page opens.
            focusLayout.requestFocus();

            cardNumberInput.setListener(this);

            // Preselects the default account for this transaction type; if none exists, no account
            // is shown and selectedAccount stays null.
            defaultAccount = AccountUtils.findDefaultAccount(TransactionType.CreditCardPaymentAnyIng);
            if (defaultAccount != null) {
                showAccount(defaultAccount);
            }
        }
        return view;
    }

    /**
     * Sets selectedAccount, switches the amount field to that account's currency symbol, then
     * re-evaluates the forward button.
     */
    public void showAccount(AccountListItem accountListItem) {
        selectedAccount = accountListItem;
        accountView.setAccountItem(accountListItem);
        accountView.setIbanVisible(true);
        accountView.setArrowVisible(true);
        accountView.setIconVisible(false);

        amountView.setCurrency(accountListItem.getAccount().getCurrency().getSymbol());
        amountView.setShowCurrencyWhenFocused(true);
        amountView.setCurrencyVisibility(true);
        updateButtons();
    }

    private void updateButtons() {
        // Example: with an account chosen and the card complete but an amount of 0, the state is
        // DISABLED; any positive amount then gives ENABLED.
        if (selectedAccount != null && amountView.getAmount() > 0 && cardValid) {
            buttons.setState(SectionButtonsView.ButtonState.ENABLED);
        } else {
            buttons.setState(SectionButtonsView.ButtonState.DISABLED);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.dorvevel.ingmobil.R.id.card_payment_account_row) {
            // Opens account selection filtered to the same transaction type; the result goes to
            // the host activity under request code 1022, not to this fragment.
            Intent intent = new Intent(getActivity(), SelectProductActivity.class);
            intent.putExtra("transactionType", TransactionType.CreditCardPaymentAnyIng);
            getActivity().startActivityForResult(intent, 1022);
            getActivity().overridePendingTransition(com.dorvevel.ingmobil.R.anim.slide_in_up, com.dorvevel.ingmobil.R.anim.do_not_move_back);
            // Runs with the current inputs; a newly chosen account affects the button only once
            // showAccount is called with it.
            updateButtons();
        }
    }

    @Override
    public void onAmountFilled(boolean filled) {
        // The filled flag is ignored; the amount is read back from the view, so a zero amount
        // disables the button.
        amount = amountView.getAmount();
        updateButtons();
    }

    @Override
    public void onForwardClicked() {
        // Relies on updateButtons having enabled the button only while all inputs are valid.
        stepListener.onStepChanged(CardAction.Confirm);
    }

    @Override
    public void onPreviousClicked() {

    }

    @Override
    public void onCompleted(boolean filled) {
        // cardValid follows every report, so deleting digits after completion disables the button
        // again, while card keeps its last value.
        this.cardValid = filled;
        if (filled) {
            card = cardNumberInput.getCard();
            card.setCardType(CardType.CREDITCARD);
            // The card number is kept encrypted
            try {
                // On success, card holds the encrypted number, which the confirm page decodes
                // through the same crypt object for display.
                card.setCardNumber(INGApplication.getInstance().crypt.encrypt(card.getCardNumber()));
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.logError();
            }
            // Moves the cursor to the amount field once the card number is complete.
            amountView.getEtAmountDecimal().requestFocusFromTouch();
        }
        updateButtons();
    }

    @Override
    public void onTextChanged(String s) {
        // Updates the card logo in noticeLayout as the number is typed.
        SuccessScreenHelper.setCardLogo(s, noticeLayout);
    }

    /**
     * Requires selectedAccount to be set; the currency symbol comes from the account, and the
     * value is the last one reported by onAmountFilled.
     */
    public Amount buildAmount() {
        Amount amount = new Amount();
        amount.setValue(this.amount);
        Currency currency = new Currency();
        currency.setSymbol(selectedAccount.getAccountCurrency());
        amount.setCurrency(currency);
        return amount;
    }
}
