/*
 * Runs one virtual card operation (create, switch or limit update, chosen by methodType) across a
 * two-page vertical pager: page 0 collects card, amount and dates, and page 1 shows the server's
 * confirmation. onStepChanged drives the flow. Confirm builds and posts a confirm request, and
 * showVirtualCardOperation stores the returned transaction data and moves to page 1. Success
 * either starts the SMS OTP screen and executes on a RESULT_OK, or executes at once.
 * onVirtualCardReset then opens the success screen. methodType and cardType are set from outside,
 * and methodType is dereferenced without a null check, so it must be set before any step past
 * Inputs.
 */
package com.dorvevel.ingmobil.activity.cards;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.SMSOtpActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.VerticalViewPagerWithEasing;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.common.VirtualCardMethodType;
import com.dorvevel.networking.model.common.VirtualCardType;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.card.VirtualCardOperationConfirmRequest;
import com.dorvevel.networking.model.response.card.VirtualCardOperationConfirmResponse;

import java.util.Date;
import java.util.List;

import retrofit2.Callback;

import unnamed.CardDateSelectFragment;
import unnamed.CardVirtualCardService;
import unnamed.VirtualCardOperationConfirmResponseCallback;
import unnamed.FragmentListAdapter;
import unnamed.CardAction;
import unnamed.CardActionHandler;
import unnamed.RequestListener;
import unnamed.VirtualCardDetailsFragment;
import unnamed.VirtualCardOperationView;
import unnamed.VirtualCardPresenter;
import unnamed.AdobeTracker;
import unnamed.ActivityLaunchAction;
import unnamed.DashboardAction;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;
import unnamed.BaseFragment;

public class VirtualCardLimitUpdateContainerFragment extends BaseFragment implements VirtualCardOperationView, CardActionHandler {

	/**
	 * Package-visible so the host activity can hand it the card model; Confirm reads its
	 * cardModel, amountView and both calendars.
	 */
	CardDateSelectFragment inputFragment;
	VirtualCardDetailsFragment confirmFragment;
	private VerticalViewPagerWithEasing viewPager;
	private VirtualCardPresenter presenter;
	/**
	 * Read by the host activity's back handling and by onError's dialog to decide where to return.
	 */
	CardAction currentStep;
	VirtualCardMethodType methodType;
	/**
	 * Sent as both the new and the old partner id in the confirm request; Confirm forces it to
	 * UNDEFINED for limit updates.
	 */
	VirtualCardType cardType;
	/**
	 * This field and the three below are filled from the confirm response and are only read when
	 * the Success step runs.
	 */
	private int transactionId;
	private boolean authenticationRequired;
	private int commTransactionId;
	private List<PhoneNumber> phoneNumbers;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		// The pager, pages, presenter and currentStep are set up only when isAuthorized() is true;
		// otherwise these fields keep their defaults.
		if (isAuthorized()) {
			this.viewPager = ((VerticalViewPagerWithEasing) v.findViewById(R.id.virtual_card_pager));
			FragmentListAdapter adapter = new FragmentListAdapter(getActivity().getSupportFragmentManager());
			this.inputFragment = new CardDateSelectFragment();
			this.inputFragment.actionHandler = this;
			this.confirmFragment = new VirtualCardDetailsFragment();
			this.confirmFragment.listener = this;

			// Adding order fixes the page indexes: input is page 0 and confirmation is page 1, the
			// numbers showPage is called with.
			adapter.addFragment(inputFragment);
			adapter.addFragment(confirmFragment);
			this.viewPager.setAdapter(adapter);
			this.presenter = new VirtualCardPresenter(this);
			currentStep = CardAction.Inputs;
		}

