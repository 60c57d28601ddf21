/*
 * Routes an incoming VIEW intent carrying a deep-link URI to the app screen it names, then closes
 * itself. The URI is turned into a DeepLinkAction, either by matching the whole address against a
 * few known web links or by the URI host. If the action needs a signed-in session and none is
 * ready, the user is sent to splash, login or activation instead, and the URI is parked in the
 * shared UserSession.deepLink. Otherwise a large switch builds the target Intent, and a later
 * check on the "creditcontract" host may show a warning dialog and stop there. The last step
 * merges the incoming extras into the target, may swap it for a pending notification screen,
 * starts it and finishes.
 */
package com.dorvevel.ingmobil.notification;

import com.dorvevel.ingmobil.activity.assistant.CalendarActivity;
import com.dorvevel.ingmobil.activity.hce.activity.HceCardListActivity;
import com.dorvevel.ingmobil.activity.accounts.investment.NewInvestmentAccountPresenter;
import com.dorvevel.ingmobil.activity.accounts.support_with_installment.SupportAccountWithInstallmentPresenter;
import com.dorvevel.ingmobil.activity.chat.ChatConnectionActivity;
import com.dorvevel.ingmobil.activity.chat.deeplink.ChatBotDeeplinkActivity;
import com.dorvevel.ingmobil.activity.chat.fragment.NewChatFragment;
import com.dorvevel.ingmobil.activity.my_page.card_settings.CardSettingsActivity;
import com.dorvevel.ingmobil.activity.cards.statement.TransactionListInstallmentActivity;
import com.dorvevel.ingmobil.activity.taksitmaksit.TaksitMaksitWebViewActivity;
import com.dorvevel.ingmobil.activity.forecast.ForecastActivity;
import com.dorvevel.ingmobil.activity.transfers.eft.regular_eft.CreateRegularEFTPresenter;
import com.dorvevel.ingmobil.activity.payment.corporate.customs.CustomsDutyPaymentPresenter;
import com.dorvevel.ingmobil.activity.payment.corporate.ssi.SSIPaymentPresenter;
import com.dorvevel.ingmobil.activity.payment.recorded.RecordedPaymentListActivity;
import com.dorvevel.ingmobil.activity.payment.topup.TopUpPaymentPresenter;
import com.dorvevel.ingmobil.activity.payment.topup.order.create.CreateTopUpPaymentOrderPresenter;
import com.dorvevel.ingmobil.activity.payment.topup.order.list.TopUpOrderListWrapperPresenter;
import com.dorvevel.ingmobil.activity.payment.topup.recorded.RecordedTopUpPaymentListPresenter;
import com.dorvevel.ingmobil.activity.fast_track.FastTrackActivity;
import com.dorvevel.ingmobil.activity.fast_track.FastTrackQrCodeActivity;
import com.dorvevel.ingmobil.activity.fast_track.FastTrackRemainingActivity;
import com.dorvevel.ingmobil.activity.cards.payments.CardPaymentsActivity;
import com.dorvevel.ingmobil.activity.accounts.orange_account.OrangeAccountActivity;
import com.dorvevel.ingmobil.activity.turuncu.DepositValuePresenter;
import com.dorvevel.ingmobil.activity.turuncu.OrangeExtraDebitCardApplicationPresenter;
import com.dorvevel.ingmobil.activity.turuncu.OrangeExtraActivity;
import com.dorvevel.ingmobil.activity.investments.contract.InvestmentContractAndFormsActivity;
import com.dorvevel.ingmobil.activity.investments.contract.GeneralContractFrameActivity;
import com.dorvevel.ingmobil.activity.accounts.support.SupportAccountApplicationPresenter;
import com.dorvevel.ingmobil.activity.transfers.recorded_new.CreateRecordedTransferToOtherINGPresenter;
import com.dorvevel.ingmobil.activity.cards.advance.CashAdvanceNavigateActivity;
import com.dorvevel.ingmobil.activity.accounts.open_demand.OpenDemandAccountActivity;
import com.dorvevel.ingmobil.activity.accounts.time_deposit.TimeDepositAccountActivity;
import android.app.Dialog;
import com.dorvevel.ingmobil.activity.investments.depositrate.BankDepositRatesActivity;
import com.dorvevel.ingmobil.activity.investments.currencies.CurrencyRateListActivity;
import com.dorvevel.ingmobil.activity.calculation_tools.ConsumerLoanCalculatorPresenter;
import com.dorvevel.ingmobil.activity.calculation_tools.OrangeCalculatorActivity;
import com.dorvevel.ingmobil.activity.investments.exchange.ExchangeActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.ApplyFormHybridActivity;
import com.dorvevel.ingmobil.activity.SplashScreenActivity;
import com.dorvevel.ingmobil.activity.accounts.AccountsActivity;
import com.dorvevel.ingmobil.activity.accounts.transaction.AccountTransactionActivity;
import com.dorvevel.ingmobil.activity.accounts.transaction.ChatBotTransactionDetailActivity;
import com.dorvevel.ingmobil.activity.approval.ApprovalDetailActivity;
import com.dorvevel.ingmobil.activity.branchapproval.BranchApprovalPresenter;
import com.dorvevel.ingmobil.activity.egovernment.EGovernmentActivity;
import com.dorvevel.ingmobil.activity.activation.ContactActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginMobilePinWalkthroughActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.activity.activation.activities.UnblockSimCardActivity;
import com.dorvevel.ingmobil.activity.activation.activities.UnblockSimCardPresenter;
import com.dorvevel.ingmobil.activity.map.AtmCampaignResultActivity;
import com.dorvevel.ingmobil.activity.activation.lockpattern.LockPatternAskActivity;
import com.dorvevel.ingmobil.activity.assistant.INGAssistantActivity;
import com.dorvevel.ingmobil.activity.assistant.category_list.AssistantCategoryListActivity;
import com.dorvevel.ingmobil.activity.campaigns.CampaignActivity;
import com.dorvevel.ingmobil.activity.cards.CardListActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.favourites.FavouriteListActivity;
import com.dorvevel.ingmobil.activity.help.HelpActivity;
import com.dorvevel.ingmobil.activity.help.HelpPasswordActivity;
import com.dorvevel.ingmobil.activity.mobile_ivr.MobileIVRActivity;
import com.dorvevel.ingmobil.activity.mobile_ivr.MobileIVRAppointmentPresenter;
import com.dorvevel.ingmobil.activity.mobile_ivr.MobileIVRItemDetailActivity;
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.activity.investments.portfolio.PortfolioActivity;
import com.dorvevel.ingmobil.activity.investments.survey.RiskProfileTripleCheckActivity;
import com.dorvevel.ingmobil.activity.kvkk.KVKKContractActivity;
import com.dorvevel.ingmobil.activity.map.MapActivity;
import com.dorvevel.ingmobil.activity.siramatik.SiramatikActivity;
import com.dorvevel.ingmobil.activity.missing_stolen.MissingStolenCardListActivity;
import com.dorvevel.ingmobil.activity.mobile_pin.MobilePinDisplayActivity;
import com.dorvevel.ingmobil.activity.my_page.MyPageActivity;
import com.dorvevel.ingmobil.activity.my_page.expenditure_map.ExpenditureMapActivity;
import com.dorvevel.ingmobil.activity.my_page.dashboard_selection.DashboardSelectionActivity;
import com.dorvevel.ingmobil.activity.my_page.limit_authority.LimitAuthorityActivity;
import com.dorvevel.ingmobil.activity.my_page.notification.NotificationSettingsActivity;
import com.dorvevel.ingmobil.activity.my_page.password_ops.UpdateCardPasswordPresenter;
import com.dorvevel.ingmobil.activity.my_page.password_ops.UpdateUserPasswordPresenter;
import com.dorvevel.ingmobil.activity.notifications.NotificationInboxActivity;
import com.dorvevel.ingmobil.activity.pos.PosListActivity;
import com.dorvevel.ingmobil.activity.transfers.internal.regular_transfer.NewRegularInternalTransferPresenter;
import com.dorvevel.ingmobil.activity.payment.bill.CreateBillPaymentOrderPresenter;
import com.dorvevel.ingmobil.activity.payment.bill.PaymentBillActivity;
import com.dorvevel.ingmobil.activity.payment.corporate.RecordedCorporatePaymentListPresenter;
import com.dorvevel.ingmobil.activity.payment.corporate.SGKRegularPaymentsPresenter;
import com.dorvevel.ingmobil.activity.payment.corporate.mtv.PaymentCorporateMTVPresenter;
import com.dorvevel.ingmobil.activity.payment.corporate.osym.OsymExamPaymentsPresenter;
import com.dorvevel.ingmobil.activity.unica.UnicaTestActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.notification.ui.NotificationActivity;
import com.dorvevel.ingmobil.activity.corporateloan.application.CorporateLoanApplicationPresenter;
import com.dorvevel.ingmobil.activity.kkb.KKBReportActivity;
import com.dorvevel.ingmobil.activity.payment.loan.LoanListActivity;
import com.dorvevel.networking.model.common.OaMenuEnum;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import unnamed.SteppedFormConfig;
import unnamed.PaymentPresenterRegistry;
import unnamed.TaxCategory;
import unnamed.AppConfig;
import unnamed.AssistantIntents;
import unnamed.CustomLoginAction;
import unnamed.ExternalLoginLauncher;
import unnamed.FeatureGate;
import unnamed.FundFlowHelper;
import unnamed.LanguageUpdater;
import unnamed.LocaleUtils;
import unnamed.ObizzFlowNavigator;
import unnamed.PatternLockHelper;
import unnamed.PaymentFormLauncher;
import unnamed.Region;
import unnamed.RepoTabsLauncher;
import unnamed.PosWelcomeNavigator;
import unnamed.TransferFormLauncher;
import unnamed.UiExtensionsKt;
import unnamed.MissingInformationIntents;
import unnamed.UserSession;

