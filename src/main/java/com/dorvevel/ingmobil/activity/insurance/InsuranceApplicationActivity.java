/*
 * Runs two insurance applications, mail order on tab 0 and home owner on tab 1, in a two-page
 * pager, and routes every callback by the tab currently shown. On either tab a card is chosen
 * through a separate activity. On tab 0 that choice at once asks InsuranceController to confirm;
 * on tab 1 it is only stored, and installment and address data are requested while that tab is
 * scrolled until they load. Responses are cached in fields, shown in the matching
 * InsurancePageFragment and sent again in later requests, so calls must follow the order select
 * card, confirm, apply, execute. While a confirmation step is shown the tabs are hidden and paging
 * is locked; a finished application opens the general success page and closes this activity.
 */
package com.dorvevel.ingmobil.activity.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.View;

import com.dorvevel.ingmobil.customview.controls.PagerSlidingTabStrip;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.cards.SelectCardActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.NonSwipeableViewPager;
import com.dorvevel.networking.model.cif.CIFAddress;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.mbr.ApplicationTextSubTypeEnum;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ConfirmHomeOwnerInsuranceResponse;
import com.dorvevel.networking.model.response.card.ConfirmMailOrderOutsourceResponse;
import com.dorvevel.networking.model.response.card.GetHomeOwnerInsuranceInstallmentInfoResponse;
import com.dorvevel.networking.model.response.user_operations.GetAddressInformationResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

import java.util.ArrayList;