		return v;
	}

	@Override

	public void showVirtualCardOperation(VirtualCardOperationConfirmResponse virtualCardResponse) {
		this.transactionId = (int)virtualCardResponse.getTransactionId();
		// The confirmation page is filled from the server response plus the card model still held
		// by the input page.
		confirmFragment.populateDetails(virtualCardResponse,inputFragment.cardModel,methodType);
		showPage(1);
		if (methodType.equals(VirtualCardMethodType.SWITCH)) {
			AdobeTracker.trackEvent("cards_virtual_switch_confirm");
		}

		// These values decide at the Success step whether the OTP screen is needed and what it is
		// given.
		authenticationRequired = virtualCardResponse.isAuthenticationRequired();
		commTransactionId = virtualCardResponse.getCommTransactionId();
		phoneNumbers = virtualCardResponse.getPhoneNumberList();

	}

	@Override
	public int getContentView() {
		return R.layout.fragment_card_virtual;
	}


	@Override
	public void onVirtualCardReset() {
		String tx;

		// These defaults survive only when methodType matches no case, and in that case
		// transactionType stays null.
		String successMessage = getResources().getString(R.string.virtual_card_reset_limit);
		String successDescription = getString(R.string.virtual_card_reset_limit_desc);
		String redirectMessage = getResources().getString(R.string.virtual_card_reset_limit_message_2);
		TransactionType transactionType = null;

		switch (methodType)
		{

			case SWITCH:
				successMessage = getString(R.string.virtual_switch_title);
				successDescription = getString(R.string.virtual_card_switch_success_desc);
				transactionType = TransactionType.VirtualCreditCardSwitch;
				break;
			case LIMIT_UPDATE:
				successMessage = getString(R.string.virtual_set_limit_title);
				// An exact zero picks the reset text: an amount of 0.0 shows the reset message,
				// while 0.01 shows the set-limit message.
				successDescription = Double.compare(inputFragment.amountView.getAmount(), 0) == 0 ?
						getString(R.string.virtual_card_reset_limit_message):
						getString(R.string.virtual_card_set_limit_message);
				transactionType = TransactionType.VirtualCreditCardLimitUpdate;
				break;
			case CREATE:
				transactionType = TransactionType.VirtualCreditCardCreate;
				// Only a BONUS card type picks the bonus wording, which is passed as the format
				// argument of the create message.
				tx = cardType.equals(VirtualCardType.BONUS) ? getString(R.string.transaction_virtual_card_create_bonus)
						: getString(R.string.transaction_virtual_card_create);
				successMessage = getString(R.string.virtual_create_title);
				successDescription = getString(R.string.virtual_card_create_message, tx);
				break;

			default:
		}

		SuccessPageInfo message = new SuccessPageInfo(successDescription, redirectMessage, null, null);
		SuccessPageModel model = new SuccessPageModel();

		model.detailVisible = false;
		model.info = message;

		model.title = successMessage;
		model.gifId = R.raw.success_animation;

		// CLEAR_TOP with SINGLE_TOP returns to an existing card list instance and removes the
		// activities above it.
		ActivityLaunchAction orangeButtonAction = new ActivityLaunchAction(getString(R.string.cards_title),
				CardListActivity.class,
				Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		DashboardAction blueButtonAction = new DashboardAction();

		SuccessActivity.launchWithButtons(getActivity(), model, orangeButtonAction,
				blueButtonAction, null, null, true,
				transactionType, true);

		// The session card cache is cleared after every successful operation, whatever the method
		// type.
		INGApplication.getInstance().appSession.clearCards();

		if (methodType.equals(VirtualCardMethodType.SWITCH)) {
			AdobeTracker.trackEvent("cards_virtual_switch_success");
		}
	}

	private void showPage(int pageNumber) {
		viewPager.setCurrentItem(pageNumber);
		// The info button is visible only on the input page.
		setInfoButtonVisibility(pageNumber == 0);
	}

	public void showInputs() {
		showPage(0);
		// Resets the step so that a later back press on the input page finishes the host activity.
		currentStep = CardAction.Inputs;
	}

	@Override
	public void onStepChanged(CardAction paymentStep) {
		switch (paymentStep) {
			case Inputs:
				showInputs();
				break;

			case Confirm:
				Amount amount = inputFragment.cardModel.getAvailableLimit();
				// The entered value is written into the Amount obtained from the card model, and
				// that Amount object is what the request sends as the limit.
				amount.setValue(inputFragment.amountView.getAmount());

				Date startDate = inputFragment.startCalendar.getTime();
				Date endDate = inputFragment.endCalendar.getTime();

				// Limit updates ignore any partner id the activity supplied.
				if (methodType.equals(VirtualCardMethodType.LIMIT_UPDATE)) {
					cardType = VirtualCardType.UNDEFINED;
				}

				Card card = inputFragment.cardModel.getCard();
				CardVirtualCardService service = presenter.virtualCardApi;
				VirtualCardOperationConfirmRequest request = new VirtualCardOperationConfirmRequest();
				request.setVirtualCard(card);
				request.setMethodType(methodType);
				request.setLimit(amount);
				request.setStartDate(startDate);
				request.setEndDate(endDate);
				request.setNewPartnerId(cardType);
				request.setPartnerId(cardType);
				// each operation has its own confirm endpoint
				String path = request.getMethodType() == VirtualCardMethodType.LIMIT_UPDATE
						? "card/virtual/setlimit/confirm"
						: request.getMethodType() == VirtualCardMethodType.CREATE ? "card/virtual/create/confirm"
						: "card/virtual/switch/confirm";
				// A SWITCH request, or any type other than LIMIT_UPDATE and CREATE, posts to the
				// switch path. The callback is given the presenter as both its target and its
				// RequestListener.
				presenter.onBeforeRequest();
				service.cardService.virtualCardOperationConfirm(path, request)
						.enqueue((Callback) new VirtualCardOperationConfirmResponseCallback(presenter, (RequestListener) presenter));
				break;

			case Success:
				// With authentication required, execution waits for onActivityResult to see
				// request code 3521 come back with RESULT_OK.
				if (authenticationRequired) {
					Intent intent = SMSOtpActivity.createOtpIntent(getActivity(), phoneNumbers, transactionId, commTransactionId);

					startActivityForResult(intent, 3521);
				} else {
					executeOperation();
				}
				break;
		}


		// The step is recorded after its request has started, so Confirm or Success is current
		// while the response is pending, which is what onError checks.
		currentStep = paymentStep;
	}

	private void executeOperation() {
		presenter.executeVirtualCardOperation(transactionId, methodType);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any other result, such as a cancelled OTP, leaves the user on the confirmation page
		// without executing.
		if (requestCode == 3521 && resultCode == Activity.RESULT_OK) {
			executeOperation();
		}
	}

	@Override
	public void onError(INGError error) {
		showErrorMessage(error, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Only a failure during the Success step returns to the input page; errors at
				// other steps leave the current page shown.
				if (currentStep.equals(CardAction.Success)) {
					showInputs();
				}
			}
		});
	}
}
