/*
 * Input page of an own credit card payment. The user picks a funding account and a card, then
 * types an amount or taps the minimum-payment or remaining-debt row to fill it. Binding a card
 * shows its details and requests the payment balance. showCardPaymentBalance stores the total,
 * minimum and current balance that the two quick rows use. Forward is enabled only with an
 * account, a card and a positive amount, and sends the Confirm step to listener. In locked mode
 * the balance result forces the minimum payment and disables the card row, the remaining-debt row
 * and the amount input.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.cards.SelectCardActivity;
import com.dorvevel.ingmobil.common.ui.AccountItemView;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.presenter.cards.CardPaymentsPresenter;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.response.card.CardPaymentBalanceResponse;

public final class CreditCardPaymentInputFragment extends BaseFragment implements View.OnClickListener, CardPaymentBalanceView, SectionButtonsView.OnSectionButtonsListener, AmountView.OnAmountFilledListener
{
	/**
	 * Amount read from the input whenever it is filled; CreditCardPaymentFragment reads it to
	 * build the confirm request and the status text.
	 */
	double paymentAmount;
	/**
	 * Read directly by CreditCardPaymentFragment for the confirm request, the summary and the
	 * success screen.
	 */
	AccountListItem selectedAccount;
	/**
	 * Read by CreditCardPaymentFragment for the confirm request, the summary and the success
	 * screen.
	 */
	CardModel selectedCard;
	/**
	 * Receives the Confirm step from onForwardClicked.
	 */
	CardActionHandler listener;
	private AccountItemView accountView;
	private RelativeLayout cardSelectRow;
	private RelativeLayout remainingDebtRow;
	private RelativeLayout minimumPaymentRow;
	private ImageView remainingDebtCheck;
	private ImageView minimumCheck;
	private AmountView amountInput;
	private SectionButtonsView buttons;
	private LinearLayout rootLayout;
	private AccountListItem defaultAccount;

    private RelativeLayout cardInfoRow;
    private ImageView cardIcon;
    private TextView cardBrandText;
    private TextView cardNumberText;
    private TextView balanceText;
    private TextView minimumPaymentText;
    private TextView remainingDebtText;
    private TextView remainingDebtCurrency;
    private TextView cardNoteText;
    private TextView lastPaymentLabel;
    private TextView lastPaymentDateText;

	/**
	 * When true, the page is held to the minimum payment; set by newInstance and restored from the
	 * arguments.
	 */
	private boolean locked;
	private CardPaymentsPresenter presenter;
	/**
	 * The two quick-row checks; no code path leaves both true at once.
	 */
	private boolean minimumSelected;
	private boolean remainingDebtSelected;
	/**
	 * Total, minimum and current balance from showCardPaymentBalance; while they are null the
	 * quick rows fill "0.0".
	 */
	private Amount totalAmount;
	private Amount minimumPayment;
	private Amount currentBalance;

    /**
     * Stores locked in both the field and the arguments, so the value survives re-creation, where
     * only the arguments are restored.
     */
    public static CreditCardPaymentInputFragment newInstance(boolean locked)
	{
		CreditCardPaymentInputFragment inputFragment = new CreditCardPaymentInputFragment();
		inputFragment.locked = locked;
		Bundle args = new Bundle();
		args.putBoolean("locked", locked);
		inputFragment.setArguments(args);
		return inputFragment;
	}

	@Override
	public final int getContentView()
	{
		return R.layout.fragment_card_payment_mine_input;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The argument wins over the field, keeping locked after the fragment is re-created.
		if (getArguments() != null) locked = getArguments().getBoolean("locked", locked);

		if (isAuthorized()) {
			accountView = (AccountItemView) view.findViewById(R.id.account_item_view);

			RelativeLayout selectAccountRow = (RelativeLayout) view.findViewById(R.id.mntv_payment_selectAccountRow);
			cardSelectRow = (RelativeLayout) view.findViewById(R.id.mntv_payment_selectCardRow);
			remainingDebtRow = (RelativeLayout) view.findViewById(R.id.mntv_payment_remainingDebtRow);
			minimumPaymentRow = (RelativeLayout) view.findViewById(R.id.mntv_payment_minimumPaymentRow);

			remainingDebtCheck = (ImageView) view.findViewById(R.id.mntv_payment_remainingDebtCheck);
			minimumCheck = (ImageView) view.findViewById(R.id.mntv_payment_minimumCheck);

			amountInput = (AmountView) view.findViewById(R.id.amount_view_paymentGrid);

			buttons = (SectionButtonsView) view.findViewById(R.id.mntv_payment_inputButtons);
			rootLayout = (LinearLayout) view.findViewById(R.id.scrollViewLI);

            cardInfoRow = (RelativeLayout) view.findViewById(R.id.rl_card_info_layout);
            cardBrandText = (TextView) view.findViewById(R.id.tv_card_brand_name);
            cardNumberText = (TextView) view.findViewById(R.id.tv_card_number);
            balanceText = (TextView) view.findViewById(R.id.tv_balance);
            minimumPaymentText = (TextView) view.findViewById(R.id.tv_min_payment);
            remainingDebtText = (TextView) view.findViewById(R.id.tv_debt);
            remainingDebtCurrency = (TextView) view.findViewById(R.id.tv_debt_currency);
            cardNoteText = (TextView) view.findViewById(R.id.tv_card_note);
            lastPaymentLabel = (TextView) view.findViewById(R.id.tv_last_payment_label);
            lastPaymentDateText = (TextView) view.findViewById(R.id.tv_last_payment_date);
            cardIcon = (ImageView) view.findViewById(R.id.iv_card_small_icon);
            cardIcon.setVisibility(View.VISIBLE);

			// All four rows share onClick, which branches on the view id.
			RelativeLayout[] listeningElements = new RelativeLayout[] {selectAccountRow, cardSelectRow,
					remainingDebtRow, minimumPaymentRow};
			for (RelativeLayout elemnt : listeningElements) elemnt.setOnClickListener(this);

			accountView.setArrowVisible(true);
			buttons.setOnSectionButtonsListener(this);
			amountInput.setOnDecimalAmountFilledListener(this);

			presenter = new CardPaymentsPresenter(this);
			minimumSelected = false;
			remainingDebtSelected = false;
			// A card set before the view existed is bound now.
			if (selectedCard != null) bindCardDetails();

			// Preselects the default account for this transaction type when one exists.
			defaultAccount = AccountUtils.findDefaultAccount(TransactionType.CreditCardPaymentMyIngBank);
			if (defaultAccount != null) setAccount(defaultAccount);

			amountInput.clearFocus();
		}

		return view;
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// Moves focus to the root layout on each resume, keeping the amount field unfocused.
		rootLayout.requestFocus();
	}

	public final void setAccount(AccountListItem accountListItem)
	{
		selectedAccount = accountListItem;
		accountView.setAccountItem(accountListItem);
		accountView.setIbanVisible(true);
		accountView.setArrowVisible(true);
	    accountView.setIconVisible(false);
		// The amount input shows the account's currency symbol, so the amount is entered in the
		// funding account's currency.
		amountInput.setCurrency(accountListItem.getAccount().getCurrency().getSymbol());
		amountInput.setShowCurrencyWhenFocused(true);
		amountInput.setCurrencyVisibility(true);
		updateSubmitButton();
	}

	public final void setCard(CardModel selectedCard) {
	    this.selectedCard = selectedCard;
        // cardIcon is assigned only in onCreateView, so before the view exists the card is only
        // stored and is bound there later.
        if (cardIcon != null) bindCardDetails();
	}

    /**
     * Fills the card row from selectedCard and requests the payment balance, whose result arrives
     * in showCardPaymentBalance. The button state is refreshed even when no card is set.
     */
    private void bindCardDetails() {
        cardIcon.setVisibility(View.VISIBLE);
		cardInfoRow.setVisibility(View.GONE);

		if (selectedCard != null) {
	        cardBrandText.setText(selectedCard.getCardBrand().getBrandName());
	
	        // If decryption or formatting throws, the number text is left as it was and the rest
	        // of the card is still bound.
	        try {
	            cardNumberText.setText(AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(selectedCard.getCard().getCardNumber())));
	        } catch (Exception e) {
	            e.getMessage();
	            ErrorLogger.logInfo();
	        }
	        // The content descriptions read out the amount each quick row stands for.
	        remainingDebtRow.setContentDescription(getString(R.string.card_payment_pay_remaining_debt) + " " +
                    AmountFormatter2.formatAmount(selectedCard.getRemainingDebt()));
	        minimumPaymentRow.setContentDescription(getString(R.string.card_payment_pay_minimum) + " " +
                    AmountFormatter2.formatAmount(selectedCard.getMinimumPayment()));
	        remainingDebtText.setText(AmountFormatter2.formatDecimal(selectedCard.getRemainingDebt().getValue(), 2));
	        remainingDebtCurrency.setText(selectedCard.getRemainingDebt().getCurrency().getSymbol());
	
	        cardNoteText.setVisibility(View.GONE);
	        lastPaymentLabel.setVisibility(View.VISIBLE);
	        lastPaymentDateText.setVisibility(View.VISIBLE);
	
	        cardIcon.setVisibility(View.VISIBLE);
	
	        lastPaymentDateText.setText(DateConverter.formatDateDDMMYYYY(selectedCard.getLastPaymentDate()));
	        // The quick rows fill "0.0" until this request's result sets totalAmount and
	        // minimumPayment.
	        presenter.cardPaymentBalance(selectedCard.getCard());
		}
        updateSubmitButton();
    }

    private void updateSubmitButton() {
		// For example, with an account and a card chosen but an amount of 0, the button stays at
		// STATE_1.
		boolean valid = selectedAccount != null && selectedCard != null && amountInput.getAmount() > 0;
        if (valid) buttons.setState(SectionButtonsView.ButtonState.STATE_3);
        else buttons.setState(SectionButtonsView.ButtonState.STATE_1);
    }

    @Override
	public final void onClick(View v) {
		final Intent intent;
		switch (v.getId()) {
			case R.id.mntv_payment_remainingDebtRow:
				// Falls back to "0.0" before the balance loads; a total of 1250.5 fills "1250.5".
				String amountText = "0.0";
				if (totalAmount != null) amountText = totalAmount.getValue() + "";
				amountInput.setAmount(amountText);
				amountInput.clearFocus();
				remainingDebtSelected = true;
				minimumSelected = false;
				updateCheckmarks();
				break;

			case R.id.mntv_payment_minimumPaymentRow:
                selectMinimumPayment();
				break;

			case R.id.mntv_payment_selectAccountRow:
                intent = new Intent(getActivity(), SelectProductActivity.class);
                intent.putExtra("transactionType", TransactionType.CreditCardPaymentMyIngBank);
				getActivity().startActivityForResult(intent, 1021);
				getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.do_not_move_back);
				// The button is refreshed right away, before the chosen account comes back.
				updateSubmitButton();
				break;

			case R.id.mntv_payment_selectCardRow:
				intent = new Intent(getActivity(), SelectCardActivity.class);
				intent.putExtra("KEY_TRANSACTION_TYPE", CardListTransactionType.Payment);
				getActivity().startActivityForResult(intent, 1002);
				getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.do_not_move_back);
				// The button is refreshed right away, before the chosen card comes back.
				updateSubmitButton();
				break;

			default:
				break;
		}
	}

    /**
     * Fills the minimum payment, or "0.0" if it is not loaded, and makes the minimum row the only
     * checked quick row.
     */
    private void selectMinimumPayment() {
        String amountText = "0.0";
        if (minimumPayment != null) amountText = minimumPayment.getValue() + "";
        amountInput.setAmount(amountText);
        amountInput.clearFocus();
        minimumSelected = true;
        remainingDebtSelected = false;
        updateCheckmarks();
    }

    private void updateCheckmarks() {
        // The checked row gets the highlight drawable and the unchecked row the option drawable.
        if(minimumSelected)
            minimumCheck.setImageResource(R.drawable.ic_auth_level_highlight);
        else
            minimumCheck.setImageResource(R.drawable.card_payment_option_checked);

        if(remainingDebtSelected)
            remainingDebtCheck.setImageResource(R.drawable.ic_auth_level_highlight);
        else
            remainingDebtCheck.setImageResource(R.drawable.card_payment_option_checked);
    }

    @Override
	public final void onPreviousClicked() { }

	@Override
	public final void onAmountFilled(boolean isFilled) {
		// Typing clears the remaining-debt check. In locked mode the minimum check stays on;
		// otherwise it is cleared too.
		paymentAmount = amountInput.getAmount();
		remainingDebtSelected = false;
		if (!locked) minimumSelected = false;
		updateCheckmarks();
		updateSubmitButton();
	}

	@Override
	public final void onForwardClicked() {
		listener.onStepChanged(CardAction.Confirm);
	}

	@Override
	public final void showCardPaymentBalance(CardPaymentBalanceResponse response) {
        // A result that arrives after the fragment is removed is dropped.
        if(!isAdded()) return;
        totalAmount = response.getTotalAmount();
        minimumPayment = response.getMinimumPaymentAmount();
        currentBalance = response.getCurrentBalance();
		// The balance line is set only when both the value and the view exist.
		if (currentBalance != null && balanceText != null)
			balanceText.setText(String.format("%1$s %2$s", getString(R.string.card_payment_current_balance) + ": ", AmountFormatter2.formatAmount(currentBalance)));

        if(minimumPayment != null)
    	    minimumPaymentText.setText(String.format("%1$s %2$s", getString(R.string.card_payment_minimum_payment), AmountFormatter2.formatAmount(minimumPayment)));

        // Locked mode fills the minimum payment and disables the card row, the remaining-debt row
        // and the amount input.
        if(locked)
        {
            selectMinimumPayment();
            remainingDebtRow.setEnabled(false);
            cardSelectRow.setEnabled(false);
            amountInput.setEnabled(false);
            amountInput.setClickable(false);
        }
	}
}