import unnamed.AmountFormatter2;
import unnamed.AuthLevelRequired;
import unnamed.SuccessPageButton;
import unnamed.ApplicationNavigator;
import unnamed.CardSelectionListener;
import unnamed.ContractListener;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity.ContractType;
import unnamed.InsuranceActionListener;
import unnamed.InsuranceController;
import unnamed.InsuranceType;
import unnamed.InsurancePageFragment;
import unnamed.InsurancePageViews;
import unnamed.MailOrderListener;
import unnamed.PageEntry;
import unnamed.ReminderPagerAdapter;
import unnamed.SuccessMessage;
import unnamed.GeneralSuccessPageModel;
import unnamed.SuccessPageListener;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class InsuranceApplicationActivity extends BaseActivity implements MailOrderListener, CardSelectionListener, ContractListener, SuccessPageListener, InsuranceActionListener {
	private NonSwipeableViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private PageEntry[] pagerItems;

	InsurancePageFragment mailOrderFragment;
	InsurancePageFragment homeOwnerFragment;

	/**
	 * Built with this activity, which implements the listener interfaces whose callbacks below
	 * receive the response data.
	 */
	InsuranceController requestManager;
	private ApplicationNavigator pageNavigator;
	/**
	 * installCountText, campaignAmount and mailOrderTransactionId are filled by
	 * onMailOrderConfirmed; onApplyConfirmed and executeApplication read them on tab 0.
	 */
	private String installCountText;
	/**
	 * installmentAmount, installmentInfo and planPriceCode are filled by onInstallmentInfoLoaded;
	 * installmentInfo and planPriceCode are sent again by confirmHomeOwnerInsurance.
	 */
	private Amount installmentAmount;
	/**
	 * These flags turn true only inside the matching response callbacks, so onPageScrolled keeps
	 * sending requests until a response has been handled.
	 */
	boolean homeOwnerInstallmentLoaded = false;
	boolean addressLoaded = false;
	private CardModel selectedMailOrderCard;
	private CardModel selectedHomeOwnerCard;
	private Amount campaignAmount;
	private int mailOrderTransactionId;
	private int homeOwnerTransactionId;
	private String planPriceCode;
	private String installmentInfo;
	/**
	 * referenceNo and confirmationCode are stored by onApplyConfirmed on tab 1. The reference goes
	 * into the confirm request, and the code is shown on the confirmation step.
	 */
	private long referenceNo;
	private String confirmationCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// action bar ayarlaniyor
		ActionBar actionBar = getSupportActionBar();
		if (null != actionBar) {
			String title = getString(R.string.insurance_application);
			actionBar.setTitle(title);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		requestManager = new InsuranceController(this);
		pageNavigator = new ApplicationNavigator(this);

		Intent intent = getIntent();
		if (getIntent() != null) {
			// Lets a caller open directly on the home owner tab. viewPager must already be
			// assigned by initViews here, or this call fails.
			if (intent.getBooleanExtra("key_open_home_owner_insurance", false)) {
				viewPager.setCurrentItem(1);
			}
		}

	}

	@Override
	public int getContentView() {
		return R.layout.activity_insurance_application;
	}

	@Override
	public void initViews() {
		viewPager = (NonSwipeableViewPager) findViewById(R.id.viewPager);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
			}

			// Tab setup runs here, not in the empty onPageSelected. Position is the leftmost
			// visible page, so dragging from tab 0 toward tab 1 still reports 0 until tab 1
			// settles.
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				switch (position) {
				case 0:
					mailOrderFragment.setHomeOwnerPage(Boolean.valueOf(false));
					mailOrderFragment.setHomeOwnerMode(false);
					break;
				case 1:
					homeOwnerFragment.setHomeOwnerPage(Boolean.valueOf(true));
					homeOwnerFragment.setHomeOwnerMode(true);
					// home owner data is requested only until it has been loaded once
					if (!homeOwnerInstallmentLoaded) {
						if (requestManager != null) {
							requestManager.getHomeOwnerInstallmentInfo();
						}
					}
					// Addresses are tracked apart from installment info, so one can be loaded
					// while the other is still requested again.
					if (!addressLoaded) {
						if (requestManager != null) {
							requestManager.getAddressInformation();
						}
					}
					break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabStrip);

		// Order matters: every switch on getCurrentItem in this class treats 0 as the mail order
		// page and 1 as the home owner page.
		pagerItems = new PageEntry[2];

		mailOrderFragment = InsurancePageFragment.newInstance(InsuranceType.PASSWORD);
		homeOwnerFragment = InsurancePageFragment.newInstance(InsuranceType.WARE);

		pagerItems[0] = new PageEntry(mailOrderFragment, getString(R.string.insurance_buy));
		pagerItems[1] = new PageEntry(homeOwnerFragment, getString(R.string.insurance_home_owner_insurance));

		// A limit equal to the page count keeps both fragments alive across tab switches, so their
		// pageViews stay filled.
		viewPager.setOffscreenPageLimit(pagerItems.length);

		ReminderPagerAdapter pagerAdapter = new ReminderPagerAdapter(getSupportFragmentManager(), pagerItems);

		viewPager.setAdapter(pagerAdapter);

		if (tabStrip != null) {
			tabStrip.setViewPager(viewPager);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 34534 is the request code openCardSelection uses and 34535 the one openContract uses;
		// any other code is ignored.
		switch (requestCode) {
		case 34534:
			if (data != null) {
				// The visible tab decides what a chosen card does. On tab 0 it sends the confirm
				// request, whose answer arrives in onMailOrderConfirmed. On tab 1 it is only shown
				// and kept for confirmHomeOwnerInsurance.
				switch (viewPager.getCurrentItem()) {
				case 0:
					selectedMailOrderCard = (CardModel) data.getSerializableExtra("KEY_SELECTED_CARD");
					if (selectedMailOrderCard != null) {
						Card card = selectedMailOrderCard.getCard();
						if (requestManager != null) {
							requestManager.confirmMailOrderOutsource(card);
						}
					}
					break;
				case 1:
					selectedHomeOwnerCard = (CardModel) data.getSerializableExtra("KEY_SELECTED_CARD");
					if (selectedHomeOwnerCard != null) {
						homeOwnerFragment.pageViews.setSelectedCard(selectedHomeOwnerCard);
					}
					break;
				}

			}
			break;

		case 34535:
			// Only the home owner tab records contract acceptance: RESULT_OK marks it accepted,
			// RESULT_CANCELED marks it not accepted.
			switch (resultCode) {
			case RESULT_OK:
				switch (viewPager.getCurrentItem()) {
				case 1:
					homeOwnerFragment.setContractAccepted(true);
					break;
				}
				break;
			case RESULT_CANCELED:
				switch (viewPager.getCurrentItem()) {
				case 1:
					homeOwnerFragment.setContractAccepted(false);
					break;
				}
				break;

			}
			break;

		}
	}

	@Override
	public void onBackPressed() {

		// Each tab has its own step pager. From step 0, back leaves the activity. From step 1, it
		// returns to step 0 and undoes the tab hiding and paging lock set when the confirmation
		// appeared. Any other step index, or a missing fragment or step pager, makes back do
		// nothing.
		switch (viewPager.getCurrentItem()) {
		case 0:
			if (mailOrderFragment != null) {
				if (mailOrderFragment.stepPager != null) {
					if (mailOrderFragment.stepPager.getCurrentItem() == 0) {
						super.onBackPressed();
					} else if (mailOrderFragment.stepPager.getCurrentItem() == 1) {
						viewPager.setPagingEnabled(true);
						mailOrderFragment.stepPager.setCurrentItem(0);
						showTabs();
					}
				}
			}
			break;

		case 1:
			if (homeOwnerFragment != null) {
				if (homeOwnerFragment.stepPager != null) {
					if (homeOwnerFragment.stepPager.getCurrentItem() == 0) {
						super.onBackPressed();
					} else if (homeOwnerFragment.stepPager.getCurrentItem() == 1) {
						viewPager.setPagingEnabled(true);
						homeOwnerFragment.stepPager.setCurrentItem(0);
						showTabs();
					}
				}
			}
			break;
		default:
			super.onBackPressed();
			break;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_return_only, menu);
		return true;
	}

	@Override
	public final void onMailOrderConfirmed(ConfirmMailOrderOutsourceResponse response) {
		if (response != null) {
			if (viewPager != null) {

				if (mailOrderFragment != null) {

					// Values are cached before the view checks, so later steps can use them even
					// if the page views are not built yet.
					mailOrderTransactionId = response.getTransactionId();
					campaignAmount = response.getCampaignAmount();
					installCountText = String.valueOf(response.getInstallCount());

					if (mailOrderFragment.pageViews != null) {
						InsurancePageViews pageViews = mailOrderFragment.pageViews;
						if (pageViews.installmentText != null && pageViews.amountText != null) {
							pageViews.installmentText.setText(String.valueOf(response.getInstallCount()));
							pageViews.amountText.setText(AmountFormatter2.formatAmount(response.getCampaignAmount()));
						}
						// The selected card is set even when the text views are missing.
						mailOrderFragment.pageViews.setSelectedCard(selectedMailOrderCard);
					}
				}
			}
		}
	}

	/**
	 * onSuccess and onFlowDone both end on the same success page.
	 */
	@Override
	public final void onSuccess() {
		showSuccessPage();
	}

	@Override
	public final void onInstallmentInfoLoaded(GetHomeOwnerInsuranceInstallmentInfoResponse response) {
		if (response != null) {
			if (viewPager != null) {
				if (homeOwnerFragment != null) {
					installmentAmount = response.getAmount();
					installmentInfo = String.valueOf(response.getInstalment());
					planPriceCode = response.getPlanPriceCode();
					if (homeOwnerFragment.pageViews != null) {
						InsurancePageViews pageViews = homeOwnerFragment.pageViews;
						if (pageViews.installmentText != null && pageViews.amountText != null) {
							pageViews.installmentText.setText(String.valueOf(response.getInstalment()));
							pageViews.amountText.setText(AmountFormatter2.formatAmount(response.getAmount()));
						}
					}
					// The flag is set even when the page views were absent. A response that
					// arrived too early is not requested again, and its values then exist only in
					// the fields.
					homeOwnerInstallmentLoaded = true;
				}
			}
		}
	}

	@Override
	public final void onHomeOwnerConfirmed(ConfirmHomeOwnerInsuranceResponse response) {
		if (response != null) {
			if (mailOrderFragment != null) {
				// This transaction id is what executeApplication sends on tab 1.
				homeOwnerTransactionId = (int) response.getTransactionId();
				hideTabs();
				viewPager.setPagingEnabled(false);
				// Needs a card chosen on tab 1 before the confirm request. The confirmation code
				// shown is the one saved by onApplyConfirmed.
				homeOwnerFragment.showConfirmation(selectedHomeOwnerCard.getCard(), AmountFormatter2.formatAmount(installmentAmount), installmentInfo, confirmationCode);
			}
		}
	}

	@Override
	public final void onFlowDone() {
		showSuccessPage();
	}

	@Override
	public final void onAddressInfoLoaded(GetAddressInformationResponse response) {
		if (response != null) {
			if (viewPager != null) {
				if (homeOwnerFragment != null) {
					if (homeOwnerFragment.pageViews != null) {
						InsurancePageViews pageViews = homeOwnerFragment.pageViews;
						// A new list replaces any earlier one, so a repeated response does not add
						// duplicate addresses.
						pageViews.addresses = new ArrayList<>();
						for (CIFAddress address : response.getAddressList()) {
							pageViews.addresses.add(address);
						}
					}
					addressLoaded = true;

				}
			}
		}
	}

	@Override
	public final void confirmHomeOwnerInsurance() {
		// Acts only on tab 1 and needs a selected card. The cached fields are sent as they are: if
		// onInstallmentInfoLoaded or onApplyConfirmed has not run, null info and plan code and a
		// referenceNo of 0 go out.
		switch (viewPager.getCurrentItem()) {
		case 1:
			Card card = selectedHomeOwnerCard.getCard();
			String installmentInfo = this.installmentInfo;
			String planPriceCode = this.planPriceCode;
			if (requestManager != null) {
				requestManager.confirmHomeOwnerInsurance(card, installmentInfo, planPriceCode, referenceNo);
			}
			break;
		}
	}

	@Override
	public void onContractResponse(CompositionResponse<ContractResponse> response) {

	}

	@Override
	public void openContract() {
		String title = getString(R.string.activity_yearly_insurance_contract_title);
		Intent intent = new Intent(this, ContractActivity.class);
		intent.putExtra("activity_cont_title", title);
		intent.putExtra("activity_cont_text", getString(R.string.activity_contract_checkbox));
		// The contract type extra is added only on tab 1; from tab 0 the intent carries just the
		// title and text.
		switch (viewPager.getCurrentItem()) {
		case 1:
			intent.putExtra("activity_cont_type", ContractType.INSURANCE_HOME_OWNER);
			break;
		}

		// onActivityResult maps this request code to contract acceptance.
		startActivityForResult(intent, 34535);

	}


	@Override
	public void openCardSelection() {
		Intent intent = new Intent(this, SelectCardActivity.class);
		intent.putExtra("KEY_TRANSACTION_TYPE", CardListTransactionType.Insurance);
		startActivityForResult(intent, 34534);
	}

	@Override
	public void onApplyConfirmed(long referenceNo, String confirmationCode) {
		switch (viewPager.getCurrentItem()) {
		// On tab 0 the parameters are ignored and the confirmation shows at once with an empty
		// code. On tab 1 they are stored and application text is loaded, and the confirmation
		// arrives later through onHomeOwnerConfirmed.
		case 0:
			hideTabs();
			viewPager.setPagingEnabled(false);
			mailOrderFragment.showConfirmation(selectedMailOrderCard.getCard(), AmountFormatter2.formatAmount(campaignAmount), installCountText, "");
			break;
		case 1:
			this.referenceNo = referenceNo;
			this.confirmationCode = confirmationCode;
			pageNavigator.loadApplicationText(ApplicationTextSubTypeEnum.InsuranceHomeOwner, -1);
			break;
		}
	}

	@Override
	public void executeApplication(boolean autoRenew) {
		// Sends the transaction id cached by the tab's confirm callback; if that callback never
		// ran, the id is still 0.
		switch (viewPager.getCurrentItem()) {
		case 0:
			int transactionId = mailOrderTransactionId;
			if (requestManager != null) {
				requestManager.executeMailOrderOutsource(transactionId, autoRenew);
			}
			break;
		case 1:
			transactionId = homeOwnerTransactionId;
			if (requestManager != null) {
				requestManager.executeHomeOwnerInsurance(transactionId, autoRenew);
			}
			break;
		}
	}

	private void showTabs() {
		tabStrip.setVisibility(View.VISIBLE);
	}

	private void hideTabs() {
		tabStrip.setVisibility(View.GONE);
	}


	private void showSuccessPage() {
		// Reached from onSuccess and onFlowDone alike.
		SuccessMessage resultHeader = new SuccessMessage(getString(R.string.insurance_success_page_header), null, null, null);

		GeneralSuccessPageModel.Builder builder = new GeneralSuccessPageModel.Builder();
		builder.iconResId = R.drawable.success_icon;
		builder.message = resultHeader;
		builder.showCloseButton = true;
		// The buttons carry target activity class names: this activity to start a new application,
		// the dashboard to finish.
		builder.primaryButton = new SuccessPageButton(getString(R.string.generic_start), InsuranceApplicationActivity.class.getName());
		builder.secondaryButton = new SuccessPageButton(getString(R.string.generic_end), DashboardActivity.class.getName());

		GeneralSuccessPageModel successModel = builder.build();

		Intent intent = new Intent(this, GeneralSuccessPageActivity.class);
		// setFlags replaces any flags already on the intent instead of adding to them.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.putExtra("returnToPreviousPage", true);
		intent.putExtra("successPageModel", successModel);

		// The result is set before finish, so a caller that started this activity for a result
		// receives RESULT_OK.
		setResult(RESULT_OK);

		startActivity(intent);

		// Finishing removes this activity from the back stack, leaving the success page in its
		// place.
		finish();
	}

}
