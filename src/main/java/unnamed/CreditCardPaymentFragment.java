/*
 * Hosts the own-card payment flow as two pages in a vertical pager, an input page and a summary
 * page, and acts as the CardActionHandler for both. The Confirm step builds an amount from the
 * input page and calls cardPaymentsMineConfirm. showOwnCardPaymentExecuted fills the summary,
 * stores transactionId and receiptText, and moves to the summary page. The Success step passes
 * those two values to cardPaymentsMineExecute. showOwnCardPaymentConfirm opens the success screen
 * and refreshes the accounts. A card set before the view exists is kept and handed over once the
 * input page is made.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.cards.payments.CardPaymentsActivity;
import com.dorvevel.ingmobil.common.ui.VerticalViewPagerWithEasing;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.presenter.cards.CardPaymentsPresenter;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.response.card.CardPaymentMineConfirmExecuteResponse;

import java.util.Date;

/**
 * Own credit card payment: an input page followed by a summary page.
 */
@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.Low, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})
public final class CreditCardPaymentFragment extends BaseFragment implements OwnCardPaymentExecuteView, OwnCardPaymentConfirmView, CardActionHandler
{
	private VerticalViewPagerWithEasing viewPager;
	public CreditCardPaymentInputFragment inputFragment;
	private CardPaymentSummaryFragment summaryFragment;

	// Card given before the view existed; onCreateView hands it to the input page.
	private CardModel selectedCard;
	// Passed to the success screen as its template flag.
	public boolean saveTemplate;
	// Approval text built from the summary data; it is sent back when the Success step executes
	// the payment.
	private String receiptText;
	// Taken from the summary result and sent back with the receipt text in the Success step; it is
	// null until then.
	private String transactionId;
	// Passed to the input page as its locked flag, and to the success screen.
	public boolean scheduled;
	private CardPaymentsPresenter presenter;
	/** The current step. */
	public CardAction currentStep = CardAction.Inputs;
	// The attached context when it implements OnPagingChangedListener; cleared in onDetach.
	private OnPagingChangedListener pagingListener;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Pages, adapter and presenter are built only when the user is authorized.
		if (isAuthorized())
		{
			viewPager = (VerticalViewPagerWithEasing) view.findViewById(R.id.vertical_view_pager);

			FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(getActivity().getSupportFragmentManager());
			inputFragment = CreditCardPaymentInputFragment.newInstance(scheduled);
			inputFragment.listener = this;

			summaryFragment = new CardPaymentSummaryFragment();
			summaryFragment.listener = this;

			// The order sets the indexes: 0 is the input page and 1 is the summary, which showPage
			// callers rely on.
			fragmentListAdapter.addFragment(inputFragment);
			fragmentListAdapter.addFragment(summaryFragment);
			viewPager.setAdapter(fragmentListAdapter);

			presenter = new CardPaymentsPresenter(this);

			if (selectedCard != null) inputFragment.setCard(selectedCard);
		}
		return view;
	}

	@Override
	public final int getContentView()
	{
		return R.layout.fragment_card_payment_mine;
	}

	public final void resetToInputs()
	{
		showPage(0);
		this.currentStep = CardAction.Inputs;
		if (pagingListener != null) pagingListener.onPagingChanged(false);
	}

	private void showPage(int index)
	{
		viewPager.setCurrentItem(index);
		// The info button shows only on the input page.
		setInfoButtonVisibility(index == 0);
	}

	@Override
	public final void onStepChanged(CardAction step)
	{
		switch (step)
		{
			case Inputs:
				// The host must be a CardPaymentsActivity. Its outer pager may swipe again once
				// back on the input step.
				if (((CardPaymentsActivity) getActivity()).viewPager != null )
					((CardPaymentsActivity) getActivity()).viewPager.setPagingEnabled(true);
				resetToInputs();
				break;

			case Confirm:
				// Outer paging is turned off while confirming, so a swipe cannot leave the payment
				// flow mid-step.
				if (((CardPaymentsActivity) getActivity()).viewPager != null )
					((CardPaymentsActivity) getActivity()).viewPager.setPagingEnabled(false);
				CardPaymentsPresenter presenter = this.presenter;
				Account account = inputFragment.selectedAccount.getAccount();
				Card card = inputFragment.selectedCard.getCard();

				CreditCardPaymentInputFragment inputFragment = this.inputFragment;
				// The entered paymentAmount paired with the selected account's currency symbol,
				// for example 250.0 with EUR.
				Amount amount = new Amount();
				amount.setValue(inputFragment.paymentAmount);
				Currency currency = new Currency();
				currency.setSymbol(inputFragment.selectedAccount.getAccountCurrency());
				amount.setCurrency(currency);
				presenter.cardPaymentsMineConfirm(account, card, amount);
				break;

			case Success:
				// Uses the id and receipt text stored by showOwnCardPaymentExecuted; before that
				// call both are null.
				this.presenter.cardPaymentsMineExecute(transactionId, receiptText);
				break;

			default:
				break;
		}
	}

	@Override
	public final void showOwnCardPaymentExecuted(CardPaymentMineConfirmExecuteResponse response)
	{
		// Status text is the payment formatted with two decimals, then a space and the account
		// currency.
		String str = AmountFormatter2.formatDecimal(inputFragment.paymentAmount, 2) + " " + inputFragment.selectedAccount.getAccountCurrency();
		CardDebtInfo debtInfo = new CardDebtInfo(inputFragment.selectedCard,
				AmountFormatter2.formatAccountNumber(inputFragment.selectedAccount.getAccount()),
				response.getMinimumPaymentAmount(), response.getTotalAmount(), str);
		summaryFragment.showSummary(debtInfo);
        // Passes the response's overdraft flag and message to the summary page.
        summaryFragment.setKmhWarning(response.isOverdraftFlag(), response.getOverdraftMessage());
		receiptText = ApprovalResourceHelper.toApprovalResourcesJson(getActivity(), ApprovalResourceHelper.createApprovalItems(getActivity(), debtInfo));
		transactionId = response.getTransactionId();

		// Switches to the summary page, marks Confirm as the current step and tells the host that
		// paging is enabled.
		showPage(1);
		this.currentStep = CardAction.Confirm;
		if (pagingListener != null) pagingListener.onPagingChanged(true);
	}

    public final void setCard(CardModel selectedCard) {
        this.selectedCard = selectedCard;
        // Passes the card on at once if the input page exists; otherwise onCreateView does it
        // later.
        if (inputFragment != null) inputFragment.setCard(selectedCard);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPagingChangedListener) pagingListener = (OnPagingChangedListener)context;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        pagingListener = null;
    }

    @Override
	public final void showOwnCardPaymentConfirm(CardPaymentMineConfirmExecuteResponse response) {

		// The automatic-payment flag is unboxed here, so the response must carry a non-null value.
		SuccessScreenHelper.showSuccessScreen(getActivity(),
				TransactionType.CreditCardPaymentMyIngBank,
				response.getReceipt(), 0L,
				response.getApprovalId(),
				saveTemplate,
				inputFragment.selectedAccount.getAccount(),
				inputFragment.selectedCard,
				response.getIsAutomaticPaymentSet().booleanValue(),
				new Date(),
				scheduled);

		// The session's accounts are refreshed after the payment so balances are reloaded.
		INGApplication.getInstance().appSession.refreshAccounts();
	}

    // Told true when the summary page is shown and false when the flow returns to the input page.
    public interface OnPagingChangedListener
    {
        void onPagingChanged(boolean isPagingEnabled);
    }
}
