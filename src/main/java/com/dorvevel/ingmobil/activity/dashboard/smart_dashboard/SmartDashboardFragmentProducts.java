/*
 * Fragment for the smart dashboard products page: one section per product kind, each with a list,
 * a header total, a see-all link and action buttons. onCreateView binds the views and click
 * handlers; owning code fills the public lists and item fields, asks for data through
 * sectionRefresher, and feeds results back through showLoanList and showFooterOffers. Loading
 * state is shared through pendingRequests: beginPendingRequest raises it, showLoanList lowers it,
 * and hideLoadingState stops both spinners only once it is back at zero. In corporate sessions the
 * fragment loads its own corporate credit list instead of retail loans. sectionRefresher must be
 * set before any see-all click or pull-to-refresh, because both call it without a null check.
 */
package com.dorvevel.ingmobil.activity.dashboard.smart_dashboard;

import com.dorvevel.ingmobil.activity.cheques.ChequeListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.ingmobil.common.ui.ProgressBar;
import com.dorvevel.ingmobil.common.ui.SmartDashboardProductHeaderView;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.activity.payment.loan.LoanListActivity;
import com.dorvevel.ingmobil.activity.pos.PosListActivity;
import com.dorvevel.ingmobil.activity.corp_loan.CorpLoanListActivity;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.CorpCreditListItem;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.LoanSummary;
import com.dorvevel.networking.model.common.LoanType;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;
import com.dorvevel.networking.model.response.corp_loan.GetCorporateCreditListResponse;
import com.dorvevel.networking.model.response.product.GetLoanListResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.SteppedFormConfig;
import unnamed.AmountFormatter2;
import unnamed.BaseFragment;
import unnamed.CorporateCreditService;
import unnamed.FundFlowHelper;
import unnamed.LocaleUtils;
import unnamed.ProductListAdapter;
import unnamed.ProductListAdapter.ProductItem;
import unnamed.RepoTabsLauncher;
import android.support.v4.content.ContextCompat;
import unnamed.UnicaOfferRouter;

/**
 * Implements View.OnClickListener so that the six IngButtonView buttons registered in onCreateView
 * share the single id switch in onClick. Many views and item lists are public because owning code
 * fills them in directly; this class builds adapters only for loansList and corpCreditList.
 */
public class SmartDashboardFragmentProducts extends BaseFragment implements View.OnClickListener {

    /**
     * loansList holds retail loans; corpCreditList is bound only in corporate sessions, where
     * loansList is hidden.
     */
    private ListView loansList,corpCreditList;
    public ListView cardsList,chequesList,posList,insuranceList,besList;
    public ListView fundsList,accountsList,investmentsList;

    /**
     * Reassigned by both the loan path and the corporate credit path, so it refers to whichever
     * adapter was built last, not to one fixed list.
     */
    public ProductListAdapter listAdapter;

    private IngButtonView loanListButton;

    public IngButtonView newApplicationButton,chequeButton,posButton,fundSaleButton;

    public LinearLayout accountsLayout;

    private RelativeLayout loadingLayout;

    public RelativeLayout fundSaleLayout;

    public LinearLayout promoLayout,premiumLayout,applyLoanLayout,chequesLayout,corpLoansSection,newApplicationLayout;
    public LinearLayout insuranceSection,cardsSection,loansSection,depositsSection,chequesSection,posSection;

    private TextView lastUpdatedText;

    private TextView loansSeeAll,depositsSeeAll,insuranceSeeAll,cardsSeeAll,chequesSeeAll,posSeeAll,corpLoansSeeAll;

    /**
     * Taken from the loan response as it is, not summed from the displayed installments.
     */
    private Amount totalDebt;

    public Amount depositsAmount,cardsAmount,fundsAmount,insuranceAmount;

    private ProgressBar progressBar;

    private IngButtonView corpLoanButton;

