/*
 * Builds the signed-in dashboard screen. It binds the menu views from the dashboard layout and
 * shows or hides entries by corporate or retail session, locale, screen size and NFC support. It
 * stretches the menu rows to fill spare height and routes every tap through a single onClick.
 * Header taps go through collapseOpenSections and then expandSection or collapseSection, so each
 * section's arrow, underline and horizontal row animate together while other open sections close.
 * Entry taps either fill an Intent that the end of onClick starts, or start a screen themselves,
 * often behind the masak, corporate-owner or approval-type checks. A campaign offer banner shares
 * the offers and interactionPoint fields between showOfferBanner, the banner tap, showOfferDialog
 * and trackOfferEvent, and the session's isRefreshed flag keeps it from reappearing once
 * dismissed.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.hce.activity.HceCardListActivity;
import com.dorvevel.ingmobil.activity.accounts.investment.NewInvestmentAccountPresenter;
import com.dorvevel.ingmobil.activity.accounts.support_with_installment.SupportAccountWithInstallmentPresenter;
import com.dorvevel.ingmobil.activity.cards.statement.TransactionListInstallmentActivity;
import com.dorvevel.ingmobil.activity.cards.advance.CardTransferNavigateActivity;
import com.dorvevel.ingmobil.activity.forecast.ForecastActivity;
import com.dorvevel.ingmobil.activity.cheques.ChequeListActivity;
import com.dorvevel.ingmobil.activity.cards.payments.CardPaymentsActivity;
import com.dorvevel.ingmobil.activity.appealSpending.AppealSpendingActivity;
import com.dorvevel.ingmobil.activity.turuncu.OrangeExtraDebitCardApplicationPresenter;
import com.dorvevel.ingmobil.activity.turuncu.OrangeExtraActivity;
import com.dorvevel.ingmobil.activity.investments.contract.InvestmentContractAndFormsActivity;
import com.dorvevel.ingmobil.activity.accounts.support.SupportAccountApplicationPresenter;
import com.dorvevel.ingmobil.activity.transfers.recorded_new.CreateRecordedTransferToOtherINGPresenter;
import com.dorvevel.ingmobil.activity.transfers.internal.to_recorded.RecordedTransactionsListActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.cards.advance.CashAdvanceNavigateActivity;
import com.dorvevel.ingmobil.activity.accounts.time_deposit.TimeDepositAccountActivity;
import com.dorvevel.ingmobil.activity.accounts.AccountsActivity;
import com.dorvevel.ingmobil.activity.investments.depositrate.BankDepositRatesActivity;
import com.dorvevel.ingmobil.activity.investments.currencies.CurrencyRateListActivity;
import com.dorvevel.ingmobil.activity.calculation_tools.ConsumerLoanCalculatorPresenter;
import com.dorvevel.ingmobil.activity.investments.exchange.ExchangeActivity;
import com.dorvevel.ingmobil.activity.approval.ApprovalsPresenter;
import com.dorvevel.ingmobil.activity.approval.rules.ApprovalGroupsPresenter;
import com.dorvevel.ingmobil.activity.approval.rules.ApprovalRulesPresenter;
import com.dorvevel.ingmobil.activity.payment.bill.PaymentBillActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.investments.portfolio.PortfolioActivity;
import com.dorvevel.ingmobil.activity.cards.CardListActivity;
import com.dorvevel.ingmobil.activity.missing_stolen.MissingStolenCardListActivity;
import com.dorvevel.ingmobil.activity.my_page.expenditure_map.ExpenditureMapActivity;
import com.dorvevel.ingmobil.activity.my_page.quick_menu.AtmAutoPaymentPresenter;
import com.dorvevel.ingmobil.activity.my_page.quick_menu.PosPaymentLimitPresenter;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.activity.corp_loan.CorpLoanListActivity;
import com.dorvevel.ingmobil.activity.corp_loan.CorpLoanRepaymentListActivity;
import com.dorvevel.ingmobil.activity.payment.loan.LoanListActivity;
import com.dorvevel.ingmobil.activity.payment.loan.endless.EndlessLoanActivity;
import com.dorvevel.ingmobil.activity.payment.recorded.RecordedPaymentListActivity;
import com.dorvevel.ingmobil.activity.payment.topup.TopUpPaymentPresenter;
import com.dorvevel.ingmobil.activity.pos.PosListActivity;
import com.dorvevel.ingmobil.activity.kkb.KKBReportActivity;
import com.dorvevel.ingmobil.activity.corporateloan.application.CorporateLoanApplicationPresenter;
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.networking.model.camp.SessionRtAttribute;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;
import com.dorvevel.networking.model.response.loan.GetCustomerOrangeLimitResponse;
import com.dorvevel.networking.model.response.product.GetLoanListResponse;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;
import com.dorvevel.networking.model.response.unica.UnicaPostEventResponse;
import com.dorvevel.networking.model.sas.ApprovalType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener for every view wired in onCreateView, and as the post-event
 * listener handed to the presenter in trackOfferEvent; both post-event callbacks at the end do
 * nothing, so posting results are ignored.
 */
public final class DashboardFragment extends BaseFragment implements View.OnClickListener, UnicaPostEventListener {