/**
 * Every decision is made in onCreate, while the busy layout is on screen. createAlertDialog,
 * getAppSession and isCorpUser are not declared here and are used as inherited helpers. The
 * activity finishes itself on every path except when a contract warning dialog is left open.
 */
public class XTURLHandler extends BaseActivity {
    /**
     * Read only at the end of onCreate. While it is false and no target intent was built, the
     * activity finishes without starting anything.
     */
    private boolean handled = false;

    private static HashMap<String, String> queryCache =
            new HashMap<String, String>();

    /**
     * Returns the "currency" query value of the intent's data URI, or null when the intent has no
     * data or the parameter is absent. For example, "?currency=USD" yields "USD". The result may
     * be null, and callers pass it on as an extra either way.
     */
    private static String getCurrency(Intent intent) {
        if (intent.getData() != null && intent.getData().getQueryParameter("currency") != null) {
            return intent.getData().getQueryParameter("currency");
        }
        return null;
    }

    /**
     * Null-safe wrapper around Uri.getQueryParameter. It yields null both when the intent carries
     * no data URI and when the named parameter is missing, so callers need only one null check.
     */
    private static String getQueryParam(Intent intent, String param) {
        return intent.getData() != null ? intent.getData().getQueryParameter(param) : null;
    }

    /**
     * Each constant is matched against a deep-link host by its lower-cased name. Its flag tells
     * onCreate whether the link may open only with a prepared, signed-in session (true) or also
     * before login (false).
     */
    public enum DeepLinkAction {
        Addfavourite(true),
        Applycredit(true),
        ApplyBonusCard(true),
        ApplyPegasusCardClassic(true),
        ApplyPegasusCardPremium(true),
        Cashadvance(true),
        Depositrates(true),
        Exchangecurrency(true),
        ExchangecurrencySell(true),
        Exchangegold(true),
        Findeskriskreport(true),
        Forgotpassword(false),
        FirstPassword(false),
        Moneytransferinternal(true),
        Moneytransferotherbank(true),
        Mypage(true),
        Opendemandaccount(true),
        Opendepositaccount(true),
        Openeturuncu(true),
        Paymentbill(true),
        Paymentcorporate(true),
        Paymentcreditcard(true),
        Paymentloan(true),
        Paymentmobiletopup(true),
        ReloadTopUp(true),
        Paymentmtv(true),
        Paymenttraffic(true),
        Settingnotifications(true),
        Settingscard(true),
        Settingsselectdashboard(true),
        Unblocksimcard(false),
        Unblocksimcardcorporate(false),
        SoftOTP(false),
        SoftOTPWalkthrough(false),
        AccountDetail(true),
        ApplicationForm(false),
        ApplicationFormFastTrack(false),
        CardDetail(true),
        CreditCards(true),
        CreditCardLPDComing(true),
        CreditCardLPDDelayed(true),
        CreditCardPaymentDone(true),
        CreditCardStatementDate(true),
        CreditApproved(true),
        CreditLPDComing(true),
        CreditLPDDelayed(true),
        CreditPaymentDone(true),
        CurrencyRateList(true),
        BillLPDComing(true),
        BillLPDDelayed(true),
        BillLPDDone(true),
        BillLPDComingForList(true),
        BillLPDDelayedForList(true),
        DefaultDashboard(true),
        Walletdashboard(true),
        MoneyTransferToAccount(true),
        MoneyTransferToCard(true),
        OrderedMoneyTransferLPDInternalComing(true),
        OrderedMoneyTransferLPDEFTComing(true),
        OrderedMoneyTransferLPDInternalDelayed(true),
        OrderedMoneyTransferLPDEFTDelayed(true),
        OrderedMoneyTransferLPDDone(true),
        /**
         * This is the fallback for any host or web address that matches no other constant. It
         * requires authentication, so an unknown link is still routed to splash or login when no
         * session exists. Once signed in it falls to the switch's default case and opens nothing.
         */
        NoAction(true),
        insuranceapplicationsafepassword(true),
        insuranceapplicationsafeidentity(true),
        insuranceapplicationhomeowner(true),
        FundPurchase(true),
        FundSale(true),
        FundList(true),
        FundOrderCancel(true),
        RecordedCompanyPayment(true),
        CustomsTaxPayment(true),
        SsiPayment(true),
        SsiRegularPayment(true),
        qmatic(false),
        updatecardpassword(true),
        updateuserpassword(true),
        Accounts(true),
        ClickToCall(false),
        ApplySupportAccount(true),
        OrangeAssistant(true),
        OrangeAssistantSmartActions(true),
        OrangeAssistantNotify(true),
        OrangeAssistantMyRules(true),
        OrangeAssistantMostUsed(true),
        Agenda(true),
        PersonalNote(true),
        HybridConsumerLoanCalculate(true),
        Chat(true),
        ChatBot(false),
        LimitSettings(true),
        NYApprovalDetail(true),
        INApprovalDetail(true),
        FastTrackDomesticQr(true),
        FastTrackAbroadQr(true),
        FastTrackRemaining(true),
        FastTrack(true),
        Mobiledashboard(true),
        Smartdashboard(true),
        Hybridconsumerloan(true),
        CardCreated(true),
        gameofchance(true),
        LostStolenCard(true),
        pos(true),
        reload_top_up(true),
        TripleApply(true),
        Unica(false),
        corporateloan(true),
        atmfinder(false),
        kvkk(true),
        AddBillOrder(true),
        OrangeExtra(true),
        UniversityPayment(true),
        MyPagePatternLock(true),
        OpenInvestmentAccount(true),
        egovernment(true),
        ContactUs(false),
        ObizzLoanApply(false),
        BranchTrx(true),
        Kep(true),
        newmoneytransferrecord(true),
        t_kmh(true),
        Missing_Information(true),
        Fatca_Crs(true),
        InboxSecure(true),
        InboxNonSecure(false),
        DebitCardApplication(true),
        FORECAST(true),
        addinstallment(true),
        regularmoneyordereft(true),
        RegularMoneyOrderInternal(true),
        CreditContract(true),
        ContractsForms(true),
        eorangecalculator(false),
        CallCenterDetail(true),
        CallCenterAppointment(true),
        Campaigns(true),
        CampaignsOuter(false),
        Campaignscorporate(true),
        Taksitmaksit(false),
        TaksitmaksitLocal(true),
        CampaignPayment(true),
        AtmFinderCampaign(true),
        accounttransactiondetail(true),
        accounttransactions(true),
        RecordedPayments(true),
        RecordedBillPayment(true),
        RecordedGameOfChance(true),
        RecordedMobileTopup(true),
        OrderedMobileTopup(true),
        OrderedBillPayment(true),
        NewMoneyTransferRecordEft(true),
        AllianzInsurance(true),
        AllianzLife(true),
        AllianzPension(true),
        TaxPayment(true),
        PaymentBillByType(true),
        MoneyTransferInternalToOwnAccount(true),
        MoneyTransferInternalToAccount(true),
        MoneyTransferInternalToIban(true),
        MoneyTransferInternalToDebitCard(true),
        MoneyTransferOtherBankToCard(true),
        MoneyTransferOtherBankToIban(true),
        MoneyTransferOtherBankToAccount(true),
        AuthorizationSettings(true),
        CardDetailSelected(true),
        CardPaymentSelected(true),
        RecordedTransactions(true),
        DigitalIvr(false),
        CardFutureSelected(true),
        CardInPeriodSelected(true),
        CardWaitingSelected(true),
        CardExtractSelected(true),
        HeatMap(true),
        ExchangeArbitrage(true),
        RepoBuy(true),
        RepoList(true),
        BondList(true),
        PaymentLoanSelected(true),
        CardCashAdvanceSelected(true),
        CardCashAdvanceInstallmentSelected(true),
        OrangeAssistantCategory(true),
        OrangeAssistantSmartActionsAccount(true),
        OrangeAssistantNotifyPersonal(true),
        CardExtractSelectedDetail(true),
        CardPostPoneSelected(true),
        VirtualCard(true),
        PaymentLoanSelectedToPayment(true),
        PaymentLoanSelectedToPlan(true),
        OrangeExtraSettings(true),
        AccountActivation(true),
        ObizzPosApply(false)
        ;