    public SmartDashboardProductHeaderView depositsHeader,chequesHeader,posHeader,cardsHeader,fundsHeader,insuranceHeader,loansHeader,investmentsHeader;

    /**
     * Offers are cached per section so onCreateView can inflate a footer again for a freshly
     * created ListView when offers arrived earlier; a null entry means no footer is wanted.
     */
    private List<UnicaOfferModel> loansOffers,fundsOffers,cardsOffers,insuranceOffers;

    /**
     * Footer references are kept so showFooterOffers can remove the exact view it added once
     * offers become null.
     */
    private View loansFooter,cardsFooter,fundsFooter,insuranceFooter;

    /**
     * The container passed to onCreateView, used as the parent when footers are inflated later
     * outside onCreateView.
     */
    private ViewGroup footerParent;

    private SwipeRefreshLayout refreshLayout;

    /**
     * Created eagerly, then cleared and refilled on every corporate credit response, and replaced
     * by a three-item copy when it is longer.
     */
    private ArrayList<ProductItem> corpCreditItems = new ArrayList<>();
    /**
     * Stays null until the first non-empty loan response; the footer code checks for both null and
     * empty before attaching offers.
     */
    private ArrayList<ProductItem> loanItems;

    public ArrayList<ProductItem> accountsItems,cardsItems,fundsItems,chequesItems,depositsItems,insuranceItems,posItems,besItems;

    private SmartDashboardProductHeaderView corpCreditHeader;

    /**
     * Count of outstanding section requests. Example: two beginPendingRequest calls give 2; the
     * first showLoanList brings it to 1 and the spinners keep running; a second decrement reaches
     * 0 and hideLoadingState stops them. It is public, so other code may change it too.
     */
    public int pendingRequests = 0;

    /**
     * Callbacks through which this fragment asks its owner to reload one section; the owner then
     * pushes results back into the public fields or methods here.
     */
    public interface SectionRefresher {
        void refreshCards();
        void refreshPos();
        void refreshCheques();
        void refreshCorpLoans();
        void refreshDeposits();
        void refreshLoans();
        void refreshFunds();
    }

    /**
     * Must be assigned before the user can tap a see-all link or pull to refresh, since those
     * paths call it directly.
     */
    public SectionRefresher sectionRefresher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from BaseFragment. All binding below runs only when the session is
        // authorized and a root exists, and the other methods assume it has run.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (isAuthorized() && rootView != null) {
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
            refreshLayout.setColorSchemeResources(R.color.colorPrimaryDivider, R.color.colorPrimary);
            // refreshListener is a field initializer, so it already exists when onCreateView runs.
            refreshLayout.setOnRefreshListener(refreshListener);

            progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
            cardsHeader = (SmartDashboardProductHeaderView) rootView.findViewById(R.id.cards_header);
            fundsHeader = (SmartDashboardProductHeaderView) rootView.findViewById(R.id.funds_header);
            loansHeader = (SmartDashboardProductHeaderView) rootView.findViewById(R.id.loans_header);
            investmentsHeader = (SmartDashboardProductHeaderView) rootView.findViewById(R.id.investments_header);
            depositsHeader = (SmartDashboardProductHeaderView) rootView.findViewById(R.id.deposits_header);
            chequesHeader = (SmartDashboardProductHeaderView) rootView.findViewById(R.id.cheques_header);
            insuranceHeader = (SmartDashboardProductHeaderView) rootView.findViewById(R.id.insurance_header);
            posHeader = (SmartDashboardProductHeaderView) rootView.findViewById(R.id.pos_header);


            premiumLayout = (LinearLayout) rootView.findViewById(R.id.premiumLayout);