    /**
     * Creates the fragment with no argument bundle; presenter and moneyTransferCallback stay null
     * until the caller assigns them, and presenter must be assigned before onCreateView runs or it
     * is never attached.
     */
    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    /**
     * Each collapsible menu area has a section container, an underline image, an arrow image and,
     * for most, a horizontal row; expandSection and collapseSection take them as one set, and
     * collapseOpenSections lists each set by hand, so a new section has to be added there as well.
     */
    private LinearLayout accountsSection;
    private ImageView quickMenuArrow;
    private ImageView eftArrow;
    private ImageView paymentArrow;
    private ImageView loansArrow;
    private ImageView investmentsArrow;
    private ImageView applicationsArrow;
    private ImageView corpInvestmentArrow;
    private ImageView accountsArrow;
    private ImageView quickMenuLine;
    private ImageView eftLine;
    private ImageView paymentLine;
    private ImageView loansLine;
    private ImageView investmentsLine;
    private ImageView applicationsLine;
    private ImageView corpInvestmentLine;
    private HorizontalScrollView quickMenuScroll;
    private HorizontalScrollView eftScroll;
    private HorizontalScrollView paymentScroll;
    private HorizontalScrollView loansScroll;
    private HorizontalScrollView investmentsScroll;
    private HorizontalScrollView applicationsScroll;
    private HorizontalScrollView corpInvestmentScroll;
    /**
     * Vertical scroller that expandSection scrolls after an expansion so the opened section lies
     * inside its visible window.
     */
    ScrollView scrollView;
    /**
     * hceLayout and hceHeaderLayout are bound only when the device reports NFC card emulation
     * support, so they stay null otherwise and expandSection checks both before animating them.
     */
    private View hceLayout;
    private HorizontalScrollView corpCreditScroll;
    /**
     * Public field; showOfferBanner returns early while it is null, which is the case before
     * onCreateView has bound it or when the session was not authorized.
     */
    public LinearLayout bannerLayout;
    private HorizontalScrollView creditScroll;
    private View corpLoanLayout;
    private View creditRow;
    /**
     * One of the rows that receives a share of the spare height in the layout listener; it is
     * bound in both corporate and retail sessions.
     */
    View creditItem;
    private View creditSection;
    private View creditHeader;
    private ImageView creditLine;
    private ImageView creditArrow;
    private ImageView bannerCloseButton;
    private ImageView quickMenuExpandImage;
    private ImageView orangeLimitImage;
    private ImageView accountsLine;
    private ImageView extraExpandImage;
    private TextView quickMenuHeader;
    private TextView eftHeader;
    private TextView paymentHeader;
    private TextView loansHeader;
    private TextView investmentsHeader;
    private TextView applicationsHeader;
    private TextView bannerText;
    private TextView personalLoanText;
    private TextView endlessLoanText;
    private TextView loanCalculatorText;
    private TextView contractsAndFormsText;
    /**
     * Offers last passed to showOfferBanner, kept even when the banner stays hidden; the banner
     * tap, its error fallback and trackOfferEvent all read the first element.
     */
    List<UnicaOfferModel> offers;
    /**
     * Interaction point from the last showOfferBanner call; trackOfferEvent posts nothing while it
     * is null.
     */
    private UnicaInteractionPoint interactionPoint;
    /**
     * Assigned from outside the fragment; onCreateView calls its onFragmentAttached after the
     * views are bound, and only when it was set before that call.
     */
    public RefreshManager presenter;
    /**
     * Invoked for the new money transfer entry once the masak and, for corporate sessions,
     * approval checks pass; the fragment never assigns it, so the host has to set it before that
     * entry can be tapped.
     */
    public ProceedListener moneyTransferCallback;
    private Context context;
    /**
     * Menu rows that the one-time layout listener in onCreateView grows by equal shares of the
     * spare height.
     */
    LinearLayout quickMenuItem;
    LinearLayout accountsItem;
    LinearLayout eftItem;
    LinearLayout paymentItem;
    LinearLayout loansItem;
    LinearLayout investmentsItem;
    LinearLayout orangeExtraItem;
    LinearLayout applicationsItem;
    LinearLayout assistantItem;
    private LinearLayout corpInvestmentItem;
    private LinearLayout chequesItem;
    private LinearLayout tradingAccountsItem;
    private LinearLayout posListItem;
    private LinearLayout quickMenuSection;
    private LinearLayout eftSection;
    private LinearLayout paymentSection;
    private LinearLayout loansSection;
    private LinearLayout investmentsSection;
    private LinearLayout applicationsSection;
    private LinearLayout corpInvestmentSection;
    private LinearLayout corporateDashboardLayout;
    private LinearLayout hceHeaderLayout;
    /**
     * Set only by a successful orange limit response, so a failed or still-pending request leaves
     * it false and the next section tap asks again.
     */
    private boolean orangeLimitLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caches the hosting activity as a Context at creation time.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned here already holds the dashboard layout's ids, since every lookup
        // below reads from it.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Without an authorized session nothing is bound and no listener is registered, so onClick
        // and the section methods never run for this view; the presenter is still attached below.
        if (isAuthorized()) {

            final TextView lastLogin = (TextView) view.findViewById(R.id.lastLogin);
            // The last-login label keeps its layout text when the session note is null; the two
            // placeholder values compared here are shown as a dash and any other note is shown
            // verbatim.
            if (getAppSession().transactionNote != null) {
                if (getAppSession().transactionNote.equals("01.01.0001") || getAppSession().transactionNote.equals("null")) {
                    lastLogin.setText("-");
                } else {
                    lastLogin.setText(getAppSession().transactionNote);
                }
            }

            quickMenuHeader = (TextView) view.findViewById(R.id.quickMenuHeader);
            eftHeader = (TextView) view.findViewById(R.id.eftHeader);
            paymentHeader = (TextView) view.findViewById(R.id.paymentHeader);
            loansHeader = (TextView) view.findViewById(R.id.loansHeader);
            investmentsHeader = (TextView) view.findViewById(R.id.investmentsHeader);
            contractsAndFormsText = (TextView) view.findViewById(R.id.contractsAndFormsText);
            applicationsHeader = (TextView) view.findViewById(R.id.applicationsHeader);

            //quick menu
            final RelativeLayout quickMenu = (RelativeLayout) view.findViewById(R.id.quickMenu);
            quickMenuItem = (LinearLayout) view.findViewById(R.id.quickMenuItem);
            quickMenuSection = (LinearLayout) view.findViewById(R.id.quickMenuSection);
            final TextView kartLimit = (TextView) view.findViewById(R.id.kartLimit);
            final TextView posLimit = (TextView) view.findViewById(R.id.posLimit);

            // The getAppSession result is discarded; visibility comes from the static UserSession
            // flag, which the layout listener below checks again before giving the quick menu row
            // its share.
            getAppSession();
            if (UserSession.isQuickMenuShown()) {
                quickMenu.setVisibility(View.VISIBLE);
            } else {
                quickMenu.setVisibility(View.GONE);
            }

            //eft
            accountsItem = (LinearLayout) view.findViewById(R.id.accountsItem);
            final RelativeLayout eftRowLayout = (RelativeLayout) view.findViewById(R.id.eftRowLayout);
            eftItem = (LinearLayout) view.findViewById(R.id.eftItem);
            eftSection = (LinearLayout) view.findViewById(R.id.eftSection);
            final TextView moneyTransfer = (TextView) view.findViewById(R.id.moneyTransfer);
            final TextView eft = (TextView) view.findViewById(R.id.eft);
            final TextView transactionsList = (TextView) view.findViewById(R.id.transactionsList);

            //payment
            final RelativeLayout paymentLayout = (RelativeLayout) view.findViewById(R.id.paymentLayout);
            paymentItem = (LinearLayout) view.findViewById(R.id.paymentItem);
            paymentSection = (LinearLayout) view.findViewById(R.id.paymentSection);
            quickMenuArrow = (ImageView) view.findViewById(R.id.quickMenuArrow);
            eftArrow = (ImageView) view.findViewById(R.id.eftArrow);
            paymentArrow = (ImageView) view.findViewById(R.id.paymentArrow);
            loansArrow = (ImageView) view.findViewById(R.id.loansArrow);
            investmentsArrow = (ImageView) view.findViewById(R.id.investmentsArrow);
            applicationsArrow = (ImageView) view.findViewById(R.id.applicationsArrow);
            corpInvestmentArrow = (ImageView) view.findViewById(R.id.corpInvestmentArrow);
            quickMenuScroll = (HorizontalScrollView) view.findViewById(R.id.quickMenuScroll);
            eftScroll = (HorizontalScrollView) view.findViewById(R.id.eftScroll);
            paymentScroll = (HorizontalScrollView) view.findViewById(R.id.paymentScroll);
            loansScroll = (HorizontalScrollView) view.findViewById(R.id.loansScroll);
            investmentsScroll = (HorizontalScrollView) view.findViewById(R.id.investmentsScroll);
            applicationsScroll = (HorizontalScrollView) view.findViewById(R.id.applicationsScroll);
            corpInvestmentScroll = (HorizontalScrollView) view.findViewById(R.id.corpInvestmentScroll);
            scrollView = (ScrollView) view.findViewById(R.id.dashboardScrollView);
            quickMenuLine = (ImageView) view.findViewById(R.id.quickMenuLine);
            eftLine = (ImageView) view.findViewById(R.id.eftLine);
            paymentLine = (ImageView) view.findViewById(R.id.paymentLine);
            loansLine = (ImageView) view.findViewById(R.id.loansLine);
            investmentsLine = (ImageView) view.findViewById(R.id.investmentsLine);
            applicationsLine = (ImageView) view.findViewById(R.id.applicationsLine);
            corpInvestmentLine = (ImageView) view.findViewById(R.id.corpInvestmentLine);
            quickMenuExpandImage = (ImageView) view.findViewById(R.id.quickMenuExpandImage);
            orangeLimitImage = (ImageView) view.findViewById(R.id.orangeLimitImage);

            final RelativeLayout accountsLayout = (RelativeLayout) view.findViewById(R.id.accountsLayout);
            accountsSection = (LinearLayout) view.findViewById(R.id.accountsSection);
            accountsLine = (ImageView) view.findViewById(R.id.accountsLine);
            extraExpandImage = (ImageView) view.findViewById(R.id.extraExpandImage);
            loanCalculatorText = (TextView) view.findViewById(R.id.loanCalculatorText);
            accountsArrow = (ImageView) view.findViewById(R.id.accountsArrow);
            final RelativeLayout investmentsLayout = (RelativeLayout) view.findViewById(R.id.investmentsLayout);
            investmentsItem = (LinearLayout) view.findViewById(R.id.investmentsItem);
            investmentsSection = (LinearLayout) view.findViewById(R.id.investmentsSection);
            tradingAccountsItem = (LinearLayout) view.findViewById(R.id.tradingAccountsItem);
            final RelativeLayout exchangeBuySellLayout = (RelativeLayout) view.findViewById(R.id.exchangeBuySellLayout);

            orangeExtraItem = (LinearLayout) view.findViewById(R.id.orangeExtraItem);
            assistantItem = (LinearLayout) view.findViewById(R.id.assistantItem);
            final TextView transactionsTextView = (TextView) view.findViewById(R.id.transactionsTextView);
            final TextView depositRatesTextView = (TextView) view.findViewById(R.id.depositRatesTextView);
            final TextView currencyRatesTextView = (TextView) view.findViewById(R.id.currencyRatesTextView);
            final TextView tradingAccountsTextView = (TextView) view.findViewById(R.id.tradingAccountsTextView);
            final TextView orderTradingTextView = (TextView) view.findViewById(R.id.orderTradingTextView);
            final TextView atmTextView = (TextView) view.findViewById(R.id.atmTextView);
            final TextView contractsTextView = (TextView) view.findViewById(R.id.contractsTextView);

            final RelativeLayout loansLayout = (RelativeLayout) view.findViewById(R.id.loansLayout);
            loansItem = (LinearLayout) view.findViewById(R.id.loansItem);
            loansSection = (LinearLayout) view.findViewById(R.id.loansSection);
            final TextView myLoansTextView = (TextView) view.findViewById(R.id.myLoansTextView);
            final TextView paymentList = (TextView) view.findViewById(R.id.paymentList);
            final TextView orderPaymentTextView = (TextView) view.findViewById(R.id.orderPaymentTextView);
            final TextView reloadPhoneTextView = (TextView) view.findViewById(R.id.reloadPhoneTextView);
            final TextView orderListTextView = (TextView) view.findViewById(R.id.orderListTextView);
            final LinearLayout orderListLayout = (LinearLayout) view.findViewById(R.id.orderListLayout);
            final ImageView orderListRow = (ImageView) view.findViewById(R.id.orderListRow);
            final TextView orderListHeaderText = (TextView) view.findViewById(R.id.orderListHeaderText);
            final View lastSeparator = view.findViewById(R.id.lastSeparator);

            applicationsItem = (LinearLayout) view.findViewById(R.id.applicationsItem);
            applicationsSection = (LinearLayout) view.findViewById(R.id.applicationsSection);
            final TextView cardsTextView = (TextView) view.findViewById(R.id.cardsTextView);
            final TextView forecastTextView = (TextView) view.findViewById(R.id.forecastTextView);
            final TextView cardPaymentsTextView = (TextView) view.findViewById(R.id.cardPaymentsTextView);
            final TextView cashAdvanceTextView = (TextView) view.findViewById(R.id.cashAdvanceTextView);
            final TextView cardTransferTextView = (TextView) view.findViewById(R.id.cardTransferTextView);
            final TextView criminalRecordTextView = (TextView) view.findViewById(R.id.criminalRecordTextView);
            final TextView expenseTrackingTextView = (TextView) view.findViewById(R.id.expenseTrackingTextView);
            final TextView otherTextView = (TextView) view.findViewById(R.id.otherTextView);

            chequesItem = (LinearLayout) view.findViewById(R.id.chequesItem);

            final RelativeLayout applicationsLayout = (RelativeLayout) view.findViewById(R.id.applicationsLayout);
            final TextView supportAccountTextView = (TextView) view.findViewById(R.id.supportAccountTextView);
            final TextView orderSupportInstallmentTextView = (TextView) view.findViewById(R.id.orderSupportInstallmentTextView);
            final TextView kkbTextView = (TextView) view.findViewById(R.id.kkbTextView);
            final TextView newMoneyTransfer = (TextView) view.findViewById(R.id.newMoneyTransfer);
            final TextView timelineLoanTextView = (TextView) view.findViewById(R.id.timelineLoanTextView);
            final TextView consumerLoanTextView = (TextView) view.findViewById(R.id.consumerLoanTextView);
            final TextView pegasusPremiumTextView = (TextView) view.findViewById(R.id.pegasusPremiumTextView);
            final TextView pegasusClassicTextView = (TextView) view.findViewById(R.id.pegasusClassicTextView);
            final TextView turunculuTextView = (TextView) view.findViewById(R.id.turunculuTextView);
            final TextView debitCardTextView = (TextView) view.findViewById(R.id.debitCardTextView);
            final TextView timeDepositAccountTextView = (TextView) view.findViewById(R.id.timeDepositAccountTextView);
            final TextView appTextView = (TextView) view.findViewById(R.id.appTextView);

            final RelativeLayout corpInvestmentLayout = (RelativeLayout) view.findViewById(R.id.corpInvestmentLayout);
            corpInvestmentItem = (LinearLayout) view.findViewById(R.id.corpInvestmentItem);
            corpInvestmentSection = (LinearLayout) view.findViewById(R.id.corpInvestmentSection);
            final TextView approvalsTextView = (TextView) view.findViewById(R.id.approvalsTextView);
            final TextView approvalSummaryTextView = (TextView) view.findViewById(R.id.approvalSummaryTextView);
            final TextView approvalGroupsTextView = (TextView) view.findViewById(R.id.approvalGroupsTextView);
            posListItem = (LinearLayout) view.findViewById(R.id.posListItem);
            corporateDashboardLayout = (LinearLayout) view.findViewById(R.id.corporateDashboardLayout);

            creditRow = view.findViewById(R.id.creditRow);
            corpLoanLayout = view.findViewById(R.id.corpLoanLayout);
            corpCreditScroll = (HorizontalScrollView) view.findViewById(R.id.corpCreditScroll);
            creditScroll = (HorizontalScrollView) view.findViewById(R.id.creditScroll);
            creditItem = view.findViewById(R.id.creditItem);
            creditHeader = view.findViewById(R.id.creditHeader);
            creditSection = view.findViewById(R.id.creditSection);
            creditLine = (ImageView) view.findViewById(R.id.creditLine);
            creditArrow = (ImageView) view.findViewById(R.id.creditArrow);
            final TextView corpLoanTextView = (TextView) view.findViewById(R.id.corpLoanTextView);
            final TextView corpLoanApplicationTextView = (TextView) view.findViewById(R.id.corpLoanApplicationTextView);
            personalLoanText = (TextView) view.findViewById(R.id.personalLoanText);
            endlessLoanText = (TextView) view.findViewById(R.id.endlessLoanText);
            bannerLayout = (LinearLayout) view.findViewById(R.id.bannerLayout);
            bannerCloseButton = (ImageView) view.findViewById(R.id.bannerCloseButton);
            bannerText = (TextView) view.findViewById(R.id.bannerText);


            // Corporate sessions hide retail-only entries and center the corporate layouts; retail
            // sessions instead hide the corporate-only rows in the else branch.
            if (INGApplication.getInstance().isCorp) {

                timelineLoanTextView.setVisibility(View.GONE);
                view.findViewById(R.id.dash_09b6).setVisibility(View.VISIBLE);
                consumerLoanTextView.setVisibility(View.GONE);
                view.findViewById(R.id.dash_02e3).setVisibility(View.GONE);
                exchangeBuySellLayout.setVisibility(View.GONE);
                contractsTextView.setVisibility(View.GONE);
                view.findViewById(R.id.dash_0311).setVisibility(View.GONE);

                // Only when failedAttempts equals 14 does a corporate session get the applications
                // area with the corporate loan application and my loans entries; every other value
                // hides them together with the related separators.
                if (INGApplication.getInstance().appSession.failedAttempts == 14) {
                    applicationsLayout.setVisibility(View.VISIBLE);
                    corpLoanApplicationTextView.setVisibility(View.VISIBLE);
                    myLoansTextView.setVisibility(View.VISIBLE);
                    // A wrap-width, full-height layout centered by gravity replaces the existing
                    // params of dash_0366; FrameLayout params are built, so that view's parent is
                    // expected to honor FrameLayout gravity.
                    FrameLayout.LayoutParams balanceLayoutParams =
                            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    balanceLayoutParams.gravity = Gravity.CENTER;
                    view.findViewById(R.id.dash_0366).setLayoutParams(balanceLayoutParams);
                    orderSupportInstallmentTextView.setVisibility(View.GONE);
                    debitCardTextView.setVisibility(View.GONE);
                    pegasusPremiumTextView.setVisibility(View.GONE);
                    pegasusClassicTextView.setVisibility(View.GONE);
                    turunculuTextView.setVisibility(View.GONE);
                    appTextView.setVisibility(View.GONE);
                    timeDepositAccountTextView.setVisibility(View.GONE);
                    timelineLoanTextView.setVisibility(View.GONE);
                    supportAccountTextView.setVisibility(View.GONE);
                    kkbTextView.setVisibility(View.GONE);
                    view.findViewById(R.id.dash_02e3).setVisibility(View.GONE);
                    view.findViewById(R.id.dash_031f).setVisibility(View.GONE);
                    view.findViewById(R.id.dash_031e).setVisibility(View.GONE);
                    view.findViewById(R.id.dash_0279).setVisibility(View.GONE);
                    view.findViewById(R.id.dash_09cf).setVisibility(View.GONE);
                    view.findViewById(R.id.dash_02c0).setVisibility(View.GONE);
                    view.findViewById(R.id.dash_08e5).setVisibility(View.GONE);
                    view.findViewById(R.id.dash_02ef).setVisibility(View.GONE);
                    view.findViewById(R.id.dash_0ac7).setVisibility(View.GONE);
                    view.findViewById(R.id.dash_0b68).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.dash_02f7).setVisibility(View.GONE);
                } else {
                    corpLoanApplicationTextView.setVisibility(View.GONE);
                    view.findViewById(R.id.dash_0296).setVisibility(View.GONE);
                    applicationsLayout.setVisibility(View.GONE);
                    myLoansTextView.setVisibility(View.GONE);
                    view.findViewById(R.id.dash_09b6).setVisibility(View.GONE);
                    view.findViewById(R.id.dash_0b68).setVisibility(View.GONE);
                }
                view.findViewById(R.id.dash_095c).setVisibility(View.GONE);

                // The cast requires corporateDashboardLayout's parent to hand out FrameLayout
                // params; another parent type would throw ClassCastException here.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) corporateDashboardLayout.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                corporateDashboardLayout.setLayoutParams(layoutParams);

                orderListLayout.setVisibility(View.GONE);
                orderListRow.setVisibility(View.GONE);
                orangeExtraItem.setVisibility(View.GONE);
                view.findViewById(R.id.dash_04cc).setVisibility(View.GONE);

                View imageAccountsLine = view.findViewById(R.id.imageAccountsLine);

                // Same FrameLayout requirement as above; the accounts underline is centered
                // horizontally for corporate sessions.
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) imageAccountsLine.getLayoutParams();
                layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
                imageAccountsLine.setLayoutParams(layoutParams2);
                tradingAccountsItem.setVisibility(View.GONE);
                view.findViewById(R.id.dash_0352).setVisibility(View.GONE);
                depositRatesTextView.setVisibility(View.GONE);
                view.findViewById(R.id.dash_0295).setVisibility(View.GONE);
                contractsAndFormsText.setVisibility(View.GONE);
                orderListHeaderText.setVisibility(View.GONE);
                lastSeparator.setVisibility(View.GONE);
                creditScroll.setVisibility(View.GONE);
                accountsLayout.setVisibility(View.GONE);
                view.findViewById(R.id.dash_0b50).setVisibility(View.GONE);
            } else {
                corpInvestmentItem.setVisibility(View.GONE);
                posListItem.setVisibility(View.GONE);
                chequesItem.setVisibility(View.GONE);

                view.findViewById(R.id.dash_0b69).setVisibility(View.GONE);
                view.findViewById(R.id.dash_0b6a).setVisibility(View.GONE);
                view.findViewById(R.id.dash_0b68).setVisibility(View.GONE);
                corpCreditScroll.setVisibility(View.GONE);
                creditRow.setVisibility(View.GONE);
                view.findViewById(R.id.corpLoanLayout).setVisibility(View.GONE);
            }

            // Runs after the session branches, so any view it hides stays hidden whatever those
            // branches set; the result is that these entries appear only for a Turkish locale.
            if (!LocaleUtils.isTurkish()) {
                consumerLoanTextView.setVisibility(View.GONE);
                pegasusClassicTextView.setVisibility(View.GONE);
                pegasusPremiumTextView.setVisibility(View.GONE);
                turunculuTextView.setVisibility(View.GONE);
                timelineLoanTextView.setVisibility(View.GONE);
                appTextView.setVisibility(View.GONE);
                orderTradingTextView.setVisibility(View.GONE);
                atmTextView.setVisibility(View.GONE);
                contractsAndFormsText.setVisibility(View.GONE);
                contractsTextView.setVisibility(View.GONE);
                view.findViewById(R.id.dash_02e3).setVisibility(View.GONE);
                view.findViewById(R.id.dash_031f).setVisibility(View.GONE);
                view.findViewById(R.id.dash_031e).setVisibility(View.GONE);
                view.findViewById(R.id.dash_0279).setVisibility(View.GONE);
                view.findViewById(R.id.dash_02ef).setVisibility(View.GONE);
                view.findViewById(R.id.dash_09cf).setVisibility(View.GONE);
                view.findViewById(R.id.dash_02dc).setVisibility(View.GONE);
                view.findViewById(R.id.dash_02f1).setVisibility(View.GONE);
                view.findViewById(R.id.dash_0295).setVisibility(View.GONE);
                quickMenuExpandImage.setVisibility(View.GONE);
                personalLoanText.setVisibility(View.GONE);
                extraExpandImage.setVisibility(View.GONE);
                loanCalculatorText.setVisibility(View.GONE);
                view.findViewById(R.id.dash_0311).setVisibility(View.GONE);
            }

            // Every tappable view routes to onClick; views hidden above stay registered, but a
            // GONE view receives no taps.
            quickMenu.setOnClickListener(this);
            kartLimit.setOnClickListener(this);
            posLimit.setOnClickListener(this);

            accountsItem.setOnClickListener(this);
            eftRowLayout.setOnClickListener(this);
            transactionsList.setOnClickListener(this);
            moneyTransfer.setOnClickListener(this);
            eft.setOnClickListener(this);

            paymentLayout.setOnClickListener(this);
            cardsTextView.setOnClickListener(this);
            forecastTextView.setOnClickListener(this);
            cardPaymentsTextView.setOnClickListener(this);
            cashAdvanceTextView.setOnClickListener(this);
            cardTransferTextView.setOnClickListener(this);
            criminalRecordTextView.setOnClickListener(this);
            expenseTrackingTextView.setOnClickListener(this);
            otherTextView.setOnClickListener(this);

            accountsLayout.setOnClickListener(this);
            loansLayout.setOnClickListener(this);
            myLoansTextView.setOnClickListener(this);
            paymentList.setOnClickListener(this);
            orderPaymentTextView.setOnClickListener(this);
            reloadPhoneTextView.setOnClickListener(this);
            orderListTextView.setOnClickListener(this);
            orderListHeaderText.setOnClickListener(this);

            investmentsLayout.setOnClickListener(this);
            transactionsTextView.setOnClickListener(this);
            orderTradingTextView.setOnClickListener(this);
            contractsTextView.setOnClickListener(this);
            atmTextView.setOnClickListener(this);
            tradingAccountsTextView.setOnClickListener(this);
            currencyRatesTextView.setOnClickListener(this);
            depositRatesTextView.setOnClickListener(this);

            contractsAndFormsText.setOnClickListener(this);
            view.findViewById(R.id.dash_060b).setOnClickListener(this);
            loanCalculatorText.setOnClickListener(this);
            endlessLoanText.setOnClickListener(this);
            personalLoanText.setOnClickListener(this);
            orangeExtraItem.setOnClickListener(this);
            applicationsLayout.setOnClickListener(this);
            supportAccountTextView.setOnClickListener(this);
            orderSupportInstallmentTextView.setOnClickListener(this);
            kkbTextView.setOnClickListener(this);
            newMoneyTransfer.setOnClickListener(this);
            timelineLoanTextView.setOnClickListener(this);
            consumerLoanTextView.setOnClickListener(this);
            pegasusPremiumTextView.setOnClickListener(this);
            pegasusClassicTextView.setOnClickListener(this);
            turunculuTextView.setOnClickListener(this);
            debitCardTextView.setOnClickListener(this);
            timeDepositAccountTextView.setOnClickListener(this);
            appTextView.setOnClickListener(this);
            assistantItem.setOnClickListener(this);
            chequesItem.setOnClickListener(this);

            corpInvestmentLayout.setOnClickListener(this);
            approvalsTextView.setOnClickListener(this);
            approvalSummaryTextView.setOnClickListener(this);
            approvalGroupsTextView.setOnClickListener(this);
            posListItem.setOnClickListener(this);
            creditRow.setOnClickListener(this);
            corpLoanTextView.setOnClickListener(this);
            corpLoanApplicationTextView.setOnClickListener(this);
            bannerCloseButton.setOnClickListener(this);
            bannerLayout.setOnClickListener(this);

            final ImageView contentImage1 = (ImageView) view.findViewById(R.id.contentImage1);
            final ImageView contentImage2 = (ImageView) view.findViewById(R.id.contentImage2);
            final ImageView imageMarketing1 = (ImageView) view.findViewById(R.id.imageMarketing1);
            final ImageView imageMarketing2 = (ImageView) view.findViewById(R.id.imageMarketing2);

            // On a compact screen the four decorative images are removed, which frees vertical
            // space before the listener below measures the gap.
            if (AmountFormatter2.isCompactScreen(getContext())) {
                contentImage1.setVisibility(View.GONE);
                contentImage2.setVisibility(View.GONE);
                imageMarketing1.setVisibility(View.GONE);
                imageMarketing2.setVisibility(View.GONE);
            }

            // spreads the free vertical space over the menu items once the layout is measured
            final View contentView = view;
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // contentHeight is the whole fragment view's measured height and
                            // v2Height the menu content's; their difference is the unused height.
                            int contentHeight = contentView.getMeasuredHeight();

                            View v = contentView.findViewById(R.id.dashboardMenuContent);

                            int v2Height = v.getMeasuredHeight();
                            int heightDifference = contentHeight - v2Height;
                            // Each row gains an integer ninth of the gap; for example a 1800 px
                            // view with 1530 px of menu gives 270, so each row grows by 30 px, and
                            // a gap of 275 also gives 30 per row with the remaining 5 px unused.
                            if (heightDifference > 0) {
                                getAppSession();
                                // The quick menu row takes a share only while it is shown; with it
                                // shown ten rows each take a ninth.
                                if (UserSession.isQuickMenuShown()) {
                                    ViewGroup.LayoutParams layoutParams = quickMenuItem.getLayoutParams();
                                    layoutParams.height += heightDifference / 9;
                                    quickMenuItem.setLayoutParams(layoutParams);
                                }
                                ViewGroup.LayoutParams layoutParams = accountsItem.getLayoutParams();
                                layoutParams.height += heightDifference / 9;
                                accountsItem.setLayoutParams(layoutParams);

                                layoutParams = eftItem.getLayoutParams();
                                layoutParams.height += heightDifference / 9;
                                eftItem.setLayoutParams(layoutParams);

                                layoutParams = applicationsItem.getLayoutParams();
                                layoutParams.height += heightDifference / 9;
                                applicationsItem.setLayoutParams(layoutParams);

                                layoutParams = paymentItem.getLayoutParams();
                                layoutParams.height += heightDifference / 9;
                                paymentItem.setLayoutParams(layoutParams);

                                layoutParams = loansItem.getLayoutParams();
                                layoutParams.height += heightDifference / 9;
                                loansItem.setLayoutParams(layoutParams);

                                layoutParams = investmentsItem.getLayoutParams();
                                layoutParams.height += heightDifference / 9;
                                investmentsItem.setLayoutParams(layoutParams);

                                layoutParams = orangeExtraItem.getLayoutParams();
                                layoutParams.height += heightDifference / 9;
                                orangeExtraItem.setLayoutParams(layoutParams);

                                layoutParams = assistantItem.getLayoutParams();
                                layoutParams.height += heightDifference / 9;
                                assistantItem.setLayoutParams(layoutParams);

                                layoutParams = creditItem.getLayoutParams();
                                layoutParams.height += heightDifference / 9;
                                creditItem.setLayoutParams(layoutParams);
                            }

                            // Removing the listener after the first pass makes the growth happen
                            // once; each setLayoutParams requests another layout, and a listener
                            // left in place would add the share again on every pass.
                            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
            );

            // hasNfcHce gates all card emulation setup, including binding hceLayout and
            // hceHeaderLayout.
            if (AmountFormatter2.hasNfcHce(getContext())) {
                HceManager hceManager = INGApplication.getInstance().hceManager;
                // A default card saved in preferences is activated each time the view is created;
                // when the stored value equals the default argument, activation is skipped.
                String activeHceCard = INGApplication.getInstance().storage.preferences.getString("KEY_DEFAULT_HCE_CARD", "");
                if (!activeHceCard.equals("")) {
                    hceManager.activateCard(activeHceCard);
                }
                hceLayout = view.findViewById(R.id.hceLayout);
                hceHeaderLayout = (LinearLayout) view.findViewById(R.id.hceHeaderLayout);
                // The header opens the card list screen through its own listener rather than
                // through onClick.
                hceHeaderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), HceCardListActivity.class));
                    }
                });
            }

            // Registered outside the NFC block, so this entry is wired for every authorized
            // session.
            TextView expenseTrackingTextButton = (TextView) view.findViewById(R.id.expenseTrackingTextButton);
            expenseTrackingTextButton.setOnClickListener(this);

        }


        // Attaching after binding lets the presenter call showOfferBanner and find bannerLayout
        // and bannerText already set; a presenter assigned after onCreateView is not attached
        // here.
        if (presenter != null) {
            presenter.onFragmentAttached(this);
        }
        return view;
    }

    /**
     * Opens section v from 1 px to a fixed height while fading it in, then scrolls it into view;
     * alongside, the arrow rotates from -90 to 0 degrees, the row layout fades in and the
     * underline grows from its left edge. Callers pass the four views of one section set.
     */
    private void expandSection(final View v, ImageView line, HorizontalScrollView layout, ImageView arrow) {
        float dashboardShortcutButtonHeight;
        // The taller height with the card emulation banner applies only to the payment section in
        // a retail session on an NFC card emulation device whose xid is updated, and only when
        // emulation is activated in storage or the session's hceButtonVisible flag is set.
        boolean isHceBannerVisible = (AmountFormatter2.hasNfcHce(getContext())
                && v.getId() == R.id.paymentSection
                && !INGApplication.getInstance().isCorp
                && (getAppSession().isXidUpdated() && (INGApplication.getInstance().storage.isHceActivated() || getAppSession().hceButtonVisible)));
        if (!isHceBannerVisible) {
            StringBuilder logMessage = new StringBuilder()
                    .append("Hce support: ").append(AmountFormatter2.hasNfcHce(getContext()))
                    .append("Xid updated: ").append(getAppSession().isXidUpdated())
                    .append("Hce activated: ").append(INGApplication.getInstance().storage.isHceActivated())
                    .append("Hce button visible: ").append(getAppSession().hceButtonVisible);
            ErrorLogger.logInfo();
        }
        // The target height is 190 dp with the banner and 140 dp without, converted to pixels; at
        // density 3 these are 570 and 420 px.
        if (isHceBannerVisible) {
            dashboardShortcutButtonHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 190, getActivity().getResources().getDisplayMetrics());
        } else {
            dashboardShortcutButtonHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, getActivity().getResources().getDisplayMetrics());
        }
        // Setting the height to 1 px before the view becomes VISIBLE makes it start nearly closed;
        // the animation then raises it to the target.
        v.getLayoutParams().height = 1;


        v.setVisibility(View.VISIBLE);

        final float targetHeight = dashboardShortcutButtonHeight;

        // Each frame sets the height to targetHeight times the interpolated fraction and the alpha
        // to that fraction, so at fraction 0.5 with a 420 px target the section is 210 px tall and
        // half transparent; requestLayout makes the parent re-measure around the new height.
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = Math.round(targetHeight * interpolatedTime);
                v.setAlpha(1.0f * interpolatedTime);
                v.requestLayout();
            }

            // Reporting changed bounds tells the framework that this animation alters the view's
            // size and not only its drawing.
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // The duration is two ms per dp of target height: 420 px at density 3 is 140 dp, giving
        // 280 ms, and 570 px gives 190 dp and 380 ms.
        final int duration = (int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density) * 2;
        a.setDuration(duration);
        // Decelerating interpolation makes the section open fast and settle slowly.
        a.setInterpolator(getActivity(), android.R.anim.decelerate_interpolator);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // scroll the expanded section into view
                v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        // The listener runs once per expansion; removeOnGlobalLayoutListener
                        // exists from API 16, and older releases use the deprecated
                        // removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        Rect hitRect = new Rect();
                        Rect bounds = new Rect();
                        int[] loc = {0, 0};
                        int[] loc2 = {0, 0};

                        // hitRect is v's frame in its parent, bounds the scroll view's drawing
                        // rect including its scroll offset, loc v's on-screen position and loc2
                        // the scroll view's position in the window.
                        v.getHitRect(hitRect);
                        scrollView.getDrawingRect(bounds);

                        v.getLocationOnScreen(loc);
                        scrollView.getLocationInWindow(loc2);

                        // viewHeight minus the scroll offset is the scroll view's bottom edge in
                        // window terms; viewBottom adds v's frame bottom to its top.
                        final int viewHeight = bounds.bottom + loc2[1];
                        final int viewTop = loc[1];
                        final int viewBottom = viewTop + hitRect.bottom;

                        // When v starts above the scroll view's top, the scroll moves up by the
                        // difference; with the scroll view at 200, scrollY 300 and v at 150, it
                        // scrolls to 300 - 200 + 150 = 250.
                        if (viewTop < loc2[1]) {
                            scrollView.smoothScrollTo(0, (scrollView.getScrollY() - loc2[1] + viewTop));
                        } else if (viewHeight - scrollView.getScrollY() - viewBottom < 0) {
                            int scrollTo = scrollView.getScrollY() + ((viewHeight - scrollView.getScrollY() - viewBottom) * -1);
                            scrollView.smoothScrollTo(0, scrollTo);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The height animation runs on v itself; the row layout is made VISIBLE and faded
        // separately, so its content appears while the section grows.
        v.startAnimation(a);
        layout.setVisibility(View.VISIBLE);
        // Rotates the arrow about its center from -90 to 0 degrees over 400 ms; fillAfter keeps
        // the final angle after the animation ends, and collapseSection later reverses it.
        RotateAnimation animR = new RotateAnimation(-90, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animR.setDuration(400);
        animR.setFillAfter(true);
        arrow.startAnimation(animR);
        // Fades the row from transparent to opaque over 600 ms and keeps the opaque end state.
        AlphaAnimation animR2 = new AlphaAnimation(0, 1);
        animR2.setDuration(600);
        animR2.setFillAfter(true);
        layout.startAnimation(animR2);

        // Both banner views must have been bound in onCreateView, which happens only on NFC card
        // emulation devices.
        if (isHceBannerVisible && hceHeaderLayout != null && hceLayout != null) {
            hceHeaderLayout.setVisibility(View.VISIBLE);
            hceLayout.setVisibility(View.VISIBLE);
            // animR2 is the same instance already started on the row layout, so raising its
            // duration to 750 ms also lengthens the row's fade; the two banner views then share
            // that one animation.
            animR2.setDuration(750);
            hceHeaderLayout.startAnimation(animR2);
            hceLayout.startAnimation(animR2);
        }
        // Scales the underline horizontally from 0 to full width with its height fixed; with no
        // pivot given it grows from its left edge over 300 ms.
        ScaleAnimation anim = new ScaleAnimation(0, 1, 1, 1);
        anim.setDuration(300);
        anim.setFillAfter(true);
        anim.setInterpolator(getActivity(), android.R.anim.decelerate_interpolator);
        line.startAnimation(anim);


    }

    /**
     * Closes section v from its current height to 0 and then hides it, while the arrow rotates
     * back to -90 degrees and the underline shrinks toward its left edge. No row layout is passed,
     * so the row's visibility stays as it was.
     */
    private void collapseSection(final View v, ImageView line, ImageView arrow) {
        // The starting height is read from the layout params, so after expandSection it is the
        // pixel target that expansion set.
        final int initialHeight = v.getLayoutParams().height;

        // The view is kept VISIBLE during the animation and turns GONE only on the final frame,
        // which means a caller checking visibility right after this call still sees VISIBLE.
        v.setVisibility(View.VISIBLE);

        // Same two-ms-per-dp rule as expandSection: a 420 px section at density 3 closes in 280
        // ms.
        final int duration = (int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density) * 2;
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Height falls with the interpolated fraction; at 0.75 a 420 px section is
                // round(420 * 0.25) = 105 px tall.
                v.getLayoutParams().height = Math.round(initialHeight * (1.0f - interpolatedTime));
                // Only the frame with fraction exactly 1 hides the view, and the visibility check
                // keeps that from repeating; the height then stays at 0 until expandSection resets
                // it to 1 px.
                if (interpolatedTime == 1 && v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                }
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(duration);
        // Accelerating interpolation starts the close slowly and finishes fast, the reverse of the
        // expansion.
        a.setInterpolator(getActivity(), android.R.anim.accelerate_interpolator);
        v.startAnimation(a);

        // Rotates the arrow from 0 to -90 degrees about its center over 400 ms and keeps that
        // angle.
        RotateAnimation animR = new RotateAnimation(0, -90, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animR.setDuration(400);
        animR.setFillAfter(true);
        arrow.startAnimation(animR);

        // Shrinks the underline width from full to 0 over 300 ms and keeps the collapsed state.
        ScaleAnimation anim = new ScaleAnimation(1, 0, 1, 1);
        anim.setDuration(300);
        anim.setFillAfter(true);
        anim.setInterpolator(getActivity(), android.R.anim.accelerate_interpolator);
        line.startAnimation(anim);
    }

    /**
     * Starts a collapse for every section whose container is VISIBLE, including the one the
     * current tap targets; since collapseSection leaves the container VISIBLE until its last
     * frame, the caller's following visibility check still takes the collapse branch for a section
     * that was already open.
     */
    private void collapseOpenSections() {
        if (quickMenuSection.getVisibility() == View.VISIBLE) collapseSection(quickMenuSection, quickMenuLine, quickMenuArrow);
        if (eftSection.getVisibility() == View.VISIBLE) collapseSection(eftSection, eftLine, eftArrow);
        if (paymentSection.getVisibility() == View.VISIBLE) collapseSection(paymentSection, paymentLine, paymentArrow);
        if (loansSection.getVisibility() == View.VISIBLE) collapseSection(loansSection, loansLine, loansArrow);
        if (investmentsSection.getVisibility() == View.VISIBLE) collapseSection(investmentsSection, investmentsLine, investmentsArrow);
        if (applicationsSection.getVisibility() == View.VISIBLE) collapseSection(applicationsSection, applicationsLine, applicationsArrow);
        if (corpInvestmentSection.getVisibility() == View.VISIBLE) collapseSection(corpInvestmentSection, corpInvestmentLine, corpInvestmentArrow);
        if (creditSection.getVisibility() == View.VISIBLE) collapseSection(creditSection, creditLine, creditArrow);
        if (accountsSection.getVisibility() == View.VISIBLE) collapseSection(accountsSection, accountsLine, accountsArrow);
    }

    /**
     * Dispatches on the tapped view's id: section headers toggle their section, and entries either
     * fill intent for the shared startActivity at the end or start their screen directly and leave
     * intent null.
     */
    @Override
    public void onClick(View v) {
        // Stays null when a case starts its own screen, toggles a section, or fails a check, and
        // then nothing more is started.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.assistantItem:
                AssistantIntents.openAssistant(getContext(), 0);
                // falls through to the credit section toggle
            case R.id.creditRow:
                // Closing every open section first means a credit section that was open is still
                // VISIBLE here and the branch below collapses it, while a closed one is expanded.
                collapseOpenSections();
                if (creditSection.getVisibility() == View.VISIBLE) {
                    collapseSection(creditSection, creditLine, creditArrow);
                } else {
                    // Retail sessions fetch the orange limit before expanding so the endless loan
                    // entry can be shown or hidden when the response arrives; loadOrangeLimit
                    // skips the request after one success.
                    if (!isCorpUser()) {
                        loadOrangeLimit();
                    }

                    // The row faded in differs by session: corporate sessions use
                    // corpCreditScroll, retail ones creditScroll.
                    expandSection(creditSection, creditLine, isCorpUser() ? corpCreditScroll : creditScroll, creditArrow);
                }
                // Announces the header as selected to accessibility services after each toggle;
                // the other section headers below do the same.
                creditHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                break;

            case R.id.orangeExtraItem:
                intent = new Intent(getActivity(), OrangeExtraActivity.class);
                break;

            case R.id.loanCalculatorText:
                // The calculator form is opened with two boolean extras; the consumer loan entry
                // further down opens the same presenter without them.
                intent = NSteppedFormActivity.createIntent(getActivity(), ConsumerLoanCalculatorPresenter.class);
                intent.putExtra("redirectToLoanCalculator", true);
                intent.putExtra("dontCallCheckCredit", true);
                break;
            case R.id.cardsTextView:
                intent = new Intent(getActivity(), CardListActivity.class);
                break;
            case R.id.endlessLoanText:
                intent = new Intent(getActivity(), EndlessLoanActivity.class);
                break;
            case R.id.forecastTextView:
                intent = new Intent(getActivity(), ForecastActivity.class);
                intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                break;
            case R.id.corpLoanApplicationTextView:
                // Role-based approval sessions open the corporate loan application at once; any
                // other approval type needs checkCorporateOwner, which shows a message and leaves
                // intent null for a session that is not secure. Both paths pass the High, Inserter
                // and Executer levels in the level extra.
                if (ApprovalType.RoleBased.equals(getAppSession().approvalType)) {
                    intent = new Intent(getActivity(), NSteppedFormActivity.class);
                    intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                    intent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.High, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer});
                    intent.putExtra("presenterClass", CorporateLoanApplicationPresenter.class);
                } else {
                    if (checkCorporateOwner()) {
                        intent = new Intent(getActivity(), NSteppedFormActivity.class);
                        intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                        intent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.High, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer});
                        intent.putExtra("presenterClass", CorporateLoanApplicationPresenter.class);
                    }
                }
                break;
            case R.id.personalLoanText:
                intent = HybridActivity.newIntent(getActivity());
                break;
            case R.id.corpLoanTextView:
                intent = new Intent(getActivity(), CorpLoanListActivity.class);
                break;
            case R.id.dash_060b:
                intent = new Intent(getActivity(), LoanListActivity.class);
                break;
            case R.id.criminalRecordTextView:
                intent = new Intent(getActivity(), MissingStolenCardListActivity.class);
                break;
            case R.id.cashAdvanceTextView:
                // Starts the cash advance flow through its companion with a null argument, so
                // intent stays null.
                CashAdvanceNavigateActivity.Companion.start((BaseActivity) getActivity(), null);
                break;
            case R.id.cardPaymentsTextView:
                intent = new Intent(getActivity(), CardPaymentsActivity.class);
                intent.putExtra("KEY_FROM_DASHBOARD", true);
                break;
            // This case and the next start their screen on the activity directly with the
            // corporate theme; the braces scope their local intent variables.
            case R.id.expenseTrackingTextView: {
                Intent intent1 = new Intent(getActivity(), ExpenditureMapActivity.class);
                intent1.putExtra("showOnlyCreditCardSpendingMap", true);
                intent1.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                getActivity().startActivity(intent1);
                break;
            }
            case R.id.otherTextView: {
                Intent installmentIntent = new Intent(getActivity(), TransactionListInstallmentActivity.class);
                installmentIntent.putExtra("tag_from_dashboard", true);
                installmentIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                installmentIntent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Full});
                getActivity().startActivity(installmentIntent);
                break;
            }
            case R.id.cardTransferTextView: {
                BaseActivity activity = (BaseActivity) getActivity();
                // A masak-flagged session gets the error and no screen; otherwise the transfer
                // screen starts with an explicitly null Serializable under the card transfer key.
                if (activity.isMasakAuth()) {
                    activity.showMasakError();
                    break;
                }
                Intent transferIntent = new Intent(activity, CardTransferNavigateActivity.class);
                transferIntent.putExtra("com.dorvevel.ingmobil.activity.cards.transfers.CardTransferActivity", (Serializable) null);
                activity.startActivity(transferIntent);
                break;
            }
            case R.id.eft:
                // The EFT form intent is built with 0, null and false; the moneyTransfer case
                // below builds the same intent.
                intent = TransferFormLauncher.buildEftFormIntent(getActivity(), Integer.valueOf(0), null, false);
                break;
            case R.id.newMoneyTransfer:
                // Corporate sessions need the masak check, then either the Executer auth level
                // under role-based approval, where other levels get the authorization message, or
                // checkCorporateOwner for other approval types; retail sessions need only the
                // masak check. Each pass calls the host's moneyTransferCallback instead of
                // building an intent.
                if (isCorpUser()) {
                    if (checkMasakAuth()) {
                        if (ApprovalType.RoleBased.equals(getAppSession().approvalType)) {
                            if (!AuthLevelTypeEnum.Executer.equals(getAppSession().getAuthLevel())) {
                                showAuthorizationMessage();
                            } else {
                                moneyTransferCallback.onProceed();
                            }
                        } else {
                            if (checkCorporateOwner()) {
                                moneyTransferCallback.onProceed();
                            }
                        }
                    }
                } else {
                    if (checkMasakAuth()) {
                        moneyTransferCallback.onProceed();
                    }
                }
                break;
            case R.id.depositRatesTextView:
                intent = new Intent(getActivity(), BankDepositRatesActivity.class);
                break;
            case R.id.contractsAndFormsText:
                intent = new Intent(getActivity(), InvestmentContractAndFormsActivity.class);
                break;
            case R.id.tradingAccountsTextView:
                intent = PortfolioActivity.createIntent(getActivity(), 0);
                break;
            case R.id.applicationsLayout:
                collapseOpenSections();
                if (applicationsSection.getVisibility() == View.VISIBLE) {
                    collapseSection(applicationsSection, applicationsLine, applicationsArrow);
                } else {
                    expandSection(applicationsSection, applicationsLine, applicationsScroll, applicationsArrow);
                    scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
                applicationsHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                break;
            case R.id.corpInvestmentLayout:
                collapseOpenSections();
                if (corpInvestmentSection.getVisibility() == View.VISIBLE) {
                    collapseSection(corpInvestmentSection, corpInvestmentLine, corpInvestmentArrow);
                } else {
                    expandSection(corpInvestmentSection, corpInvestmentLine, corpInvestmentScroll, corpInvestmentArrow);
                }
                break;
            case R.id.paymentLayout:
                collapseOpenSections();
                if (paymentSection.getVisibility() == View.VISIBLE) {
                    collapseSection(paymentSection, paymentLine, paymentArrow);
                } else {
                    expandSection(paymentSection, paymentLine, paymentScroll, paymentArrow);
                }
                paymentHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                break;
            case R.id.investmentsLayout:
                collapseOpenSections();
                if (investmentsSection.getVisibility() == View.VISIBLE) {
                    collapseSection(investmentsSection, investmentsLine, investmentsArrow);
                } else {
                    expandSection(investmentsSection, investmentsLine, investmentsScroll, investmentsArrow);
                }
                investmentsHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                break;
            case R.id.accountsLayout:
                // For a non-Turkish locale the accounts header opens the loan list directly and no
                // section toggles; Turkish locales toggle accountsSection with creditScroll as its
                // faded row, fetching the orange limit first for retail sessions.
                if (!LocaleUtils.isTurkish()) {
                    startActivity(new Intent(getActivity(), LoanListActivity.class));
                    break;
                }
                collapseOpenSections();
                if (accountsSection.getVisibility() == View.VISIBLE) {
                    collapseSection(accountsSection, accountsLine, accountsArrow);
                } else {
                    if (!isCorpUser()) {
                        loadOrangeLimit();
                    }
                    expandSection(accountsSection, accountsLine, creditScroll, accountsArrow);
                }
                break;
            case R.id.loansLayout:
                collapseOpenSections();
                if (loansSection.getVisibility() == View.VISIBLE) {
                    collapseSection(loansSection, loansLine, loansArrow);
                } else {
                    expandSection(loansSection, loansLine, loansScroll, loansArrow);
                }
                loansHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                break;
            case R.id.eftRowLayout:
                collapseOpenSections();
                if (eftSection.getVisibility() == View.VISIBLE) {
                    collapseSection(eftSection, eftLine, eftArrow);
                } else {
                    expandSection(eftSection, eftLine, eftScroll, eftArrow);
                }
                eftHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                break;
            case R.id.bannerCloseButton: {
                // Closing the banner records a tracking state with the closeButton action, marks
                // the session refreshed so showOfferBanner returns early from then on, clears the
                // session's cached offers and interaction point, and slides the banner out.
                HashMap<String, Object> popupParams = new HashMap<>();
                popupParams.put("action_type", "closeButton");
                trackAdobeState("yuzenbanner", popupParams);

                getAppSession().isRefreshed = true;
                getAppSession().unicaOffers = null;
                getAppSession().interactionPoint = null;
                bannerLayout.setVisibility(View.GONE);
                bannerLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), com.dorvevel.ingmobil.R.anim.slide_out_down));
                // The offers and interactionPoint fields are left untouched, so trackOfferEvent
                // still posts a Response event for the first offer with the fixed engagement and
                // rate arguments.
                trackOfferEvent(UnicaOfferRouter.UnicaInteractionType.Response, "8", "33");
                // Also sets the activity's pending transition to the same slide-out animation.
                getActivity().overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back,
                        com.dorvevel.ingmobil.R.anim.slide_out_down);
                break;
            }
            case R.id.chequesItem:
                intent = new Intent(getActivity(), ChequeListActivity.class);
                break;
            case R.id.accountsItem:
                intent = new Intent(getActivity(), AccountsActivity.class);
                break;
            case R.id.bannerLayout: {
                // Tapping the banner asks for fresh offers at the fixed sub-dashboard interaction
                // point, sending the first banner offer's code as a session attribute when the
                // list is non-empty; offers must have been set by showOfferBanner before this tap.
                final UnicaInteractionPoint point = UnicaInteractionPoint.ING_IP_MBL_SUB_DASHBOARD;
                UnicaRequests offerRequester = new UnicaRequests();
                List<SessionRtAttribute> attributes = new ArrayList<>();
                if (offers.size() > 0) {
                    SessionRtAttribute attribute = new SessionRtAttribute();
                    attribute.setName("SES_MOBILE_LOGIN_OFFER");
                    attribute.setType("string");
                    attribute.setValue(offers.get(0).getOfferCode());
                    attributes.add(attribute);
                }
                offerRequester.getOffers(new UnicaOffersCallback() {
                    @Override
                    public void onUnicaOffers(UnicaGetOffersResponse response) {
                        // A non-empty response opens the dialog for the fresh offers; an empty one
                        // leaves the banner as it is.
                        if (response.getCampaignOffers().size() > 0) {
                            showOfferDialog(response.getCampaignOffers(), point);
                        }
                    }

                    @Override
                    public void onBeforeRequest() {
                        // The waiting dialog covers the request and is dismissed in
                        // onAfterRequest.
                        showWaitingDialog();
                    }

                    @Override
                    public void onAfterRequest() {
                        dismissWaitingDialog();
                    }

                    @Override
                    public void onResponseError(Object errorResponse) {
                        // On a failed request the offers already held for the banner are shown
                        // instead, if there are any.
                        if (offers.size() > 0) {
                            showOfferDialog(offers, point);
                        }
                    }
                }, getAppSession().cachedValue, point.getOfferCount(), point.toString(), attributes);
                break;
            }
            case R.id.posListItem:
                intent = new Intent(getActivity(), PosListActivity.class);
                break;
            case R.id.quickMenu:
                collapseOpenSections();
                if (quickMenuSection.getVisibility() == View.VISIBLE) {
                    collapseSection(quickMenuSection, quickMenuLine, quickMenuArrow);
                } else {
                    expandSection(quickMenuSection, quickMenuLine, quickMenuScroll, quickMenuArrow);
                }
                quickMenuHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                break;
            case R.id.expenseTrackingTextButton:
                startActivity(new Intent(getActivity(), AppealSpendingActivity.class));
                break;
            case R.id.approvalsTextView:
                ApprovalNavigator.openApprovals(getActivity());
                break;
            case R.id.approvalSummaryTextView: {
                Context activity = getActivity();
                Intent summaryIntent = NSteppedFormActivity.createIntent(activity, ApprovalsPresenter.class);
                summaryIntent.putExtra("IS_SUMMARY", true);
                activity.startActivity(summaryIntent);
                break;
            }
            case R.id.approvalGroupsTextView: {
                Context activity = getActivity();
                // GroupSign approval opens a tabbed form with the rules and groups presenters
                // under the approval groups title; any other type opens the groups presenter alone
                // with EXECUTE_ON_READY set. The approval type must be non-null, since equals is
                // called on it.
                ApprovalType type = getAppSession().approvalType;
                Bundle bundle = new Bundle();
                bundle.putInt("theme", R.style.INGBankMobile_Theme_Corporate);
                if (type.equals(ApprovalType.GroupSign)) {
                    bundle.putSerializable("presenters",
                            new ArrayList<>(Arrays.asList(new Class[]{ApprovalRulesPresenter.class, ApprovalGroupsPresenter.class})));
                    bundle.putString("tabbedFormTitle", activity.getString(R.string.approval_groups_title));
                    bundle.putSerializable("presenterClass", NTabbedFormPresenter.class);
                } else {
                    bundle.putSerializable("presenterClass", ApprovalGroupsPresenter.class);
                    bundle.putBoolean("EXECUTE_ON_READY", true);
                }
                Intent groupsIntent = new Intent(activity, NSteppedFormActivity.class);
                groupsIntent.putExtras(bundle);
                activity.startActivity(groupsIntent);
                break;
            }
            case R.id.posLimit: {
                // Opens the AtmAutoPaymentPresenter form at the High level in the corporate theme
                // and starts it directly.
                Intent atmIntent = new Intent(getActivity(), NSteppedFormActivity.class);
                atmIntent.putExtra("presenterClass", AtmAutoPaymentPresenter.class);
                atmIntent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.High});
                atmIntent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                startActivity(atmIntent);
                break;
            }
            case R.id.orderListTextView:
                intent = PaymentPresenterRegistry.Companion.createIntent(getActivity(), 0);
                break;
            case R.id.paymentList:
                intent = new Intent(getActivity(), PaymentBillActivity.class);
                break;
            case R.id.turunculuTextView:
                intent = HybridActivity.newIntentBonus(getActivity());
                break;
            case R.id.orderPaymentTextView:
                intent = PaymentFormLauncher.createIntent(getActivity(), 0);
                break;
            case R.id.currencyRatesTextView:
                intent = new Intent(getActivity(), CurrencyRateListActivity.class);
                break;
            case R.id.debitCardTextView:
                // Entries guarded by checkMasakAuth leave intent null when it fails, after the
                // error has been shown.
                if (checkMasakAuth()) {
                    intent = new Intent(getActivity(), NSteppedFormActivity.class);
                    intent.putExtra("presenterClass", OrangeExtraDebitCardApplicationPresenter.class);
                    intent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.High});
                }
                break;
            case R.id.timeDepositAccountTextView:
                intent = new Intent(getActivity(), TimeDepositAccountActivity.class);
                break;
            case R.id.transactionsTextView:
                intent = new Intent(getActivity(), ExchangeActivity.class);
                break;
            case R.id.orderTradingTextView:
                intent = new Intent(getActivity(), NSteppedFormActivity.class);
                // The trading order form takes its tabbed bundle from FundFlowHelper built with 0.
                intent.putExtras(FundFlowHelper.createTabbedBundle(getActivity(), 0));
                break;
            case R.id.consumerLoanTextView:
                intent = NSteppedFormActivity.createIntent(getActivity(), ConsumerLoanCalculatorPresenter.class);
                break;
            case R.id.timelineLoanTextView:
                // Corporate sessions reach the recorded transfer form only under role-based
                // approval or after checkCorporateOwner passes; retail sessions open it directly,
                // and every path passes 0 to the intent factory.
                if (isCorpUser()) {
                    if (ApprovalType.RoleBased.equals(getAppSession().approvalType)) {
                        intent = CreateRecordedTransferToOtherINGPresenter.intentFactory.createIntent(getActivity(), Integer.valueOf(0));
                    } else {
                        if (checkCorporateOwner()) {
                            intent = CreateRecordedTransferToOtherINGPresenter.intentFactory.createIntent(getActivity(), Integer.valueOf(0));
                        }
                    }
                } else {
                    intent = CreateRecordedTransferToOtherINGPresenter.intentFactory.createIntent(getActivity(), Integer.valueOf(0));
                }
                break;
            case R.id.moneyTransfer:
                intent = TransferFormLauncher.buildEftFormIntent(getActivity(), 0, null, false);
                break;
            case R.id.kkbTextView:
                if (checkMasakAuth()) {
                    intent = new Intent(getActivity(), KKBReportActivity.class);
                }
                break;
            case R.id.myLoansTextView:
                // Corporate sessions get the corporate loan repayment list under the same approval
                // rule; retail sessions get the loan list.
                if (isCorpUser()) {
                    if (ApprovalType.RoleBased.equals(getAppSession().approvalType)) {
                        intent = new Intent(getActivity(), CorpLoanRepaymentListActivity.class);
                    } else {
                        if (checkCorporateOwner()) {
                            intent = new Intent(getActivity(), CorpLoanRepaymentListActivity.class);
                        }
                    }
                } else {
                    intent = new Intent(getActivity(), LoanListActivity.class);
                }
                break;
            case R.id.appTextView:
                if (checkMasakAuth()) {
                    intent = NSteppedFormActivity.createIntent(getActivity(), NewInvestmentAccountPresenter.class, R.style.INGBankMobile_Theme_Corporate);
                }
                break;
            case R.id.reloadPhoneTextView:
                // Starts the top-up form directly from the presenter companion's intent, so intent
                // stays null.
                startActivity(TopUpPaymentPresenter.Companion.createIntent(getActivity(), TopUpPaymentPresenter.class));
                break;
            case R.id.contractsTextView:
                if (checkMasakAuth()) {
                    intent = NSteppedFormActivity.createIntent(getActivity(), NewInvestmentAccountPresenter.class, R.style.INGBankMobile_Theme_Corporate);
                }
                break;
            case R.id.pegasusClassicTextView:
                intent = HybridActivity.newIntentPegasusClassic(getActivity());
                break;
            case R.id.pegasusPremiumTextView:
                intent = HybridActivity.newIntentPegasusPremium(getActivity());
                break;
            case R.id.kartLimit: {
                // Opens the PosPaymentLimitPresenter form at the High level in the corporate theme
                // and starts it directly.
                Intent internet2 = new Intent(getActivity(), NSteppedFormActivity.class);
                internet2.putExtra("presenterClass", PosPaymentLimitPresenter.class);
                internet2.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.High});
                internet2.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                startActivity(internet2);
                break;
            }
            case R.id.orderListHeaderText:
                intent = new Intent(getActivity(), RecordedPaymentListActivity.class);
                break;
            case R.id.transactionsList:
                // startActivityForResult is called on the hosting activity. The result with
                // the activity's recorded-transactions request code therefore arrives in the
                // activity's onActivityResult, not in this fragment's.
                FeatureGate.guardFeature((BaseActivity) getActivity(), "RecordedTransfers", new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) getActivity()).startActivityForResult(RecordedTransactionsListActivity.createIntent(getActivity()), DashboardActivity.REQUEST_RECORDED_TRANSACTIONS);
                    }
                });
                break;
            case R.id.atmTextView:
                // Launches the repo tabs with 0 and leaves intent null.
                RepoTabsLauncher.launchRepoTabs(getActivity(), 0);
                break;
            case R.id.supportAccountTextView:
                if (checkMasakAuth()) {
                    intent = new Intent(getActivity(), NSteppedFormActivity.class);
                    intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                    intent.putExtra("presenterClass", SupportAccountApplicationPresenter.class);
                }
                break;
            case R.id.orderSupportInstallmentTextView:
                intent = new Intent(getActivity(), NSteppedFormActivity.class);
                intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                intent.putExtra("presenterClass", SupportAccountWithInstallmentPresenter.class);
                break;
            default:
                break;
        }
        // The shared start for every case that filled intent.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Shows the first offer in a dialog tagged tag_interaction_point_dialog and hides the banner;
     * it does nothing when the fragment is not added or the list is null or empty.
     */
    public void showOfferDialog(List<UnicaOfferModel> unicaOffers, UnicaInteractionPoint unicaInteractionPoint) {
        if (isAdded() && unicaOffers != null && unicaOffers.size() > 0) {
            // Marking the session refreshed and clearing its cached offers keeps showOfferBanner
            // from raising the banner again once an offer dialog has been shown.
            getAppSession().isRefreshed = true;
            getAppSession().unicaOffers = null;
            getAppSession().interactionPoint = null;

            // Only the first offer is passed to the dialog, together with the interaction point's
            // string form.
            OfferInteractionDialog.Factory.newInstance(unicaOffers.get(0), unicaInteractionPoint.toString())
                    .show(getFragmentManager(), "tag_interaction_point_dialog");

            bannerLayout.setVisibility(View.GONE);
            bannerLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), com.dorvevel.ingmobil.R.anim.slide_out_down));
        }
    }

    /**
     * offers and the interaction point are stored before any guard. A later banner tap or tracking
     * call can therefore use them even when the banner is not shown now. The banner appears only
     * when every guard passes: an activity, an interaction point, a non-empty list, an inflated
     * banner, no earlier dismissal, and the dashboard tutorial already closed.
     */
    public void showOfferBanner(List<UnicaOfferModel> offers, UnicaInteractionPoint unicaInteractionPoint) {
        this.offers = offers;
        interactionPoint = unicaInteractionPoint;
        if (getActivity() == null || interactionPoint == null) {
            return;
        }

        if (offers == null || offers.size() <= 0) {
            return;
        }

        if (bannerLayout == null) {
            return;
        }

        if (getAppSession().isRefreshed) {
            return;
        }

        if (!FirstRunTooltips.instance.isSuppressed(getActivity(), "dashboard")) {
            return;
        }

        // The banner text is the first offer's detail title; other offers in the list are not
        // shown.
        bannerText.setText(offers.get(0).getOfferDetailTitle());

        bannerLayout.setVisibility(View.VISIBLE);
        bannerLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), com.dorvevel.ingmobil.R.anim.slide_in_up));
        // A Contact event is posted each time the banner is shown, with null engagement and rate.
        trackOfferEvent(UnicaOfferRouter.UnicaInteractionType.Contact, null, null);

    }

    /**
     * Posts an interaction event describing the first stored offer at the stored interaction
     * point, with the session's cachedValue; it returns without posting when either field is null.
     * A new presenter is made per call with this fragment as its listener.
     */
    private void trackOfferEvent(UnicaOfferRouter.UnicaInteractionType eventType, String engagementName, String likeRate) {
        if (interactionPoint == null || offers == null) {
            return;
        }

        UnicaPresenter unicaPresenter = new UnicaPresenter(this);
        unicaPresenter.postEvent(engagementName, likeRate, eventType.toString(), interactionPoint.toString(), offers.get(0).getOfferCellCode(), offers.get(0).getOfferCode(), offers.get(0).getOfferTrackingCode(), getAppSession().cachedValue);
    }

    /**
     * Returns true when the session is not masak-flagged; otherwise shows the activity's masak
     * error and returns false, so callers simply skip their action.
     */
    private boolean checkMasakAuth() {
        if (((BaseActivity) getActivity()).isMasakAuth()) {
            ((BaseActivity) getActivity()).showMasakError();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true only for a secure session; otherwise shows the corporate owner message and
     * returns false.
     */
    private boolean checkCorporateOwner() {
        if (!getAppSession().isSecure) {
            ((BaseActivity) getActivity()).showCorporateOwnerControlMessage();
            return false;
        }
        return true;
    }

    /**
     * Requests the orange limit through a requester from the data factory and sets the endless
     * loan entry and its image from the result; after the first successful response it returns at
     * once.
     */
    private void loadOrangeLimit() {
        // Taps made before any response arrives each start their own request, since the flag flips
        // only inside the success callback.
        if (!orangeLimitLoaded) {
            final LoanRequester loanRequester = (LoanRequester) getDataFactory().createInstance(LoanRequester.class);
            loanRequester.requestOrangeLimit(false, new LoanListListener() {
                @Override
                public void onLoanListLoaded(GetLoanListResponse response) {
                }

                @Override
                public void onOrangeLimitLoaded(GetCustomerOrangeLimitResponse response) {
                    // The flag is set even when the fragment has been detached, so the request is
                    // not repeated for this instance.
                    orangeLimitLoaded = true;

                    if (isAdded()) {
                        // The entry appears only when the customer has an orange limit and the
                        // locale is Turkish; the image copies the entry's visibility so both stay
                        // in step.
                        endlessLoanText.setVisibility(response.isHasOrangeLimit() && LocaleUtils.isTurkish() ? View.VISIBLE : View.GONE);
                        orangeLimitImage.setVisibility(endlessLoanText.getVisibility());
                    }
                }

                @Override
                public void onBeforeRequest() {
                }

                @Override
                public void onAfterRequest() {
                }

                @Override
                public void onResponseError(Object errorResponse) {
                }
            });
        }
    }

    /**
     * Returns the layout resource whose ids onCreateView looks up.
     */
    @Override
    public int getContentView() {
        return R.layout.fragment_dashboard;
    }

    /**
     * Post-event results from trackOfferEvent are ignored, both on success and on error.
     */
    @Override
    public void onPostEvent(UnicaPostEventResponse response) {
    }

    @Override
    public void onPostEventError() {
    }
}
