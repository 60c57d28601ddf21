/*
 * Routes an incoming VIEW intent to an app screen. The URI host is mapped to a DeepLinkAction, and
 * one of three paths is chosen from the device's activation state and whether a session exists.
 * Users who are not activated or not logged in and who ask for an authenticated action are sent to
 * activation, login or the offline PIN screen, and the URI is kept on the shared UserSession as a
 * pending deep link. Otherwise a switch maps the action to a target activity and its extras, and
 * the caller's extras are merged in. A stored rich-notification id may then replace the target
 * before the activity launches it and finishes.
 */
package com.dorvevel.ingmobil.ralnevan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dorvevel.ingmobil.activity.ApplyFormHybridActivity;
import com.dorvevel.ingmobil.activity.accounts.AccountsActivity;
import com.dorvevel.ingmobil.activity.accounts.open_demand.OpenDemandAccountActivity;
import com.dorvevel.ingmobil.activity.accounts.orange_account.OrangeAccountActivity;
import com.dorvevel.ingmobil.activity.accounts.time_deposit.TimeDepositAccountActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.activity.activation.activities.UnblockSimCardActivity;
import com.dorvevel.ingmobil.activity.cards.CardListActivity;
import com.dorvevel.ingmobil.activity.cards.payments.CardPaymentsActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.favourites.FavouriteListActivity;
import com.dorvevel.ingmobil.activity.help.HelpActivity;
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.activity.insurance.InsuranceApplicationActivity;
import com.dorvevel.ingmobil.activity.investments.currencies.CurrencyRateListActivity;
import com.dorvevel.ingmobil.activity.investments.depositrate.BankDepositRatesActivity;
import com.dorvevel.ingmobil.activity.investments.exchange.fx.FXActivity;
import com.dorvevel.ingmobil.activity.investments.exchange.gold.GoldExchangeActivity;
import com.dorvevel.ingmobil.activity.kkb.KKBReportActivity;
import com.dorvevel.ingmobil.activity.mobile_pin.MobilePinDisplayActivity;
import com.dorvevel.ingmobil.activity.my_page.MyPageActivity;
import com.dorvevel.ingmobil.activity.my_page.card_settings.CardSettingsActivity;
import com.dorvevel.ingmobil.activity.my_page.dashboard_selection.DashboardSelectionActivity;
import com.dorvevel.ingmobil.activity.my_page.notification.NotificationSettingsActivity;
import com.dorvevel.ingmobil.activity.my_page.password_ops.UpdateCardPasswordPresenter;
import com.dorvevel.ingmobil.activity.my_page.password_ops.UpdateUserPasswordPresenter;
import com.dorvevel.ingmobil.activity.payment.bill.PaymentBillActivity;
import com.dorvevel.ingmobil.activity.payment.corporate.PaymentCorporateActivity;
import com.dorvevel.ingmobil.activity.payment.loan.LoanListActivity;
import com.dorvevel.ingmobil.activity.payment.mobile_top_up.MobileTopUpActivity;
import com.dorvevel.ingmobil.activity.siramatik.SiramatikActivity;
import com.dorvevel.ingmobil.activity.transfers.eft.EftActivity;
import com.dorvevel.ingmobil.activity.transfers.internal.TransferToIngActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;
import com.dorvevel.ingmobil.ralnevan.com.ralnevan.rn.RichNotifActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import com.dorvevel.ingmobil.activity.mobile_pin.MobilePinDisplayActivity.PinType;
import com.dorvevel.ingmobil.notification.XTURLHandler.DeepLinkAction;
import unnamed.FundFlowHelper;
import unnamed.UserSession;

/**
 * Works only as a trampoline. It never calls setContentView, and it finishes inside onCreate
 * unless no target was built and finishDeferred is true.
 */
public class XTURLHandler extends Activity {