            // Outside the Turkish locale the tap does nothing; otherwise it opens the hybrid
            // premium screen.
            premiumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LocaleUtils.isTurkish()) {
                        return;
                    }
                    Intent intent = HybridActivity.newIntentPegasusPremium(getActivity());
                    startActivity(intent);
                }
            });

            applyLoanLayout = (LinearLayout) rootView.findViewById(R.id.applyLoanLayout);

            fundSaleLayout = (RelativeLayout) rootView.findViewById(R.id.fundSaleLayout);

            // Opens the repo tabs on tab index 0, whereas fund_sale_button in onClick opens index
            // 1.
            fundSaleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity activity = getActivity();
                    TransactionType type = TransactionType.FundSale;
                    RepoTabsLauncher.launchRepoTabs(activity, 0);
                }
            });

            newApplicationLayout = (LinearLayout) rootView.findViewById(R.id.newApplicationLayout);

            // Opens the stepped form with tabbed bundle index 0; new_application_button in onClick
            // passes 3 instead.
            newApplicationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LocaleUtils.isTurkish()) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), NSteppedFormActivity.class);
                    intent.putExtras(FundFlowHelper.createTabbedBundle(getActivity(), 0));
                    startActivity(intent);
                }
            });

            chequesLayout = (LinearLayout) rootView.findViewById(R.id.chequesLayout);

            // Starts the stepped form through SteppedFormConfig.Launcher with argument 0, and only
            // in the Turkish locale.
            chequesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LocaleUtils.isTurkish()) {
                        return;
                    }
                    startActivity(SteppedFormConfig.Launcher.createIntent(getActivity(), Integer.valueOf(0)));
                }
            });

            promoLayout = (LinearLayout) rootView.findViewById(R.id.promoLayout);

            promoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            accountsLayout = (LinearLayout) rootView.findViewById(R.id.accountsLayout);

            cardsSection = (LinearLayout) rootView.findViewById(R.id.cards);
            cardsSeeAll = (TextView) rootView.findViewById(R.id.cardsSeeAll);

            cardsSeeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The section stays hidden until its refresher fills it again. The progress
                    // bar is shown only while refreshLayout.isRefreshing() is false.
                    cardsSection.setVisibility(View.GONE);
                    if (!refreshLayout.isRefreshing()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    sectionRefresher.refreshCards();
                }
            });

            loansSection = (LinearLayout) rootView.findViewById(R.id.loans);
            loansSeeAll = (TextView) rootView.findViewById(R.id.loansSeeAll);
            // Follows the same pattern as cards: hide the section, show the inline bar unless the
            // swipe spinner is already running, then ask for fresh loans.
            loansSeeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loansSection.setVisibility(View.GONE);
                    if (!refreshLayout.isRefreshing()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    sectionRefresher.refreshLoans();
                }
            });

            depositsSection = (LinearLayout) rootView.findViewById(R.id.deposits);
            depositsSeeAll = (TextView) rootView.findViewById(R.id.depositsSeeAll);
            depositsSeeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    depositsSection.setVisibility(View.GONE);
                    if (!refreshLayout.isRefreshing()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    sectionRefresher.refreshDeposits();
                }
            });

            insuranceSection = (LinearLayout) rootView.findViewById(R.id.insurance);
            insuranceSeeAll = (TextView) rootView.findViewById(R.id.insuranceSeeAll);
            insuranceSeeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    insuranceSection.setVisibility(View.GONE);
                    if (!refreshLayout.isRefreshing()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    sectionRefresher.refreshFunds();
                }
            });

            chequesSection = (LinearLayout) rootView.findViewById(R.id.cheques);
            chequesSeeAll = (TextView) rootView.findViewById(R.id.chequesSeeAll);
            chequesSeeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chequesSection.setVisibility(View.GONE);
                    if (!refreshLayout.isRefreshing()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    sectionRefresher.refreshCheques();
                }
            });

            posSection = (LinearLayout) rootView.findViewById(R.id.pos);
            posSeeAll = (TextView) rootView.findViewById(R.id.posSeeAll);
            posSeeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    posSection.setVisibility(View.GONE);
                    if (!refreshLayout.isRefreshing()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    sectionRefresher.refreshPos();
                }
            });

            corpLoansSection = (LinearLayout) rootView.findViewById(R.id.corpLoans);

            corpLoansSeeAll = (TextView) rootView.findViewById(R.id.corpLoansSeeAll);

            corpLoansSeeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    corpLoansSection.setVisibility(View.GONE);
                    if (!refreshLayout.isRefreshing()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    sectionRefresher.refreshCorpLoans();
                }
            });

            // The owning code fills most of these lists; this class sets adapters only on
            // loansList here and on corpCreditList.
            cardsList = (ListView) rootView.findViewById(R.id.cards_list_0);
            loansList = (ListView) rootView.findViewById(R.id.credits_list_0);
            fundsList = (ListView) rootView.findViewById(R.id.funds_list_0);
            investmentsList = (ListView) rootView.findViewById(R.id.investments_list_0);
            insuranceList = (ListView) rootView.findViewById(R.id.cards_list_1);
            besList = (ListView) rootView.findViewById(R.id.bes_list_0);
            chequesList = (ListView) rootView.findViewById(R.id.cheques_list_0);
            posList = (ListView) rootView.findViewById(R.id.pos_list_0);
            accountsList = (ListView) rootView.findViewById(R.id.accounts_list_0);

            // Each button routes to this fragment's onClick, which switches on the view id.
            loanListButton = (IngButtonView) rootView.findViewById(R.id.view_loan_list_button);
            loanListButton.setOnClickListener(this);

            newApplicationButton = (IngButtonView) rootView.findViewById(R.id.new_application_button);
            newApplicationButton.setOnClickListener(this);

            fundSaleButton = (IngButtonView) rootView.findViewById(R.id.fund_sale_button);
            fundSaleButton.setOnClickListener(this);

            chequeButton = (IngButtonView) rootView.findViewById(R.id.cheque_button);
            chequeButton.setOnClickListener(this);

            posButton = (IngButtonView) rootView.findViewById(R.id.pos_button);
            posButton.setOnClickListener(this);

            corpLoanButton = (IngButtonView) rootView.findViewById(R.id.corp_loan_button);
            corpLoanButton.setOnClickListener(this);

            loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loading_layout);
            lastUpdatedText = (TextView) rootView.findViewById(R.id.last_updated_text);

            // "01.01.0001" and "null" stand for a missing date
            if(INGApplication.getInstance().appSession.transactionNote != null){
                if(!INGApplication.getInstance().appSession.transactionNote.equals("01.01.0001") && !INGApplication.getInstance().appSession.transactionNote.equals("null")){
                    lastUpdatedText.setText(INGApplication.getInstance().appSession.transactionNote);
                }else{
                    lastUpdatedText.setText("-");
                }
            }

            // Retail sessions get a locale-guarded apply-loan handler. Corporate sessions hide the
            // retail loan views and fetch corporate credits directly from this fragment.
            if (!INGApplication.getInstance().isCorp) {
                applyLoanLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!LocaleUtils.isTurkish()) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(), HybridActivity.class);
                        startActivity(intent);
                        // The tracking state is recorded after the hybrid screen has been started.
                        trackAdobeState("apply_loan_from_smart_dashboard");
                    }
                });
            } else {
                loansList.setVisibility(View.GONE);
                loanListButton.setVisibility(View.GONE);
                applyLoanLayout.setVisibility(View.GONE);
                corpCreditList = (ListView) rootView.findViewById(R.id.credits_list_1);
                corpCreditHeader = (SmartDashboardProductHeaderView) rootView.findViewById(R.id.credits_header);
                // The result arrives asynchronously through the callback below. This fetch never
                // touches pendingRequests or the spinners.
                CorporateCreditService creditService = new CorporateCreditService();
                creditService.fetchCreditList(new CorporateCreditService.CorporateCreditListCallback() {
                    @Override
                    public void onCreditListLoaded(GetCorporateCreditListResponse response) {

                        // The fragment may be detached by the time the response arrives, and
                        // getResources and getContext need it attached, so the callback stops
                        // early in that case.
                        if (isAdded()) {

                            List<CorpCreditListItem> list = response.getCreditList();

                            // An empty list leaves the corporate list and header in whatever
                            // visibility the layout gives them.
                            if (list.size() > 0) {

                                corpCreditList.setVisibility(View.VISIBLE);
                                corpCreditHeader.setVisibility(View.VISIBLE);

                                // The total sums the risk value of every item, including those
                                // later dropped from the list, and is shown under the
                                // currency_symbol_try symbol whatever each item's currency is.
                                // Example: risks 100, 250.5, 40 and 10 give 400.5, while only the
                                // first three rows are listed.
                                float totalRisk = 0;

                                corpCreditItems.clear();

                                for (CorpCreditListItem item : list) {
                                    totalRisk += item.getRisk().getValue();
                                    corpCreditItems.add(new ProductItem(item, getResources().getString(
                                            R.string.corporate_credit_item) + " " + item.getCreditReference(),
                                            AmountFormatter2.formatDecimal(item.getRisk().getValue(),2),
                                            item.getRisk().getCurrency().getSymbol(),
                                            getResources().getDrawable(R.drawable.corp_loans_list_item_icon)));
                                }

                                // The list is capped at three rows and the corporate loan button
                                // is made visible to reach the full list. The copy through new
                                // ArrayList detaches it from subList's view of the longer list.
                                // Example: 5 items give a visible button and rows 0 to 2.
                                if (corpCreditItems != null && corpCreditItems.size() > 3) {
                                    corpLoanButton.setVisibility(View.VISIBLE);
                                    corpCreditItems = new ArrayList<>(corpCreditItems.subList(0, 3));
                                }

                                listAdapter = new ProductListAdapter(getActivity(), corpCreditItems);

                                corpCreditList.setAdapter(listAdapter);

                                corpCreditHeader.setAmount(new Amount(new Currency(getContext().getString(R.string.currency_symbol_try)), totalRisk));
                            }
                        }
                    }

                    // Errors and the before and after hooks are ignored, so a failed fetch leaves
                    // the corporate section unchanged.
                    @Override
                    public void onResponseError(Object error) {

                    }

                    @Override
                    public void onBeforeRequest() {

                    }

                    @Override
                    public void onAfterRequest() {

                    }
                });
            }

            // In non-Turkish locales five more views are hidden, alongside the early returns in
            // the click handlers above.
            if (!LocaleUtils.isTurkish()) {
                rootView.findViewById(R.id.smart_products_03df).setVisibility(View.GONE);
                rootView.findViewById(R.id.smart_products_04a3).setVisibility(View.GONE);
                rootView.findViewById(R.id.smart_products_050e).setVisibility(View.GONE);
                rootView.findViewById(R.id.smart_products_0452).setVisibility(View.GONE);
                rootView.findViewById(R.id.smart_products_0487).setVisibility(View.GONE);
            }

            // Stored for later footer inflation in showFooterOffers; Android may pass null here.
            footerParent = container;

            // When offers came in before this view was built, the footer is inflated again for the
            // new ListView. The footer-count check stops a second footer, and the item check keeps
            // offers off an empty list. The three blocks below do the same for funds, loans and
            // insurance.
            if (cardsOffers != null) {
                if (cardsItems != null && cardsItems.size() > 0 && cardsList.getFooterViewsCount() == 0) {
                    cardsFooter = UnicaOfferRouter.inflateOfferList(getActivity(), footerParent, cardsOffers, UnicaInteractionPoint.ING_IP_MBL_SMART_DASHBOARD_CARDS);
                    cardsList.addFooterView(cardsFooter);
                }
            }

            if (fundsOffers != null) {
                if (fundsItems != null && fundsItems.size() > 0 && fundsList.getFooterViewsCount() == 0) {
                    fundsFooter = UnicaOfferRouter.inflateOfferList(getActivity(), footerParent, fundsOffers, UnicaInteractionPoint.ING_IP_MBL_SMART_DASHBOARD_FUNDS);
                    fundsList.addFooterView(fundsFooter);
                }
            }

            if (loansOffers != null) {
                if (loanItems != null && loanItems.size() > 0 && loansList.getFooterViewsCount() == 0) {
                    loansFooter = UnicaOfferRouter.inflateOfferList(getActivity(), footerParent, loansOffers, UnicaInteractionPoint.ING_IP_MBL_SMART_DASHBOARD_LOANS);
                    loansList.addFooterView(loansFooter);
                }
            }

            if (insuranceOffers != null) {
                if (insuranceItems != null && insuranceItems.size() > 0 && insuranceList.getFooterViewsCount() == 0) {
                    insuranceFooter = UnicaOfferRouter.inflateOfferList(getActivity(), footerParent, insuranceOffers, UnicaInteractionPoint.ING_IP_MBL_SMART_DASHBOARD_INSURANCE);
                    insuranceList.addFooterView(insuranceFooter);
                }
            }
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Called with each loan list result. It builds one row per loan, caps the list at three rows,
     * shows the total debt in the header, and in every case makes the header visible and lets
     * hideLoadingState decide whether loading is over. With a null or empty response, or once the
     * fragment has no activity, it shows the apply-loan layout and hides the header container
     * instead.
     */
    public final void showLoanList(GetLoanListResponse response) {
        // This decrement pairs with a beginPendingRequest made before the request was sent.
        pendingRequests--;

        if (response != null && response.getLoanSummaryList() != null && response.getLoanSummaryList().size() > 0 && getActivity() != null) {
            loanItems = new ArrayList<>();
            for (LoanSummary loan : response.getLoanSummaryList()) {
                Drawable listItemDrawable;
                // The orange-limit flag is checked first, so it overrides the loan type. Staff
                // loans reuse the housing icon, and unknown types fall back to the consumer loan
                // icon.
                if (loan.isOrangeLimit()) {
                    listItemDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.orange_limit_list_item_icon);
                } else if (loan.getLoan().getLoanTypeDetail().getTypeCode() == LoanType.CarLoan) {
                    listItemDrawable =  getResources().getDrawable(R.drawable.car_loan_list_item_icon);
                } else if (loan.getLoan().getLoanTypeDetail().getTypeCode() == LoanType.ConsumerLoan) {
                    listItemDrawable = getResources().getDrawable(R.drawable.loan_list_item_icon);
                } else if (loan.getLoan().getLoanTypeDetail().getTypeCode() == LoanType.HouseLoan) {
                    listItemDrawable = getResources().getDrawable(R.drawable.housing_loan_list_item_icon);
                } else if (loan.getLoan().getLoanTypeDetail().getTypeCode() == LoanType.StaffLoan) {
                    listItemDrawable = getResources().getDrawable(R.drawable.housing_loan_list_item_icon);
                } else {
                    listItemDrawable = getResources().getDrawable(R.drawable.loan_list_item_icon);
                }

                ProductItem item;

                // A missing installment amount or currency gives empty strings rather than null in
                // the row.
                item = new ProductItem(loan, getString(R.string.loan) + " " +
                        loan.getLoan().getReferenceNumber(),
                        loan.getInstallmentAmount() != null ? AmountFormatter2.formatDecimal(loan.getInstallmentAmount().getValue(), 2) : "",
                        (loan.getInstallmentAmount() != null &&
                                loan.getInstallmentAmount().getCurrency() != null)
                                ? loan.getInstallmentAmount().getCurrency().getSymbol() : "",
                        listItemDrawable);

                loanItems.add(item);
            }
            loansList.setVisibility(View.VISIBLE);

            // Same cap as corporate credits. Example: 4 loans make loanListButton visible and keep
            // rows 0 to 2; with 3 or fewer, the button's visibility is left untouched.
            if (loanItems != null && loanItems.size() > 3) {
                loanListButton.setVisibility(View.VISIBLE);
                loanItems = new ArrayList<>(loanItems.subList(0, 3));
            }
            listAdapter = new ProductListAdapter(getActivity(), loanItems);
            loansList.setAdapter(listAdapter);

            totalDebt = response.getTotalDebt();
            loansHeader.setAmount(totalDebt);
        } else {
            applyLoanLayout.setVisibility(View.VISIBLE);
            loansHeader.hideContainer();
        }
        loansHeader.setVisibility(View.VISIBLE);
        hideLoadingState();
    }

    /**
     * Pull-to-refresh first refreshes the session account data and clears its cached cards, then
     * asks the owner to reload all seven sections.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener =
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    INGApplication.getInstance().appSession.refreshAccountData(false, false);
                    INGApplication.getInstance().appSession.clearCards();
                    sectionRefresher.refreshCards();
                    sectionRefresher.refreshDeposits();
                    sectionRefresher.refreshLoans();
                    sectionRefresher.refreshFunds();
                    sectionRefresher.refreshCheques();
                    sectionRefresher.refreshPos();
                    sectionRefresher.refreshCorpLoans();
                }
            };

    /**
     * The full-screen loading layout goes away on the first response. The swipe spinner and
     * progress bar stop only when pendingRequests is exactly zero. Example: with a count of 1
     * left, the layout disappears but both spinners keep running.
     */
    public final void hideLoadingState() {
        loadingLayout.setVisibility(View.GONE);
        if (pendingRequests == 0) {
            refreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWaitingDialog() {
        // Shows the inline progress bar rather than anything new, and only while refreshLayout.isRefreshing()
        // is false.
        if (!refreshLayout.isRefreshing()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Call once before each section request whose result will lower the counter again, or
     * hideLoadingState will hide the spinners too early or never.
     */
    public final void beginPendingRequest() {
        pendingRequests++;
    }

    @Override
    public int getContentView() {
        return R.layout.content_smart_dashboard_products;
    }

    /**
     * Caches the offers for one section and attaches a footer when that list exists, has items and
     * has no footer yet. If a footer is already attached, new offers are only cached and the
     * visible footer does not change. Null offers remove an existing footer and clear the cache.
     * Nothing happens while the fragment is not added.
     */
    public final void showFooterOffers(List<UnicaOfferModel> offers, UnicaInteractionPoint interactionPoint) {

        if (!isAdded()) {
            return;
        }

        switch (interactionPoint) {
            case ING_IP_MBL_SMART_DASHBOARD_CARDS:
                if (offers != null) {
                    cardsOffers = offers;
                    if (cardsList != null && cardsItems != null && cardsItems.size() > 0 && cardsList.getFooterViewsCount() == 0) {
                        if (cardsFooter == null) {
                            cardsFooter = UnicaOfferRouter.inflateOfferList(getActivity(), footerParent, cardsOffers, interactionPoint);
                            cardsList.addFooterView(cardsFooter);
                        } else {
                            cardsFooter = UnicaOfferRouter.inflateOfferList(getActivity(), footerParent, cardsOffers, interactionPoint);
                            cardsList.addFooterView(cardsFooter);
                        }
                    }
                } else if (cardsFooter != null) {
                    // The footer reference is kept after removal; only the cached offers are
                    // cleared.
                    cardsList.removeFooterView(cardsFooter);
                    cardsOffers = null;
                }
                break;
            case ING_IP_MBL_SMART_DASHBOARD_FUNDS:
                if (offers != null) {
                    fundsOffers = offers;
                    if (fundsList != null && fundsItems != null && fundsItems.size() > 0 && fundsList.getFooterViewsCount() == 0) {
                        if (fundsFooter == null) {
                            fundsFooter = UnicaOfferRouter.inflateOfferList(getActivity(), footerParent, fundsOffers, interactionPoint);
                            fundsList.addFooterView(fundsFooter);
                        } else {
                            fundsFooter = UnicaOfferRouter.inflateOfferList(getActivity(), footerParent, fundsOffers, interactionPoint);
                            fundsList.addFooterView(fundsFooter);
                        }
                    }
                } else if (fundsFooter != null) {
                    fundsList.removeFooterView(fundsFooter);
                    fundsOffers = null;
                }
                break;
            case ING_IP_MBL_SMART_DASHBOARD_LOANS:
                if (offers != null) {
                    loansOffers = offers;
                    if (loansList != null && loanItems != null && loanItems.size() > 0 && loansList.getFooterViewsCount() == 0) {
                        if (loansFooter == null) {
                            loansFooter = UnicaOfferRouter.inflateOfferList(getActivity(), footerParent, loansOffers, interactionPoint);
                            loansList.addFooterView(loansFooter);
                        } else {
                            loansFooter = UnicaOfferRouter.inflateOfferList(getActivity(), footerParent, loansOffers, interactionPoint);
                            loansList.addFooterView(loansFooter);
                        }
                    }
                } else if (loansFooter != null) {
                    loansList.removeFooterView(loansFooter);
                    loansOffers = null;
                }
                break;
            case ING_IP_MBL_SMART_DASHBOARD_INSURANCE:
                if (offers != null) {
                    insuranceOffers = offers;
                    if (insuranceList != null && insuranceItems != null && insuranceItems.size() > 0 && insuranceList.getFooterViewsCount() == 0) {
                        if (insuranceFooter == null) {
                            insuranceFooter = UnicaOfferRouter.inflateOfferList(getActivity(), footerParent, insuranceOffers, interactionPoint);
                            insuranceList.addFooterView(insuranceFooter);
                        } else {
                            insuranceFooter = UnicaOfferRouter.inflateOfferList(getActivity(), footerParent, insuranceOffers, interactionPoint);
                            insuranceList.addFooterView(insuranceFooter);
                        }
                    }
                } else if (insuranceFooter != null) {
                    insuranceList.removeFooterView(insuranceFooter);
                    insuranceOffers = null;
                }
        }
    }

    /**
     * Dispatches the buttons registered in onCreateView by view id; other ids fall through with no
     * action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_loan_list_button:
                startActivity(new Intent(getActivity(), LoanListActivity.class));
                break;
            case R.id.new_application_button:
                Intent intent = new Intent(getActivity(), NSteppedFormActivity.class);
                // Opens the stepped form with tabbed bundle index 3, unlike the new-application
                // layout, which passes 0.
                intent.putExtras(FundFlowHelper.createTabbedBundle(getActivity(), 3));
                startActivity(intent);
                break;
            case R.id.cheque_button:
                startActivity(new Intent(getActivity(), ChequeListActivity.class));
                break;
            case R.id.pos_button:
                startActivity(new Intent(getActivity(), PosListActivity.class));
                break;
            case R.id.fund_sale_button:
                FragmentActivity activity = getActivity();
                TransactionType type = TransactionType.FundSale;
                // Opens the repo tabs on tab index 1, unlike fundSaleLayout, which opens index 0.
                RepoTabsLauncher.launchRepoTabs(activity, 1);
                break;
            case R.id.corp_loan_button:
                startActivity(new Intent(getActivity(), CorpLoanListActivity.class));
                break;
        }
    }

    /** Shows or hides the whole products page; the smart dashboard's tabs switch between pages. */
    public void setVisibility(int visibility) {
        if (getView() != null) {
            getView().setVisibility(visibility);
        }
    }
}