        /**
         * Set once per constant from its declaration. It is read only through
         * isAuthenticationRequired.
         */
        private final boolean mAuthenticationRequired;

        DeepLinkAction(boolean auth) {
            mAuthenticationRequired = auth;
        }

        /**
         * Scans all constants in declaration order and returns the first whose name, lower-cased
         * with Locale.US, equals x exactly. Locale.US keeps "I" as "i" even under a Turkish
         * default locale, so "INApprovalDetail" becomes "inapprovaldetail" and not a dotless form.
         * The match is case-sensitive on x, so "inapprovaldetail" matches but "INApprovalDetail"
         * falls through. A null x never matches and also ends in NoAction.
         */
        public static DeepLinkAction fromString(String x) {
            for (DeepLinkAction action : DeepLinkAction.values()) {
                if (action.toString().toLowerCase(Locale.US).equals(x)) {
                    return action;
                }
            }
            return NoAction;
        }

        /**
         * onCreate checks this flag in both session gates. Only actions returning true are held
         * back when the crypto layer is not ready or no session is active.
         */
        public final boolean isAuthenticationRequired() {
            return mAuthenticationRequired;
        }
    }

    /**
     * Decides the target in three stages. First it resolves the action, then it picks either a
     * login or splash detour or a target screen. Next comes the separate creditcontract warning
     * check, which may return early. Last it launches the target. All of this runs synchronously,
     * except the inbox case, which starts its screen from a callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // This single session object holds the parked deepLink and the pendingRequest that the
        // final launch step consults.
        UserSession appSession = INGApplication.getInstance().appSession;
        Intent classIntent = null;
        // Only ACTION_VIEW intents are routed. For any other action classIntent stays null, so the
        // activity only runs the creditcontract check and then finishes.
        if (intent.getAction().equals(Intent.ACTION_VIEW)) {
            // For a custom-scheme link the host part carries the action name. For example, a link
            // whose host is "paymentloan" resolves to Paymentloan.
            String action = intent.getData().getHost();
            // The check is true only when login_type is exactly "external". title and info are
            // read here because the external login intent built below shows them; either may be
            // null if absent.
            boolean externalCustomLogin = "external".equals(intent.getData().getQueryParameter("login_type"));
            String customTitle = intent.getData().getQueryParameter("title");
            String customDesc = intent.getData().getQueryParameter("info");
            DeepLinkAction deepLinkAction;
            // links on the web host are matched by their full address instead of the host
            if (intent.getData() != null && intent.getData().toString().startsWith("https://" + getString(R.string.xurl))) {
                // Exact string equality against each built link. A web link that carries extra
                // query parameters, a fragment or a trailing slash therefore matches none of them
                // and becomes NoAction.
                String deepLinkText = intent.getData().toString();
                if (deepLinkText.equals(buildLink(R.string.LNK_BONUS_CREDIT_CARD_APPLICATION_URL))) {
                    deepLinkAction = DeepLinkAction.ApplyBonusCard;
                } else if (deepLinkText.equals(buildLink(R.string.LNK_PEGASUS_CREDIT_CARD_APPLICATION_URL))) {
                    deepLinkAction = DeepLinkAction.ApplyPegasusCardClassic;
                } else if (deepLinkText.equals(buildLink(R.string.LNK_PEGASUS_PREMIUM_CREDIT_CARD_APPLICATION_URL))) {
                    deepLinkAction = DeepLinkAction.ApplyPegasusCardPremium;
                } else if (deepLinkText.equals(buildLink(R.string.XTURUNCU))) {
                    deepLinkAction = DeepLinkAction.Openeturuncu;
                } else if (deepLinkText.equals(buildLink(R.string.LNK_APPLYCREDIT))) {
                    deepLinkAction = DeepLinkAction.Applycredit;
                } else {
                    deepLinkAction = DeepLinkAction.NoAction;
                }
            } else {
                // Custom-scheme links are resolved from the host alone. Query parameters are read
                // later by the individual cases.
                deepLinkAction = DeepLinkAction.fromString(action);
            }
            // First gate: the session's crypto state is not ready and the action needs
            // authentication. The app restarts at the splash screen and the raw URI is stored in
            // appSession.deepLink. No other screen is built for this link here.
            if (!appSession.isCryptoReady &&
                    deepLinkAction.isAuthenticationRequired()) {
                classIntent = new Intent(XTURLHandler.this, SplashScreenActivity.class);
                // NEW_TASK together with CLEAR_TASK starts the splash screen as the root of a
                // fresh task and removes the activities already in it.
                classIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                appSession.deepLink = intent.getData();

            } else if (!UserSession.hasActiveXid() && deepLinkAction.isAuthenticationRequired()) {
                if (action.equals(DeepLinkAction.SoftOTP.toString().toLowerCase(Locale.ENGLISH))) {
                    classIntent = new Intent(XTURLHandler.this, MobilePinDisplayActivity.class);
                    classIntent.putExtra("pin_type", MobilePinDisplayActivity.PinType.OFFLINE);
                    // SINGLE_TOP with CLEAR_TOP reuses an existing PIN screen in the stack instead
                    // of stacking a second copy.
                    classIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    // An activated device goes to a login screen: the external one when
                    // login_type=external, otherwise remember-me login. A device that is not
                    // activated starts activation.
                    if (INGApplication.getInstance().storage.isActivated()) {
                        if (externalCustomLogin) {
                            classIntent = ExternalLoginLauncher.createIntent(this, new CustomLoginAction(customTitle, customDesc));
                        } else {
                            classIntent = new Intent(XTURLHandler.this, LoginRememberMeActivity.class);
                        }
                    } else {
                        classIntent = new Intent(XTURLHandler.this, StartActivationActivity.class);
                    }
                    classIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Both login screens and the activation start receive SHOW_KEYBOARD, because
                    // the extra is added after the branch.
                    classIntent.putExtra("SHOW_KEYBOARD", true);
                }
                // The parked URI sits in the shared session. This handler does not start the
                // original target in this case.
                appSession.deepLink = intent.getData();
            } else {
                // Signed in, or the action allows anonymous use. classIntent starts as an empty
                // intent that cases either fill with extras or replace with a factory-built one.
                // After the switch, setClass(page) points it at page, which overrides any
                // component a factory set. A case that leaves page null starts nothing.
                classIntent = new Intent();
                Class<?> page = null;
                switch (deepLinkAction) {
                    case Addfavourite:
                        page = FavouriteListActivity.class;
                        break;
                    case Applycredit:
                        // The credit application is offered only under the Turkish locale.
                        // Otherwise page stays null and the link is dropped without opening a
                        // screen.
                        if (LocaleUtils.isTurkish()) {
                            page = HybridActivity.class;
                        }
                        break;
                    case ApplyBonusCard:
                        if (LocaleUtils.isTurkish()) {
                            page = HybridActivity.class;
                            // Same HybridActivity as Applycredit. This boolean extra is the only
                            // difference between the Bonus and the two Pegasus cases.
                            classIntent.putExtra("extra_from_bonus", true);
                        }
                        break;
                    case ApplyPegasusCardClassic:
                        if (LocaleUtils.isTurkish()) {
                            page = HybridActivity.class;
                            classIntent.putExtra("extra_from_pegasus_classic", true);
                        }
                        break;
                    case ApplyPegasusCardPremium:
                        if (LocaleUtils.isTurkish()) {
                            page = HybridActivity.class;
                            classIntent.putExtra("extra_from_pegasus_premium", true);
                        }
                        break;
                    case Cashadvance:
                        page = CashAdvanceNavigateActivity.class;
                        break;
                    case Depositrates:
                        page = BankDepositRatesActivity.class;
                        break;
                    case Exchangecurrency:
                        page = ExchangeActivity.class;
                        // getIntent() returns the same intent as the local variable intent. A link
                        // without a currency parameter therefore puts a null CURRENCY_CODE extra.
                        String currencyCode = getCurrency(getIntent());
                        classIntent.putExtra("CURRENCY_CODE", currencyCode);
                        break;
                    case ExchangecurrencySell:
                        page = ExchangeActivity.class;
                        String currencyCode2 = getCurrency(getIntent());
                        // PAGE_INDEX 1 opens the exchange screen on another page than the default.
                        // Exchangecurrency sets no index, and ExchangeArbitrage uses 2.
                        classIntent.putExtra("PAGE_INDEX", 1);
                        classIntent.putExtra("CURRENCY_CODE", currencyCode2);
                        break;
                    case Findeskriskreport:
                        page = KKBReportActivity.class;
                        break;
                    case Forgotpassword:
                        // Corporate builds open the password help screen with no extras. Otherwise
                        // the general help screen opens, with HELP_PAGE 1 here and 3 for
                        // FirstPassword.
                        if (INGApplication.getInstance().isCorp) {
                            page = HelpPasswordActivity.class;
                        } else {
                            page = HelpActivity.class;
                            classIntent.putExtra("HELP_PAGE", 1);
                        }
                        break;
                    case FirstPassword:
                        if (INGApplication.getInstance().isCorp) {
                            page = HelpPasswordActivity.class;
                        } else {
                            page = HelpActivity.class;
                            classIntent.putExtra("HELP_PAGE", 3);
                        }
                        break;
                    case Moneytransferinternal:
                        page = NSteppedFormActivity.class;
                        // The factory-built intent replaces the empty one. The index argument is
                        // the only difference from the scheduled-transfer reminder, which passes 3
                        // instead of 0.
                        classIntent = TransferFormLauncher.createTransferFormIntentWithDefaults(this, 0, null, false, null, 0);
                        break;
                    case Moneytransferotherbank:
                        page = NSteppedFormActivity.class;
                        // The EFT form uses the same pattern with index 0. The scheduled EFT
                        // reminder case passes 2.
                        classIntent = TransferFormLauncher.createEftFormIntentWithDefaults(this, 0, null, false, null, 0);
                        break;
                    case Mypage:
                        page = MyPageActivity.class;
                        break;
                    case Opendemandaccount:
                        page = OpenDemandAccountActivity.class;
                        break;
                    case Opendepositaccount:
                        page = TimeDepositAccountActivity.class;
                        break;
                    case Openeturuncu:
                        page = OrangeAccountActivity.class;
                        // Both flags go to the orange account screen together. They are not
                        // applied separately for any other action.
                        classIntent.putExtra("key_open_new_account", true);
                        classIntent.putExtra("CONVERSION_OPTION", true);
                        break;
                    case Paymentbill:
                        page = PaymentBillActivity.class;
                        break;
                    case Paymentcorporate:
                        page = NSteppedFormActivity.class;
                        // Index 0 of the payment form launcher. RecordedCompanyPayment computes
                        // its index by presenter lookup instead of using a fixed number.
                        classIntent = PaymentFormLauncher.createIntent(this, 0);
                        break;
                    case Paymentcreditcard:
                        page = CardPaymentsActivity.class;
                        break;
                    case Paymentloan:
                        page = LoanListActivity.class;
                        break;
                    case Paymentmobiletopup:
                        page = NSteppedFormActivity.class;
                        // The same top-up factory builds several flows. The presenter class
                        // chooses which one: plain top-up here, order creation for ReloadTopUp,
                        // the recorded list and the order list in later cases.
                        classIntent = TopUpPaymentPresenter.Companion.createIntent(this, TopUpPaymentPresenter.class);
                        break;
                    case ReloadTopUp:
                        page = NSteppedFormActivity.class;
                        classIntent = TopUpPaymentPresenter.Companion.createIntent(this, CreateTopUpPaymentOrderPresenter.class);
                        break;
                    case Paymentmtv:
                        // A LinkedHashMap keeps insertion order and is Serializable, so it can
                        // travel as an intent extra. The tax category goes both inside
                        // EXTRA_FILL_FORM_DATA and as its own mTaxClass extra.
                        LinkedHashMap<String, Object> initFills = new LinkedHashMap<>();
                        initFills.put("mTaxClass", TaxCategory.VEHICLE_TAX);
                        page = NSteppedFormActivity.class;
                        classIntent = new Intent(this, NSteppedFormActivity.class);
                        classIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                        classIntent.putExtra("EXTRA_FILL_FORM_DATA", initFills);
                        // Vehicle tax and traffic fines share this presenter. They differ only in
                        // the TaxCategory passed in the two extras.
                        classIntent.putExtra("presenterClass", PaymentCorporateMTVPresenter.class);
                        classIntent.putExtra("mTaxClass", TaxCategory.VEHICLE_TAX);
                        break;
                    case Paymenttraffic:
                        // initFills was declared in the Paymentmtv case. Case labels share one
                        // block scope, so here it is assigned a new map instead of being declared
                        // again.
                        initFills = new LinkedHashMap<>();
                        initFills.put("mTaxClass", TaxCategory.TRAFFIC_FINE);
                        page = NSteppedFormActivity.class;
                        classIntent = new Intent(this, NSteppedFormActivity.class);
                        classIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                        classIntent.putExtra("EXTRA_FILL_FORM_DATA", initFills);
                        classIntent.putExtra("presenterClass", PaymentCorporateMTVPresenter.class);
                        classIntent.putExtra("mTaxClass", TaxCategory.TRAFFIC_FINE);
                        break;
                    case Settingnotifications:
                        page = NotificationSettingsActivity.class;
                        break;
                    case Settingscard:
                        page = CardSettingsActivity.class;
                        break;
                    case Settingsselectdashboard:
                        page = DashboardSelectionActivity.class;
                        break;
                    case Unblocksimcard:
                        page = UnblockSimCardActivity.class;
                        break;
                    case Unblocksimcardcorporate:
                        page = NSteppedFormActivity.class;
                        classIntent = new Intent(this, NSteppedFormActivity.class);
                        classIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                        // The corporate SIM unblock runs as a stepped form. The plain
                        // Unblocksimcard case opens a dedicated activity instead.
                        classIntent.putExtra("presenterClass", UnblockSimCardPresenter.class);
                        break;
                    case DefaultDashboard:
                        page = DashboardActivity.class;
                        break;
                    case insuranceapplicationsafepassword:
                        page = NSteppedFormActivity.class;
                        // The stepped-form launcher index chooses the flow: 0 here, 1 for the
                        // identity variant, 2 for Kep.
                        classIntent = SteppedFormConfig.Launcher.createIntent(this, 0);
                        break;
                    case insuranceapplicationsafeidentity:
                        page = NSteppedFormActivity.class;
                        classIntent = SteppedFormConfig.Launcher.createIntent(this, 1);
                        break;
                    case FundPurchase:
                        if (LocaleUtils.isTurkish()) {
                            page = NSteppedFormActivity.class;
                            // The bundle's extras are copied onto the empty intent; page supplies
                            // the class. Purchase and sale open only under the Turkish locale,
                            // while FundList (tab 3) and FundOrderCancel (tab 2) open in any
                            // locale.
                            classIntent.putExtras(FundFlowHelper.createTabbedBundle(this, 0));
                        }
                        break;
                    case FundSale:
                        if (LocaleUtils.isTurkish()) {
                            page = NSteppedFormActivity.class;
                            classIntent.putExtras(FundFlowHelper.createTabbedBundle(this, 1));
                        }
                        break;
                    case FundList:
                        page = NSteppedFormActivity.class;
                        classIntent.putExtras(FundFlowHelper.createTabbedBundle(this, 3));
                        break;
                    case FundOrderCancel:
                        page = NSteppedFormActivity.class;
                        classIntent.putExtras(FundFlowHelper.createTabbedBundle(this, 2));
                        break;
                    case RecordedCompanyPayment:
                        page = NSteppedFormActivity.class;
                        // The index is looked up by presenter class. Unlike SsiRegularPayment, the
                        // result is not checked for -1 before use.
                        classIntent = PaymentFormLauncher.createIntent(
                                this, PaymentFormLauncher.indexOfPresenter(RecordedCorporatePaymentListPresenter.class));
                        break;
                    case CustomsTaxPayment:
                        page = NSteppedFormActivity.class;
                        classIntent = new Intent(this, NSteppedFormActivity.class);
                        classIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                        classIntent.putExtra("presenterClass", CustomsDutyPaymentPresenter.class);
                        break;
                    case SsiPayment:
                        page = NSteppedFormActivity.class;
                        classIntent = new Intent(this, NSteppedFormActivity.class);
                        classIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                        classIntent.putExtra("presenterClass", SSIPaymentPresenter.class);
                        break;
                    case SsiRegularPayment:
                        page = NSteppedFormActivity.class;
                        // A -1 index means the presenter is absent from the launcher's list. page
                        // is then reset to null, so the link opens nothing.
                        int index = PaymentFormLauncher.indexOfPresenter(SGKRegularPaymentsPresenter.class);
                        if (index != -1) {
                            classIntent = PaymentFormLauncher.createIntent(this, index);
                        } else {
                            page = null;
                        }
                        break;
                    case qmatic:
                        page = SiramatikActivity.class;
                        break;
                    case OrangeAssistant:
                        page = INGAssistantActivity.class;
                        // The same assistant screen serves three links, told apart only by the
                        // index: 0 here, 1 for MyRules, 2 for MostUsed.
                        classIntent = AssistantIntents.createAssistantIntent(this, 0);
                        break;
                    case OrangeAssistantSmartActions:
                        page = AssistantCategoryListActivity.class;
                        // Both category-list links use one factory. The OaMenuEnum value chooses
                        // SmartActions or Notify.
                        classIntent = AssistantIntents.
                                createCategoryListIntent(this, OaMenuEnum.SmartActions);
                        break;
                    case OrangeAssistantNotify:
                        page = AssistantCategoryListActivity.class;
                        classIntent = AssistantIntents.
                                createCategoryListIntent(this, OaMenuEnum.Notify);
                        break;
                    case OrangeAssistantMyRules:
                        page = INGAssistantActivity.class;
                        classIntent = AssistantIntents.createAssistantIntent(this, 1);
                        break;
                    case OrangeAssistantMostUsed:
                        page = INGAssistantActivity.class;
                        classIntent = AssistantIntents.createAssistantIntent(this, 2);
                        break;
                    case Agenda:
                        page = CalendarActivity.class;
                        break;
                    case PersonalNote:
                        page = NSteppedFormActivity.class;
                        // The reminder form opens with a null argument.
                        classIntent = AssistantIntents.createReminderUpdateIntent(this, null);
                        break;
                    case LimitSettings:
                        page = LimitAuthorityActivity.class;
                        break;
                    case updatecardpassword:
                        page = NSteppedFormActivity.class;
                        // Both password links open the same tabbed form with the same presenter
                        // list, wrapped in an ArrayList so it serializes. currentTab picks the
                        // first tab (card password) or, in updateuserpassword, the second.
                        classIntent.putExtra("presenters", new ArrayList<Class>(Arrays.asList(UpdateCardPasswordPresenter.class,
                                UpdateUserPasswordPresenter.class)));
                        classIntent.putExtra("tabbedFormTitle",
                                getString(R.string.TOPBAR_CHANGE_PASSWORD2));
                        classIntent.putExtra("presenterClass", NTabbedFormPresenter.class);
                        classIntent.putExtra("currentTab", 0);
                        break;
                    case updateuserpassword:
                        page = NSteppedFormActivity.class;
                        classIntent.putExtra("presenters", new ArrayList<Class>(Arrays.asList(UpdateCardPasswordPresenter.class,
                                UpdateUserPasswordPresenter.class)));
                        classIntent.putExtra("tabbedFormTitle",
                                getString(R.string.TOPBAR_CHANGE_PASSWORD2));
                        classIntent.putExtra("presenterClass", NTabbedFormPresenter.class);
                        classIntent.putExtra("currentTab", 1);
                        break;
                    case ClickToCall:
                        // A missing phone parameter becomes an empty string, so the URI is then
                        // just "tel:". For example, "?phone=5551234" gives "tel:5551234". page
                        // stays null, so setClass is never called and the intent remains an
                        // implicit VIEW for a dialer.
                        String phoneNumber = getQueryParam(getIntent(), "phone") != null ? getQueryParam(getIntent(), "phone") : "";
                        classIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phoneNumber));
                        break;
                    case ApplySupportAccount:
                        page = NSteppedFormActivity.class;
                        classIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                        classIntent.putExtra("presenterClass", SupportAccountApplicationPresenter.class);
                        break;
                    case Chat:
                        if (LocaleUtils.isTurkish()) {
                            page = ChatConnectionActivity.class;
                        }
                        break;
                    case ChatBot:
                        // The chatbot link always lands on login or activation. Remember-me login
                        // is used only when the device is both activated and remembered; any other
                        // state starts activation.
                        if (INGApplication.getInstance().storage.isRememberMe()
                                && INGApplication.getInstance().storage.isActivated()) {
                            page = LoginRememberMeActivity.class;
                        } else {
                            page = StartActivationActivity.class;
                        }

                        String chatBotCode = null;
                        String chatBotType = null;
                        if (getIntent().getData() != null) {
                            chatBotCode = getIntent().getData().getQueryParameter("code");
                            chatBotType = getIntent().getData().getQueryParameter("type");
                        }

                        // An active session is torn down first: transient state is reset, the
                        // token cleared, then logout runs. This makes the chatbot flow begin
                        // signed out.
                        if (UserSession.hasActiveXid()) {
                            INGApplication.getInstance().appSession.resetTransientState();
                            INGApplication.getInstance().appSession.setSessionToken(null);
                            INGApplication.getInstance().appSession.logout();
                        }
                        // Chat is marked inactive and cached chatbot models are cleared, so no
                        // earlier conversation carries over into the new one.
                        NewChatFragment.Companion.setCHAT_ACTIVE(false);
                        INGApplication.getInstance().appSession.chatBotModels.clear();
                        // code and type are passed even when absent, as null extras. ChatBot later
                        // also gets NEW_TASK and CLEAR_TASK after the switch.
                        classIntent.putExtra("EXTRA_CHAT_BOT_CODE", chatBotCode);
                        classIntent.putExtra("EXTRA_CHAT_BOT_TYPE", chatBotType);
                        classIntent.putExtra("EXTRA_ANIMATION", false);
                        break;
                    case INApprovalDetail:
                        page = ApprovalDetailActivity.class;
                        long parseOrderId = 0;
                        try {
                            // Long.parseLong throws NumberFormatException for both a missing
                            // (null) and a non-numeric id, so both cases end as 0. For example,
                            // "ApprovalId=42" gives 42, and "ApprovalId=abc" gives 0.
                            parseOrderId = Long.parseLong(getQueryParam(getIntent(), "ApprovalId"));
                        } catch (NumberFormatException e) {
                            parseOrderId = 0;
                        }
                        classIntent.putExtra("PARAM_ORDER", parseOrderId);
                        classIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                        break;
                    case FastTrackDomesticQr:
                        page = FastTrackQrCodeActivity.class;
                        // Both QR links open the same activity. Region.DOMESTIC or Region.ABROAD
                        // selects the variant, and isFromLogin is set in both.
                        classIntent.putExtra("fastTrackType", Region.DOMESTIC);
                        classIntent.putExtra("isFromLogin", true);
                        break;
                    case FastTrackAbroadQr:
                        page = FastTrackQrCodeActivity.class;
                        classIntent.putExtra("fastTrackType", Region.ABROAD);
                        classIntent.putExtra("isFromLogin", true);
                        break;
                    case FastTrackRemaining:
                        page = FastTrackRemainingActivity.class;
                        break;
                    case FastTrack:
                        page = FastTrackActivity.class;
                        break;
                    case Mobiledashboard:
                        page = DashboardActivity.class;
                        // The "Board" value picks the dashboard variant. Because the page is
                        // DashboardActivity, the flags are replaced with SINGLE_TOP and CLEAR_TOP
                        // after the switch.
                        classIntent.putExtra("Board", "Mobile");
                        break;
                    case Smartdashboard:
                        page = DashboardActivity.class;
                        classIntent.putExtra("Board", "Smart");
                        break;
                    case Hybridconsumerloan:
                        page = HybridActivity.class;
                        String hybridId = null;
                        if (getIntent().getData() != null &&
                                getIntent().getData().getQueryParameter("HybridId") != null) {
                            hybridId = getIntent().getData().getQueryParameter("HybridId");
                        }
                        // The id is attached only when present, non-empty and accepted by
                        // matchesDigits, and it is then parsed to an Integer. For example,
                        // "HybridId=12" adds 12, while "HybridId=x1" adds no extra and the screen
                        // opens without an id.
                        if (hybridId != null && !hybridId.isEmpty() && UiExtensionsKt.matchesDigits(hybridId)) {
                            classIntent.putExtra("extra_hybrid_id", Integer.valueOf(hybridId));
                        }
                        break;
                    case CardCreated:
                        page = HceCardListActivity.class;
                        break;
                    case gameofchance:
                        page = NSteppedFormActivity.class;
                        // Registry index 0 opens this flow. RecordedGameOfChance uses index 1 of
                        // the same registry.
                        classIntent = PaymentPresenterRegistry.Companion.createIntent(this, 0);
                        break;
                    case LostStolenCard:
                        page = MissingStolenCardListActivity.class;
                        classIntent.putExtra("isFromLogin", true);
                        break;
                    case UniversityPayment:
                        page = NSteppedFormActivity.class;
                        classIntent = new Intent(this, NSteppedFormActivity.class);
                        classIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                        classIntent.putExtra("presenterClass", OsymExamPaymentsPresenter.class);
                        break;
                    case pos:
                        page = PosListActivity.class;
                        break;
                    case TripleApply:
                        if (LocaleUtils.isTurkish()) {
                            page = RiskProfileTripleCheckActivity.class;
                        }
                        break;
                    case HybridConsumerLoanCalculate:
                        page = NSteppedFormActivity.class;
                        classIntent = NSteppedFormActivity.createIntent(this, ConsumerLoanCalculatorPresenter.class);
                        break;
                    case OrangeExtra:
                        page = OrangeExtraActivity.class;
                        classIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                        break;
                    case Unica:
                        page = UnicaTestActivity.class;
                        classIntent = new Intent(XTURLHandler.this, UnicaTestActivity.class);
                        // The test screen receives the complete incoming URI as its data, query
                        // included.
                        classIntent.setData(getIntent().getData());
                        break;
                    case atmfinder:
                        page = MapActivity.class;
                        // A missing atmNo yields a null KEY_DEEPLINK_ATMFINDER extra. The map
                        // still opens.
                        String atmNo = getIntent().getData() != null &&
                                getIntent().getData().getQueryParameter("atmNo") != null
                                ? getIntent().getData().getQueryParameter("atmNo") : null;
                        classIntent.putExtra("KEY_DEEPLINK_ATMFINDER", atmNo);
                        break;
                    case AddBillOrder:
                        page = NSteppedFormActivity.class;
                        classIntent = CreateBillPaymentOrderPresenter.createIntent(this);
                        break;
                    case corporateloan:
                        page = NSteppedFormActivity.class;
                        classIntent = new Intent(this, NSteppedFormActivity.class);
                        classIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                        // The allowed authorization levels travel as an enum array: High, Inserter
                        // and Executer here, and only Full for regularmoneyordereft and
                        // addinstallment.
                        classIntent.putExtra("level",
                                new AuthLevelTypeEnum[]{AuthLevelTypeEnum.High, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer});
                        classIntent.putExtra("presenterClass", CorporateLoanApplicationPresenter.class);
                        break;
                    case kvkk:
                        page = KVKKContractActivity.class;
                        break;
                    case MyPagePatternLock:
                        // Users who have already set up pattern lock go straight to the dashboard.
                        // Anyone else has their status reset to Initial before the ask screen
                        // opens.
                        if (UserSession.getPatternLockStatus() == PatternLockHelper.PatternLockStatus.Yes) {
                            page = DashboardActivity.class;
                        } else {
                            PatternLockHelper.setPatternLockStatus(PatternLockHelper.PatternLockStatus.Initial);
                            page = LockPatternAskActivity.class;
                            classIntent = new Intent(this, LockPatternAskActivity.class);
                        }
                        break;
                    case OpenInvestmentAccount:
                        if (LocaleUtils.isTurkish()) {
                            page = NSteppedFormActivity.class;
                            classIntent = new Intent(this, NSteppedFormActivity.class);
                            classIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                            classIntent.putExtra("presenterClass", NewInvestmentAccountPresenter.class);
                        }
                        break;
                    case egovernment:
                        page = EGovernmentActivity.class;
                        classIntent = new Intent(this, EGovernmentActivity.class);
                        classIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                        break;
                    case InboxSecure:
                    case InboxNonSecure:
                        // This case leaves page null, so classIntent is set to null after the
                        // switch and the normal launch is skipped. The inbox opens with a slide-up
                        // animation only when FeatureGate runs the Runnable. onCreate itself goes
                        // on to its final else branch and calls finish.
                        FeatureGate.refreshSessionThenRun(this, new Runnable() {
                            @Override
                            public void run() {
                                XTURLHandler.this.startActivity(new Intent(XTURLHandler.this, NotificationInboxActivity.class));
                                XTURLHandler.this.overridePendingTransition(com.dorvevel.ingmobil.R.anim.slide_in_up, com.dorvevel.ingmobil.R.anim.do_not_move_back);
                            }
                        });
                        break;
                    case ContactUs:
                        page = ContactActivity.class;
                        break;
                    case ObizzLoanApply:
                        page = NSteppedFormActivity.class;
                        classIntent = ObizzFlowNavigator.Companion.createCorporateCreditWelcomeIntent(this);
                        break;
                    case BranchTrx:
                        page = NSteppedFormActivity.class;
                        // The raw "params" query value, possibly null, goes to the branch approval
                        // factory unparsed.
                        classIntent = BranchApprovalPresenter.createIntent(this, getQueryParam(getIntent(), "params"));
                        break;
                    case Kep:
                        page = NSteppedFormActivity.class;
                        classIntent = SteppedFormConfig.Launcher.createIntent(this, 2);
                        break;
                    case newmoneytransferrecord:
                        page = NSteppedFormActivity.class;
                        // The recorded-transfer factory takes index 0 here.
                        // NewMoneyTransferRecordEft uses index 1.
                        classIntent = CreateRecordedTransferToOtherINGPresenter.intentFactory.createIntent(this, 0);
                        break;
                    case eorangecalculator:
                        page = OrangeCalculatorActivity.class;
                        // The calculator opens with the EFT theme, not the corporate one used by
                        // most other themed cases.
                        classIntent.putExtra("theme", R.style.EftTheme);
                        break;
                    case DebitCardApplication:
                        page = NSteppedFormActivity.class;
                        classIntent = new Intent(this, NSteppedFormActivity.class);
                        classIntent.putExtra("presenterClass", OrangeExtraDebitCardApplicationPresenter.class);
                        break;
                    case FORECAST:
                        page = ForecastActivity.class;
                        classIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                        break;
                    case RegularMoneyOrderInternal:
                        page = NSteppedFormActivity.class;
                        classIntent = NewRegularInternalTransferPresenter.Companion.createIntent(this);
                        break;
                    case regularmoneyordereft:
                        page = NSteppedFormActivity.class;
                        classIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                        // Unlike RegularMoneyOrderInternal, which uses a factory, this case builds
                        // the EFT order form from bare extras on the empty intent.
                        classIntent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Full});
                        classIntent.putExtra("presenterClass", CreateRegularEFTPresenter.class);
                        break;
                    case ContractsForms:
                        page = InvestmentContractAndFormsActivity.class;
                        break;
                    case t_kmh:
                        page = NSteppedFormActivity.class;
                        classIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                        classIntent.putExtra("presenterClass", SupportAccountWithInstallmentPresenter.class);
                        break;
                    case addinstallment:
                        page = TransactionListInstallmentActivity.class;
                        classIntent.putExtra("tag_from_dashboard", true);
                        classIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                        classIntent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Full});
                        break;
                    case Missing_Information:
                        page = NSteppedFormActivity.class;
                        classIntent = MissingInformationIntents.Companion.createIntent(this);
                        break;
                    // Grouped cases all open the plain accounts list. None of them reads query
                    // parameters.
                    case MoneyTransferToAccount:
                    case OrderedMoneyTransferLPDInternalDelayed:
                    case OrderedMoneyTransferLPDEFTDelayed:
                    case OrderedMoneyTransferLPDDone:
                    case BillLPDDone:
                    case Accounts:
                        page = AccountsActivity.class;
                        break;
                    // Card-related links, including reminders and the transfer-to-card link, share
                    // the card list with no extras.
                    case CardDetail:
                    case CreditCards:
                    case CreditCardLPDComing:
                    case CreditCardLPDDelayed:
                    case CreditCardStatementDate:
                    case CreditCardPaymentDone:
                    case MoneyTransferToCard:
                        page = CardListActivity.class;
                        break;
                    // Loan notifications open the loan list, the same page Paymentloan uses.
                    case CreditApproved:
                    case CreditLPDComing:
                    case CreditLPDDelayed:
                    case CreditPaymentDone:
                        page = LoanListActivity.class;
                        break;
                    case BillLPDComing:
                    case BillLPDDelayed:
                    case BillLPDComingForList:
                    case BillLPDDelayedForList:
                        page = PaymentBillActivity.class;
                        break;
                    // Upcoming scheduled internal transfer: same factory as Moneytransferinternal,
                    // with index 3 instead of 0.
                    case OrderedMoneyTransferLPDInternalComing:
                        page = NSteppedFormActivity.class;
                        classIntent = TransferFormLauncher.createTransferFormIntentWithDefaults(this, 3, null, false, null, 0);
                        break;
                    case OrderedMoneyTransferLPDEFTComing:
                        page = NSteppedFormActivity.class;
                        classIntent = TransferFormLauncher.createEftFormIntentWithDefaults(this, 2, null, false, null, 0);
                        break;
                    case SoftOTP:
                        page = MobilePinDisplayActivity.class;
                        // The same offline PIN type as in the second login gate, plus the current
                        // locale.
                        classIntent.putExtra("pin_type", MobilePinDisplayActivity.PinType.OFFLINE);
                        classIntent.putExtra("locale", LocaleUtils.getCurrentLocale());
                        break;
                    case SoftOTPWalkthrough:
                        page = LoginMobilePinWalkthroughActivity.class;
                        break;
                    case CurrencyRateList:
                        page = CurrencyRateListActivity.class;
                        break;
                    case ApplicationForm:
                        page = ApplyFormHybridActivity.class;
                        break;
                    case ApplicationFormFastTrack:
                        page = ApplyFormHybridActivity.class;
                        // The fast-track variant passes a fixed form address and false to the
                        // factory. ApplicationForm opens the same activity with no extras.
                        classIntent = ApplyFormHybridActivity.createIntent(this,
                                "https://www.bank.example/tr/sizin-icin/urun-basvuru-formu?pkw=MOBILE_PGS_PRM&kanal=mobil",
                                false);
                        break;
                    case Campaigns:
                    // CampaignsOuter shares this branch with Campaigns, and Campaignscorporate
                    // repeats it. All three open only under the Turkish locale.
                    case CampaignsOuter:
                        if (LocaleUtils.isTurkish()) {
                            page = CampaignActivity.class;
                            classIntent = CampaignActivity.createIntent(this);
                        }
                        break;
                    case Campaignscorporate:
                        if (LocaleUtils.isTurkish()) {
                            page = CampaignActivity.class;
                            classIntent = CampaignActivity.createIntent(this);
                        }
                        break;
                    case Taksitmaksit:
                        if (LocaleUtils.isTurkish()) {
                            page = TaksitMaksitWebViewActivity.class;
                        }
                        break;
                    case TaksitmaksitLocal:
                        // The KVK return is marked before the screen opens. Unlike Taksitmaksit,
                        // this local variant has no locale check.
                        TaksitMaksitWebViewActivity.Companion.markKvkReturn();

                        page = TaksitMaksitWebViewActivity.class;
                        break;
                    case CreditContract:
                        // Only individual (non-corporate) builds open the contract frame, with two
                        // fixed document ids. The creditcontract host also goes through the
                        // separate warning check after this switch.
                        if (!INGApplication.getInstance().isCorp) {
                            page = GeneralContractFrameActivity.class;
                            classIntent.putExtra(GeneralContractFrameActivity.getDeeplinkKey(), true);
                            classIntent.putExtra(GeneralContractFrameActivity.getContractDocumentIdsKey(), new int[]{4811, 4810});
                        }
                        break;
                    case CampaignPayment:
                        page = NSteppedFormActivity.class;
                        classIntent = NSteppedFormActivity.createIntent(this, DepositValuePresenter.class, R.style.EftTheme);
                        break;
                    case accounttransactiondetail:
                        // IBAN and RECEIPT are read with those exact upper-case keys, because
                        // getQueryParameter is case-sensitive.
                        String iban = null;
                        String receiptInformation = null;
                        if (getIntent().getData() != null) {
                            iban = getIntent().getData().getQueryParameter("IBAN");
                            receiptInformation = getIntent().getData().getQueryParameter("RECEIPT");
                        }
                        page = ChatBotTransactionDetailActivity.class;
                        classIntent = new Intent(this, page);
                        classIntent.putExtra("iban", iban);
                        classIntent.putExtra("receiptInformation", receiptInformation);
                        break;
                    case accounttransactions:
                        // iban was declared in the previous case and is reset here; case labels
                        // share one scope.
                        iban = null;
                        String fromDate = null;
                        String toDate = null;
                        if (getIntent().getData() != null) {
                            iban = getIntent().getData().getQueryParameter("IBAN");
                            fromDate = getIntent().getData().getQueryParameter("FROMDATE");
                            toDate = getIntent().getData().getQueryParameter("TODATE");
                        }
                        page = AccountTransactionActivity.class;
                        classIntent = new Intent(this, page);
                        classIntent.putExtra("iban", iban);
                        classIntent.putExtra("fromDate", fromDate);
                        classIntent.putExtra("toDate", toDate);
                        break;
                    case NYApprovalDetail:
                        // No page is set, so an in-app approval-detail link opens nothing.
                        break;
                    case RecordedPayments:
                        page = RecordedPaymentListActivity.class;
                        break;
                    case RecordedBillPayment:
                        page = PaymentBillActivity.class;
                        // The bill screen index chooses its section: 1 for recorded bills here, 2
                        // for ordered bills. Paymentbill passes no index.
                        classIntent = PaymentBillActivity.createIntent(this, 1);
                        break;
                    case RecordedGameOfChance:
                        page = NSteppedFormActivity.class;
                        classIntent = PaymentPresenterRegistry.Companion.createIntent(this, 1);
                        break;
                    case RecordedMobileTopup:
                        page = NSteppedFormActivity.class;
                        classIntent = TopUpPaymentPresenter.Companion.createIntent(this, RecordedTopUpPaymentListPresenter.class);
                        break;
                    case OrderedMobileTopup:
                        page = NSteppedFormActivity.class;
                        classIntent = TopUpPaymentPresenter.Companion.createIntent(this, TopUpOrderListWrapperPresenter.class);
                        break;
                    case OrderedBillPayment:
                        page = PaymentBillActivity.class;
                        classIntent = PaymentBillActivity.createIntent(this, 2);
                        break;
                    case NewMoneyTransferRecordEft:
                        page = NSteppedFormActivity.class;
                        classIntent = CreateRecordedTransferToOtherINGPresenter.intentFactory.createIntent(this, 1);
                        break;
                    case AllianzInsurance:
                    case AllianzLife:
                    case AllianzPension:
                    case TaxPayment:
                    case AccountDetail:
                    case PaymentBillByType:
                    case MoneyTransferInternalToOwnAccount:
                    case MoneyTransferInternalToAccount:
                    case MoneyTransferInternalToIban:
                    case MoneyTransferInternalToDebitCard:
                    case MoneyTransferOtherBankToAccount:
                    case MoneyTransferOtherBankToIban:
                    case MoneyTransferOtherBankToCard:
                    case CardDetailSelected:
                    case CardPaymentSelected:
                    case RecordedTransactions:
                    case CardFutureSelected:
                    case CardInPeriodSelected:
                    case CardWaitingSelected:
                    case CardExtractSelected:
                    case PaymentLoanSelected:
                    case CardCashAdvanceSelected:
                    case CardCashAdvanceInstallmentSelected:
                    case OrangeAssistantSmartActionsAccount:
                    case OrangeAssistantNotifyPersonal:
                    case OrangeAssistantCategory:
                    case CardExtractSelectedDetail:
                    case CardPostPoneSelected:
                    case VirtualCard:
                    case PaymentLoanSelectedToPayment:
                    case PaymentLoanSelectedToPlan:
                    case OrangeExtraSettings:
                        // All these links are handed to one chatbot deeplink screen, which
                        // receives the full URI. If the intent somehow has no data, the empty
                        // intent is kept and the screen opens without it.
                        page = ChatBotDeeplinkActivity.class;
                        if (getIntent().getData() != null) {
                            classIntent = ChatBotDeeplinkActivity.createIntent(this, getIntent().getData());
                        }
                        break;
                    case CallCenterDetail:
                        classIntent = new Intent(this, MobileIVRItemDetailActivity.class);
                        page = MobileIVRItemDetailActivity.class;
                        break;
                    case CallCenterAppointment:
                        classIntent = new Intent(this, NSteppedFormActivity.class);
                        page = NSteppedFormActivity.class;
                        classIntent.putExtra("theme", R.style.EftTheme);
                        classIntent.putExtra("presenterClass", MobileIVRAppointmentPresenter.class);
                        break;
                    case AtmFinderCampaign:
                        page = AtmCampaignResultActivity.class;
                        // A missing packagecode reaches the factory as null.
                        classIntent = AtmCampaignResultActivity.newIntent(this, getQueryParam(getIntent(), "packagecode"));
                        break;
                    case ObizzPosApply:
                        page = NSteppedFormActivity.class;
                        classIntent = PosWelcomeNavigator.createPosWelcomeIntent(this);
                        break;
                    case AuthorizationSettings:
                        page = LimitAuthorityActivity.class;
                        // LimitAuthorityActivity serves three links: no index for LimitSettings, 1
                        // here, 2 for AccountActivation.
                        classIntent = LimitAuthorityActivity.createIntent(this, 1);
                        break;
                    case DigitalIvr:
                        page = MobileIVRActivity.class;
                        classIntent = MobileIVRActivity.createIntent(this);
                        break;
                    case HeatMap:
                        page = ExpenditureMapActivity.class;
                        classIntent = ExpenditureMapActivity.createIntent(this);
                        break;
                    case ExchangeArbitrage:
                        page = ExchangeActivity.class;
                        // ExchangeArbitrage uses page index 2 and, unlike the currency cases,
                        // passes no currency code.
                        classIntent.putExtra("PAGE_INDEX", 2);
                        break;
                    case RepoBuy:
                        if (LocaleUtils.isTurkish()) {
                            page = NSteppedFormActivity.class;
                            TransactionType transactionType = TransactionType.FundSale;
                            // Repo buy and repo list open one tabbed intent at tab 0 or 1, and
                            // only under the Turkish locale.
                            classIntent = RepoTabsLauncher.createRepoTabsIntent(this, 0);
                        }
                        break;
                    case RepoList:
                        if (LocaleUtils.isTurkish()) {
                            page = NSteppedFormActivity.class;
                            TransactionType transactionType = TransactionType.FundSale;
                            classIntent = RepoTabsLauncher.createRepoTabsIntent(this, 1);
                        }
                        break;
                    case BondList:
                        page = PortfolioActivity.class;
                        // Bonds open the portfolio at index 1.
                        classIntent = PortfolioActivity.createIntent(this, 1);
                        break;
                    case AccountActivation:
                        page = LimitAuthorityActivity.class;
                        classIntent = LimitAuthorityActivity.createIntent(this, 2);
                        break;
                    default:
                        // Constants without their own case, such as NoAction or Walletdashboard,
                        // land here. With page null the link opens nothing.
                        page = null;

                }

                // Both page and classIntent are needed. setClass makes page the explicit target
                // even when a factory already set a component.
                if (page != null && classIntent != null) {
                    classIntent.setClass(this, page);
                    // setFlags replaces any flags a factory set. These three pages are brought
                    // back to the top of the stack instead of being duplicated.
                    if (page == LoginRememberMeActivity.class || page == StartActivationActivity.class || page == DashboardActivity.class) {
                        classIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    // The chatbot's login or activation screen then gets a fresh task, clearing
                    // everything the user had open.
                    if (DeepLinkAction.ChatBot.equals(deepLinkAction)) {
                        classIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                } else if (deepLinkAction != DeepLinkAction.ClickToCall) {
                    // the dial intent is started as built, without a target page
                    classIntent = null;
                }
            }
        }

        // This check runs after routing for every intent, signed in or not. equalsIgnoreCase also
        // accepts mixed-case hosts that fromString would have turned into NoAction. noProblem
        // stays true only when no dialog is shown, and then the normal launch below goes ahead.
        if ("creditcontract".equalsIgnoreCase(intent.getData().getHost())) {
            boolean noProblem = true;
            UserSession appSession1 = INGApplication.getInstance().appSession;
            // Corporate users always get a warning. Its text depends on the locale, and the
            // English variant also switches language.
            if (isCorpUser()) {
                noProblem = false;
                if (!LocaleUtils.isTurkish()) {
                    Dialog dialog = createAlertDialog(
                            getString(R.string.COM_MSG_TITLE_WARNING),
                            getString(R.string.VAL_DOWNLOAD_CONTRACTS_ENGLISH_INDV_TEXT),
                            getString(R.string.COM_BUT_OK),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK signs out an active session and restarts at the splash
                                    // screen when no session remains. It then restarts activation
                                    // and toggles the app language.
                                    if (getAppSession().hasActiveXid()) {
                                        getAppSession().logout();
                                        getAppSession().setSessionToken(null);
                                    }
                                    if (!getAppSession().hasActiveXid()) {
                                        Intent intent = new Intent(XTURLHandler.this, SplashScreenActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                    FeatureGate.restartActivation(XTURLHandler.this, "");
                                    // switch to the other language
                                    if (LocaleUtils.isTurkish()) {
                                        // The dialog appears only under a non-Turkish locale, so
                                        // at that point the else branch is taken: Turkish is
                                        // applied to this activity and saved.
                                        LocaleUtils.applyLocale(XTURLHandler.this, LocaleUtils.englishLocale);
                                        LocaleUtils.saveLanguage(LocaleUtils.englishLocale);
                                    } else {
                                        LocaleUtils.applyLocale(XTURLHandler.this, LocaleUtils.turkishLocale);
                                        LocaleUtils.saveLanguage(LocaleUtils.turkishLocale);
                                    }
                                    // SESSION_ERROR is removed from this activity's own intent,
                                    // not from the target intent.
                                    if (getIntent().hasExtra("SESSION_ERROR")) {
                                        getIntent().removeExtra("SESSION_ERROR");
                                    }
                                    // The language update runs with empty callbacks, so its result
                                    // and errors are ignored.
                                    LanguageUpdater.updateLanguage2(new LanguageUpdater.LanguageUpdateListener() {
                                        @Override
                                        public void onAfterRequest() {
                                        }

                                        @Override
                                        public void onBeforeRequest() {
                                        }

                                        @Override
                                        public void onResponseError(Object error) {
                                        }
                                    });
                                }
                            },
                            getString(R.string.COM_BUT_CANCEL),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel clears the parked link set just after show and closes
                                    // the handler, so the link is dropped.
                                    INGApplication.getInstance().appSession.deepLink = null;
                                    dialog.dismiss();
                                    XTURLHandler.this.finish();
                                }
                            }, false);
                    dialog.show();
                    // The URI is parked after show, while the dialog is still open, so Cancel can
                    // clear it.
                    appSession1.deepLink = intent.getData();
                } else {
                    Dialog dialog = createAlertDialog(
                            getString(R.string.COM_MSG_TITLE_WARNING),
                            getString(R.string.VAL_DOWNLOAD_CONTRACTS_TURKISH_INDV_TEXT),
                            getString(R.string.COM_BUT_OK),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The Turkish-text variant logs out and restarts the same way
                                    // but leaves the language unchanged.
                                    if (getAppSession().hasActiveXid()) {
                                        getAppSession().logout();
                                        getAppSession().setSessionToken(null);
                                    }
                                    if (!getAppSession().hasActiveXid()) {
                                        Intent intent = new Intent(XTURLHandler.this, SplashScreenActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                    FeatureGate.restartActivation(XTURLHandler.this, "");
                                }
                            },
                            getString(R.string.COM_BUT_CANCEL),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    INGApplication.getInstance().appSession.deepLink = null;
                                    dialog.dismiss();
                                    XTURLHandler.this.finish();
                                }
                            }, false);
                    dialog.show();
                    appSession1.deepLink = intent.getData();
                }
            } else {
                // Individual users see a warning only under a non-Turkish locale. For example, an
                // individual user on Turkish gets no dialog, noProblem stays true, and the
                // CreditContract page built earlier opens.
                if (!isCorpUser() && !LocaleUtils.isTurkish()) {
                    noProblem = false;
                    Dialog dialog = createAlertDialog(
                            getString(R.string.COM_MSG_TITLE_WARNING),
                            getString(R.string.VAL_DOWNLOAD_CONTRACTS_ENGLISH_CORP_TEXT),
                            getString(R.string.COM_BUT_OK),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // This OK never logs out. With no session it restarts at the
                                    // splash screen; with one it switches language and then
                                    // re-dispatches a parsed copy of the same URI through
                                    // AppConfig before finishing.
                                    if (!getAppSession().hasActiveXid()) {
                                        Intent intent = new Intent(XTURLHandler.this, SplashScreenActivity.class);

                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                    // switch to the other language
                                    if (LocaleUtils.isTurkish()) {
                                        LocaleUtils.applyLocale(XTURLHandler.this, LocaleUtils.englishLocale);
                                        LocaleUtils.saveLanguage(LocaleUtils.englishLocale);
                                    } else {
                                        LocaleUtils.applyLocale(XTURLHandler.this, LocaleUtils.turkishLocale);
                                        LocaleUtils.saveLanguage(LocaleUtils.turkishLocale);
                                    }
                                    if (getIntent().hasExtra("SESSION_ERROR")) {
                                        getIntent().removeExtra("SESSION_ERROR");
                                    }
                                    LanguageUpdater.updateLanguage2(new LanguageUpdater.LanguageUpdateListener() {
                                        @Override
                                        public void onAfterRequest() {
                                        }

                                        @Override
                                        public void onBeforeRequest() {
                                        }

                                        @Override
                                        public void onResponseError(Object error) {
                                        }
                                    });
                                    if (getAppSession().hasActiveXid()) {
                                        if (getIntent().getAction().equals(Intent.ACTION_VIEW)) {
                                            AppConfig.CONFIG_KEY.handleDeepLink(XTURLHandler.this, Uri.parse(getIntent().getData().toString()));
                                        }
                                        finish();
                                    }
                                }
                            },
                            getString(R.string.COM_BUT_CANCEL),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    INGApplication.getInstance().appSession.deepLink = null;
                                    dialog.dismiss();
                                    XTURLHandler.this.finish();
                                }
                            }, false);
                    dialog.show();
                }
            }

            // Any shown dialog keeps this activity open behind it. The routed classIntent is not
            // started, and the dialog's buttons decide what follows.
            if (!noProblem) {
                return;
            }
        }


        // Extras merge: start from a copy of the incoming extras and put the target's own extras
        // over them. On a key clash the target wins; for example, incoming theme A and target
        // theme B give B.
        if (classIntent != null) {
            if (getIntent().getExtras() != null) {
                Bundle extras = new Bundle(getIntent().getExtras());
                if (classIntent.getExtras() != null) {
                    extras.putAll(classIntent.getExtras());
                }
                classIntent.replaceExtras(extras);
            }
            // A pending request that asks to show itself after login takes priority over the link,
            // but only while a session is active. It replaces the merged intent entirely, and both
            // the pending request and the parked link are cleared.
            if (appSession.pendingRequest != null && appSession.pendingRequest.isShowSelfAfterLogin() && UserSession.hasActiveXid()) {
                classIntent = NotificationActivity.companion
                        .createIntent(this, appSession.pendingRequest);
                appSession.pendingRequest = null;
                appSession.deepLink = null;
            }
            // Finishing right after the start keeps this handler off the back stack.
            startActivity(classIntent);
            finish();
        } else if (!handled) {
            finish();
        }
    }

    private String buildLink(int id) {
        return "https://" + getString(R.string.xurl) + getString(id);
    }


    /**
     * The busy layout stays visible while routing runs and behind any contract warning dialog.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_busy_layout;
    }

    /**
     * No views are bound; the layout is only a placeholder while this activity is open.
     */
    @Override
    public void initViews() {
    }
}