	/**
	 * Read only when no target intent was built; while it is true, the activity stays open instead
	 * of finishing.
	 */
	private boolean finishDeferred = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent inIntent = getIntent();
		Intent targetIntent = null;
		// The session object holds state that outlives this activity, which finishes within
		// onCreate; the deep-link fields and the rich-notification id are read and written through
		// it.
		UserSession config = INGApplication.getInstance().appSession;
		// Stays null for actions without a screen; a null target turns into a null intent below,
		// so nothing is started.
		Class<? extends Activity> targetActivity = null;
		if (inIntent.getAction().equals(Intent.ACTION_VIEW)) {
			// Copies a string extra from the caller into the session before any branch is chosen,
			// so it is stored whichever path follows.
			config.urlHandlerExtra = inIntent
					.getStringExtra(" com.dorvevel.ingmobil.ralnevan.XTURLHandler");
			Uri url = inIntent.getData();
			// Only the host selects the action; path and query are not read here, though the full
			// URI is kept in the pending cases.
			String targetHost = url.getHost();

			DeepLinkAction action = DeepLinkAction.fromString(targetHost);

			// we should always take authenticated flows to path the
			// authorization process.
			if ((!INGApplication.getInstance().storage.isActivated()) && (action.isAuthenticationRequired())) {
				// Activation is checked first, so an unactivated device goes to activation even
				// when the session check would also fail.
				targetIntent = new Intent(this, StartActivationActivity.class);
				targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Stores the full URI and a pending flag on the session, so the link is kept
				// across the activation detour.
				config.deepLinkPending = true;
				config.deepLink = getIntent().getData();
			} else if ((!UserSession.hasActiveXid())
					&& (action.isAuthenticationRequired())) {
				// Example: a host equal to "softotp", the lower-cased SoftOTP name, goes to the
				// offline PIN screen; every other authenticated action goes to login.
				if (matchesTarget(targetHost, DeepLinkAction.SoftOTP)) {
					//we should return to this flow later
					targetIntent = new Intent(this,
							MobilePinDisplayActivity.class);
					targetIntent.putExtra("pin_type", PinType.OFFLINE);
					// setFlags replaces any existing flags, while the login branch uses addFlags.
					// Both include CLEAR_TOP, so an existing instance of the target in the task is
					// brought forward and the activities above it are closed.
					targetIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				} else {
					targetIntent = new Intent(this, LoginRememberMeActivity.class);
					targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				config.deepLinkPending = true;
				config.deepLink = getIntent().getData();
			} else { 
				// A bare intent is created first so each case can attach extras before the target
				// class is known.
				targetIntent = new Intent();

				// Cases that set targetActivity to null, such as NoAction and Cashadvance, and any
				// action without a case leave nothing to launch.
				switch (action) {

				case Forgotpassword:
					targetActivity = HelpActivity.class;
					targetIntent.putExtra("HELP_PAGE", 1);
					break;
				case NoAction:
					targetActivity = null;
					break;
				case DefaultDashboard:
					targetActivity = DashboardActivity.class;
					break;
				case Walletdashboard:
					targetActivity = DashboardActivity.class;
					break;
				case SoftOTP:
					targetActivity = MobilePinDisplayActivity.class;
					targetIntent.putExtra("pin_type", PinType.OFFLINE);
					break;

				// Home specific actions;
				case Unblocksimcard:
					targetActivity = UnblockSimCardActivity.class;
					break;

				// Accounts specific actions;
				case CreditCardPaymentDone:
				// Grouped labels fall through to one target, so several notification actions open
				// the same list screen with no extra data.
				case MoneyTransferToCard:
				case CardDetail:
					targetActivity = CardListActivity.class;
					break;
				case CreditCardStatementDate:
					targetActivity = CardListActivity.class;
					break;
				case AccountDetail:
				case MoneyTransferToAccount:
				case OrderedMoneyTransferLPDDone:
					targetActivity = AccountsActivity.class;
					break;
				case Opendemandaccount:
					targetActivity = OpenDemandAccountActivity.class;
					break;
				case Opendepositaccount:
					targetActivity = TimeDepositAccountActivity.class;
					break;
				case Openeturuncu:
					targetActivity = OrangeAccountActivity.class;
					break;

				// Cards specific actions;
				case CreditCardLPDComing:
				case CreditCardLPDDelayed:
					targetActivity = CardListActivity.class;
					break;

				// Investment specific actions;
				case Exchangegold:
					targetActivity = GoldExchangeActivity.class;
					break;
				case Exchangecurrency:
					targetActivity = FXActivity.class;
					break;
				case Depositrates:
					targetActivity = BankDepositRatesActivity.class;
					break;
				case CurrencyRateList:
					targetActivity = CurrencyRateListActivity.class;
					break;

				// Payment specific actions;
				case OrderedMoneyTransferLPDInternalDelayed:
				case OrderedMoneyTransferLPDEFTDelayed:
					targetActivity = AccountsActivity.class;
					break;
				case CreditPaymentDone:
				case CreditLPDComing:
				case CreditLPDDelayed:
					targetActivity = LoanListActivity.class;
					break;
				case BillLPDComingForList:
				case BillLPDDelayedForList:
				case BillLPDComing:
				case BillLPDDelayed:
					targetActivity = PaymentBillActivity.class;
					break;
				case BillLPDDone:
					targetActivity = AccountsActivity.class;
					break;
				case OrderedMoneyTransferLPDInternalComing:
					targetActivity = TransferToIngActivity.class;
					// The regular-transfer flag is the only difference from the
					// Moneytransferinternal case, which opens the same activity without it.
					targetIntent
							.putExtra(
									"com.dorvevel.ingmobil.activity.transfers.internalTransferToIngActivity.OPEN_REGULAR_TRANSFER",
									true);
					break;
				case OrderedMoneyTransferLPDEFTComing:
					targetActivity = EftActivity.class;
					targetIntent.putExtra("com.dorvevel.ingmobil.activity.transfers.eft.EftActivity.OPEN_REGULAR_TRANSFER",
							true);
					break;
				case Paymentcorporate:
					targetActivity = PaymentCorporateActivity.class;
					break;
				case Paymenttraffic:
					targetActivity = PaymentCorporateActivity.class;
					break;
				case Paymentmtv:
					targetActivity = PaymentCorporateActivity.class;
					// Shares PaymentCorporateActivity with Paymentcorporate and Paymenttraffic and
					// differs only by key_tax_class_index set to 1.
					targetIntent.putExtra(
							"key_tax_class_index", 1);
					break;
				case Paymentbill:
					targetActivity = PaymentBillActivity.class;
					break;
				case Moneytransferinternal:
					targetActivity = TransferToIngActivity.class;
					break;
				case Moneytransferotherbank:
					targetActivity = EftActivity.class;
					break;
				case Paymentcreditcard:
					targetActivity = CardPaymentsActivity.class;
					break;
				case Paymentloan:
					targetActivity = LoanListActivity.class;
					break;
				case Paymentmobiletopup:
					targetActivity = MobileTopUpActivity.class;
					break;
				case Addfavourite:
					targetActivity = FavouriteListActivity.class;
					break;

				// My Page actions;
				case Settingsselectdashboard:
					targetActivity = DashboardSelectionActivity.class;
					break;
				case Settingnotifications:
					targetActivity = NotificationSettingsActivity.class;
					break;
				case Settingscard:
					targetActivity = CardSettingsActivity.class;
					break;
				case Mypage:
					targetActivity = MyPageActivity.class;
					break;

				// Credit Actions
				case Applycredit:
					targetActivity = HybridActivity.class;
					break;
				case Cashadvance:
					targetActivity = null;
					break;
				case CreditApproved:
					targetActivity = LoanListActivity.class;
					break;

				// Application form specific actions
				case ApplicationForm:
					targetActivity = ApplyFormHybridActivity.class;
					break;

				// Insurance

				case insuranceapplicationhomeowner:
					targetActivity = InsuranceApplicationActivity.class;
					// from deeplink
					targetIntent.putExtra(
							"key_open_home_owner_insurance",
							true);
					break;

				case insuranceapplicationsafepassword:
					targetActivity = InsuranceApplicationActivity.class;
					break;

				case Findeskriskreport:
					targetActivity = KKBReportActivity.class;
					break;
				case FundPurchase:
					// All four fund actions open the same stepped form and differ only in the
					// index passed to createTabbedBundle: purchase 0, sale 1, order cancel 2, list
					// 3.
					targetActivity = NSteppedFormActivity.class;
					targetIntent
							.putExtras(FundFlowHelper.createTabbedBundle(this, 0));
					break;
				case FundSale:
					targetActivity = NSteppedFormActivity.class;
					targetIntent
							.putExtras(FundFlowHelper.createTabbedBundle(this, 1));
					break;
				case FundList:
					targetActivity = NSteppedFormActivity.class;
					targetIntent
							.putExtras(FundFlowHelper.createTabbedBundle(this, 3));
					break;
				case FundOrderCancel:
					targetActivity = NSteppedFormActivity.class;
					targetIntent
							.putExtras(FundFlowHelper.createTabbedBundle(this, 2));
					break;
				case qmatic:
					targetActivity = SiramatikActivity.class;
					break;
				case updatecardpassword:
				case updateuserpassword:
					targetActivity = NSteppedFormActivity.class;
					// Both password actions build the same two-tab form, with the card presenter
					// first and the user presenter second, so currentTab below must follow this
					// list order.
					targetIntent
							.putExtra(
									"presenters",
									(new ArrayList<Class<?>>(
											Arrays.asList(
													UpdateCardPasswordPresenter.class,
													UpdateUserPasswordPresenter.class))));
					targetIntent.putExtra("tabbedFormTitle", "\u015eifre \u0130\u015flemlerim");
					targetIntent.putExtra("presenterClass",
							NTabbedFormPresenter.class);
					// Example: updatecardpassword gives 0, the card tab; updateuserpassword gives
					// 1, the user tab.
					int selectedTab = action == DeepLinkAction.updatecardpassword ? 0 : 1;
					targetIntent.putExtra(
							"currentTab",
							selectedTab);
					targetIntent.putExtra(
							"SHOW_INFO", true);
					break;
				}

				// The class and flags are set only once a target is known. A null target drops the
				// whole intent, along with any extras a case added.
				if (targetActivity != null) {
					targetIntent.setClass(this, targetActivity);
					targetIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				} else
					targetIntent = null;
			}
		}

		
		if (targetIntent != null) {
			// The caller's extras are copied first and the intent's own extras are put on top, so
			// on a key clash the value set in the switch wins.
			Bundle callerExtras = getIntent().getExtras();
			if (callerExtras != null) {
				Bundle mergedExtras = new Bundle(callerExtras);
				Bundle ownExtras = targetIntent.getExtras();
				if (ownExtras != null)
					mergedExtras.putAll(ownExtras);
				targetIntent.replaceExtras(mergedExtras);
			}

			// With a stored rich-notification id and an active session, a new intent replaces the
			// computed one entirely, so the chosen screen and the merged extras are discarded.
			if((config.richNotificationId != null) && UserSession.hasActiveXid()){
				
				targetIntent = new Intent(this, RichNotifActivity.class);
		        targetIntent.putExtra("com.ralnevan.sdk.rn.RICH_NOTIFICATION_ID", config.richNotificationId);
				targetIntent.putExtra("com.ralnevan.sdk.rn.RETRIEVE_LOCATION", "com.ralnevan.sdk.rn.RETREVE_FROM_DB");
				
				// Clearing the id makes the override one-shot, so the next deep link reaches its
				// normal target.
				config.richNotificationId = null;
			}
			startActivity(targetIntent);
			// Finishing removes this trampoline from the back stack, so pressing back on the
			// target does not return here.
			finish();
		} else {
			if(!finishDeferred)
				finish();
		}
	}

	/**
	 * Lower-cases the action name with the English locale so locale rules cannot change its
	 * letters; for example, SoftOTP becomes "softotp". The host is compared case-sensitively, so a
	 * host containing capitals never matches.
	 */
	public static boolean matchesTarget(String host, DeepLinkAction action) {
		return host.equals(action.toString().toLowerCase(Locale.ENGLISH));
	}

}
