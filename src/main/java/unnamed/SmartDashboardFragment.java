package unnamed;

import com.dorvevel.ingmobil.R;
import android.support.v4.content.ContextCompat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.dashboard.smart_dashboard.SmartDashboardFragmentAccounts;
import com.dorvevel.ingmobil.activity.dashboard.smart_dashboard.SmartDashboardFragmentProducts;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.cheque.ChequePortfolio;
import com.dorvevel.networking.model.cheque.ChequeTypeEnum;
import com.dorvevel.networking.model.common.AccountListItemModel;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.BESModel;
import com.dorvevel.networking.model.common.CreditCardInfo;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.InsurancePolicyInfoModel;
import com.dorvevel.networking.model.common.PosMerchant;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.fon.FundListItem;
import com.dorvevel.networking.model.kkr.VirtualCardInfo;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;
import com.dorvevel.networking.model.mnk.RepoListItem;
import com.dorvevel.networking.model.request.cheque.GetChequeListRequest;
import com.dorvevel.networking.model.request.product.GetBESListRequest;
import com.dorvevel.networking.model.request.product.GetCustomerPolicyInformationRequest;
import com.dorvevel.networking.model.request.product.GetFundListRequest;
import com.dorvevel.networking.model.request.product.GetLoanListRequest;
import com.dorvevel.networking.model.request.product.GetRepoListRequest;
import com.dorvevel.networking.model.response.cheque.GetChequeListResponse;
import com.dorvevel.networking.model.response.pos.GetPosMerchantsResponse;
import com.dorvevel.networking.model.response.product.GetBESListResponse;
import com.dorvevel.networking.model.response.product.GetCardListResponse;
import com.dorvevel.networking.model.response.product.GetCustomerPolicyInformationResponse;
import com.dorvevel.networking.model.response.product.GetFundListResponse;
import com.dorvevel.networking.model.response.product.GetLoanListResponse;
import com.dorvevel.networking.model.response.product.GetProductAccountsListResponse;
import com.dorvevel.networking.model.response.product.GetRepoListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Hosts two child fragments found in its layout and is the ProductListView the presenter reports
 * to, as well as the reload listener of the accounts fragment and the section refresher of the
 * products fragment.
 */
public final class SmartDashboardFragment extends BaseFragment implements ProductListView, SmartDashboardFragmentAccounts.ReloadListener, SmartDashboardFragmentProducts.SectionRefresher {
    /**
     * Created in onCreateView with this fragment as its view; the load methods also reach its
     * productRequests to build callbacks and handlers for the requests they send directly.
     */
    ProductPresenter dataLoader;
    /**
     * Set from outside this class; when present it is told in onViewCreated that this fragment's
     * view exists.
     */
    public RefreshManager refreshManager;
    /**
     * Both child fragments stay null until onCreateView finds them, which happens only for an
     * authorized user with a non-null view; the load, show and error paths check them for null
     * before touching them.
     */
    SmartDashboardFragmentProducts productsFragment;
    private SmartDashboardFragmentAccounts accountsFragment;
    /**
     * Tab labels and their indicators: the click listeners switch selection, indicator and child
     * fragment together, so exactly one tab looks active at a time.
     */
    private TextView accountsTab;
    private TextView productsTab;
    private ImageView accountsIndicator;
    private ImageView productsIndicator;

    /**
     * Per-family guards: a load step proceeds only while its flag is FALSE and sets it to TRUE
     * after sending, even when sending threw, so that family is not requested again until a
     * refresh callback clears the flag. The flags start FALSE and are only ever assigned TRUE or
     * FALSE, so unboxing them in the checks never meets null.
     */
    private Boolean cardsRequested = Boolean.FALSE;
    private Boolean fundsRequested = Boolean.FALSE;
    private Boolean loansRequested = Boolean.FALSE;
    /**
     * Package-private, unlike the other flags; it guards the repo request sent inline from the
     * products tab listener, and none of the refresh callbacks in this class clears it.
     */
    Boolean reposRequested = Boolean.FALSE;
    private Boolean insuranceRequested = Boolean.FALSE;
    private Boolean chequesRequested = Boolean.FALSE;
    private Boolean posRequested = Boolean.FALSE;
    private Boolean besRequested = Boolean.FALSE;

    /**
     * Cleared by reload(); the first account request in onCreateView goes around it and leaves it
     * false.
     */
    private boolean accountsRequested = false;

    public static SmartDashboardFragment newInstance() {
        return new SmartDashboardFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_smart_dashboard;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshCards() clears cardsRequested first, so cards are requested again even if they
        // were requested before. The session flag is cleared in either case.
        if (INGApplication.getInstance().appSession.shouldReloadCards) {
            refreshCards();
            INGApplication.getInstance().appSession.shouldReloadCards = false;
        }
    }

    /**
     * Inflates through the base class and creates the presenter; only for an authorized user with
     * a view does it look up the child fragments, wire the tabs and send the first account
     * request. Otherwise the child fragment fields stay null and the null checks in the other
     * methods skip their work.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Created before the authorization check, so the presenter exists even when the child
        // fragments are never set up.
        dataLoader = new ProductPresenter(this);

        // Child fragments
        if (isAuthorized() && null != view) {
            // The child fragments are declared in the layout and looked up by id; the casts assume
            // those ids hold these types. Accounts start visible and products hidden, matching the
            // accounts tab being selected first.
            accountsFragment = (SmartDashboardFragmentAccounts) getChildFragmentManager().findFragmentById(R.id.fragment_smart_dashboard_accounts);
            accountsFragment.setVisibility(View.VISIBLE);
            // Lets the accounts fragment call reload() on this fragment.
            accountsFragment.reloadListener = this;

            productsFragment = (SmartDashboardFragmentProducts) getChildFragmentManager().findFragmentById(R.id.fragment_smart_dashboard_products);
            productsFragment.setVisibility(View.GONE);
            // Lets the products fragment call the refresh callbacks defined below.
            productsFragment.sectionRefresher = this;

            // Tabs
            accountsTab = (TextView) view.findViewById(R.id.txtAccountsTab);
            accountsTab.setSelected(true);
            // The listeners read productsTab and the indicator fields only when clicked, after
            // this method has assigned them, so assigning those fields further down is early
            // enough.
            accountsTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accountsTab.setSelected(true);
                    productsTab.setSelected(false);
                    accountsFragment.setVisibility(View.VISIBLE);
                    productsFragment.setVisibility(View.GONE);
                    accountsIndicator.setVisibility(View.VISIBLE);
                    productsIndicator.setVisibility(View.GONE);
                }
            });

            productsTab = (TextView) view.findViewById(R.id.txtProductsTab);
            // Every tap on the products tab switches the views and then runs all product load
            // steps; since each step is guarded by its requested flag, a family already requested
            // is skipped and repeated taps only switch the views.
            productsTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productsTab.setSelected(true);
                    accountsTab.setSelected(false);
                    productsFragment.setVisibility(View.VISIBLE);
                    accountsFragment.setVisibility(View.GONE);
                    productsIndicator.setVisibility(View.VISIBLE);
                    accountsIndicator.setVisibility(View.GONE);
                    // Sending order is cards, BES, funds, repos, insurance, cheques, POS, then
                    // loans. The corporate checks inside the load methods decide which actually
                    // send: a corporate user gets cards, funds, repos, cheques and POS, and any
                    // other user gets cards, BES, funds, repos, insurance and loans.
                    loadCards();

                    loadBesPolicies();
                    loadFunds();
                    // Repos are requested inline rather than through a load method; it needs the
                    // flag clear and the products fragment present and added, then raises the
                    // waiting dialog and the pending counter before sending, the same pattern
                    // loadFunds uses.
                    if (!reposRequested && productsFragment != null && productsFragment.isAdded()) {
                        productsFragment.showWaitingDialog();
                        productsFragment.beginPendingRequest();
                        ProductPresenter presenter = dataLoader;
                        ProductRequests productRequests = presenter.productRequests;
                        // The callback wraps the presenter, and both the response handler and the
                        // error handler receive productRequests and this callback, so the outcome
                        // is passed on to the presenter through it.
                        ProductRequests.RepoListCallback callback = new RepoListCallbackImpl(presenter);
                        GetRepoListRequest request = new GetRepoListRequest();
                        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                        try {
                            // onBeforeRequest runs before the POST; if converting or sending the
                            // request throws, the catch calls onAfterRequest so the before/after
                            // pair still closes.
                            callback.onBeforeRequest();
                            ApiService apiClient = INGApplication.getInstance().apiClient;
                            RepoListResponseHandler responseListener = new RepoListResponseHandler(productRequests, callback);
                            RepoListErrorHandler errorListener = new RepoListErrorHandler(productRequests, callback);
                            // The body is the request converted to JSON, the headers come from the
                            // session's request header set above, and the expected response type
                            // is taken from the request object.
                            apiClient.client.postJson(apiClient.baseUrl + "/products/repos", apiClient.toJsonObject(request),
                                    apiClient.headerToMap(request.getHeader()), responseListener, errorListener, request.getResponseType());
                        } catch (Exception e) {
                            callback.onAfterRequest();
                        }
                        // Set even when the send threw, so a failed attempt is not retried by
                        // later taps.
                        reposRequested = Boolean.TRUE;
                    }
                    loadInsurancePolicies();
                    loadCheques();
                    loadPosMerchants();
                    // Loans are skipped here for corporate users, so this listener only ever
                    // reaches the non-corporate branch of loadLoans.
                    if (!isCorpUser()) {
                        loadLoans();
                    }
                }
            });

            // imgIndicator belongs to the accounts tab and imgIndicator2 to the products tab, as
            // the two click listeners toggle them.
            accountsIndicator = (ImageView) view.findViewById(R.id.imgIndicator);
            productsIndicator = (ImageView) view.findViewById(R.id.imgIndicator2);
            // This first account request goes straight to the presenter without setting
            // accountsRequested, so a later loadAccounts() call still sends another request.
            dataLoader.loadAccounts();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // refreshManager may be null; it is notified only when something set it before the view
        // was created.
        if (null != refreshManager) {
            refreshManager.onFragmentAttached(this);
        }
    }

    /**
     * Requests accounts once until reload() clears the flag; it needs accountsFragment, and
     * creates the presenter if it does not exist yet in case this runs before onCreateView.
     */
    public void loadAccounts() {
        if (!accountsRequested && null != accountsFragment) {
            if (null == dataLoader) {
                dataLoader = new ProductPresenter(this);
            }
            dataLoader.loadAccounts();
            // The progress indicator is shown after the request is handed to the presenter;
            // showProductAccounts hides it again when the response arrives.
            accountsFragment.showProgress();
            accountsRequested = true;
        }
    }

    @Override
    public void showProductAccounts(GetProductAccountsListResponse response) {
        if (null != accountsFragment) {
            AccountItem item;
            accountsFragment.progressBar.setVisibility(View.GONE);
            accountsFragment.refreshLayout.setRefreshing(false);

            if (null != response &&
                    null != response.getAccountList() &&
                    response.getAccountList().size() > 0 &&
                    null != accountsFragment.getActivity()) {

                accountsFragment.emptyLayout.setVisibility(View.VISIBLE);
                accountsFragment.scrollView.setVisibility(View.VISIBLE);
                accountsFragment.offerItems = new ArrayList<>();
                // The activity is checked again for each account; if it has become null mid-loop,
                // item is null, offerItem stays null and that null is added as the row for the
                // account.
                for (AccountListItemModel model : response.getAccountList()) {
                    if (null != accountsFragment.getActivity()) {

                        // Defaults before the switch: the symbol derived from the account currency
                        // and the base color; each case only overrides what its type needs.
                        String symbol = AmountFormatter2.currencyCodeToSymbol(model.getAccountCurrency());
                        int color = ContextCompat.getColor(accountsFragment.getActivity(), R.color.ingit_color);
                        Drawable icon;
                        // The five currency account types get the stock icon and orange text; the
                        // five deposit types get the plain account icon; gold, fund saving and
                        // movable types blank the symbol and use their own icons; orange types and
                        // any type not listed get the orange icon with the default color.
                        switch (model.getMobileAccountType()) {
                            case DomesticCurrencyAccount:
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account_stock);
                                color = ContextCompat.getColor(accountsFragment.getActivity(), R.color.orange);
                                break;
                            case USDCurrencyAccount:
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account_stock);
                                color = ContextCompat.getColor(accountsFragment.getActivity(), R.color.orange);
                                break;
                            case EURCurrencyAccount:
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account_stock);
                                color = ContextCompat.getColor(accountsFragment.getActivity(), R.color.orange);
                                break;
                            case GBPCurrencyAccount:
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account_stock);
                                color = ContextCompat.getColor(accountsFragment.getActivity(), R.color.orange);
                                break;
                            case ForeignCurrencyAccount:
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account_stock);
                                color = ContextCompat.getColor(accountsFragment.getActivity(), R.color.orange);
                                break;
                            case ForeignCurrencyDepositAccount:
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account);
                                break;
                            case EURCurrencyDepositAccount:
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account);
                                break;
                            case GBPCurrencyDepositAccount:
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account);
                                break;
                            case USDCurrencyDepositAccount:
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account);
                                break;
                            case DomesticCurrencyDepositAccount:
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account);
                                break;
                            case XAUCurrencyDepositAccount:
                                // The symbol is blanked, so item.currencySymbol is empty for gold
                                // accounts; the row's currency column is still filled separately
                                // from the balance currency below.
                                symbol = "";
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account_gold);
                                break;
                            case XAUCurrencyAccount:
                                symbol = "";
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account_gold);
                                break;
                            case FundSavingAccount:
                                symbol = "";
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account_movable);
                                break;
                            case MovableAccount:
                                symbol = "";
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account_movable);
                                break;
                            case OrangeSavingAccount:
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account_orange);
                                break;
                            case OrangeChildSavingAccount:
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account_orange);
                                break;
                            case DomesticOrangeAccount:
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account_orange);
                                break;
                            case GBPOrangeAccount:
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account_orange);
                                break;
                            case EUROrangeAccount:
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account_orange);
                                break;
                            case USDOrangeAccount:
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account_orange);
                                break;
                            case OrangeChildAccount:
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account_orange);
                                break;
                            default:
                                icon = ContextCompat.getDrawable(accountsFragment.getActivity(), R.drawable.ic_account_orange);
                        }
                        item = new AccountItem(model, icon, symbol, color);
                    } else {
                        item = null;
                    }
                    ProductListAdapter.ProductItem offerItem = null;

                    if (null != item) {
                        // Row fields: the account number with branch code, the balance to two
                        // decimals or an empty string when there is no balance, and the balance
                        // currency symbol or an empty string; icon, symbol and color come from the
                        // AccountItem built above.
                        offerItem = new ProductListAdapter.ProductItem(
                                item, // BASE MODEL FOR HANDLING CLICKS
                                model.getAccountNumberWithBranchCode(),
                                model.getBalance() == null ? "" : AmountFormatter2.formatDecimal(model.getBalance().getValue(), 2), // AMOUNT
                                null == model.getBalance() || null == model.getBalance().getCurrency() ? "" : model.getBalance().getCurrency().getSymbol(), // CURRENCY
                                item.icon,
                                item.currencySymbol,
                                item.textColor
                        );
                    }
                    accountsFragment.offerItems.add(offerItem);
                }

                // A new adapter replaces the previous one on each response rather than updating
                // it.
                accountsFragment.rowAdapter = new ProductListAdapter(accountsFragment.getActivity(), accountsFragment.offerItems);
                // Removing the header before adding it keeps exactly one header when accounts load
                // again after reload(); it is added as a non-selectable row.
                accountsFragment.accountList.removeHeaderView(accountsFragment.headerView);
                accountsFragment.accountList.addHeaderView(accountsFragment.headerView, null, false);
                accountsFragment.accountList.setAdapter(accountsFragment.rowAdapter);
                accountsFragment.contentLayout.setVisibility(View.GONE);
                // Both totals come from the response, and the text shows the first one with its
                // currency symbol, so that total and its currency must be non-null here.
                accountsFragment.primaryAmount = response.getAccountListTotalTLAmount();
                accountsFragment.secondaryAmount = response.getAccountListTotalUSDAmount();

                accountsFragment.amountText.setText(AmountFormatter2.formatDecimal(accountsFragment.primaryAmount.getValue(), 2));
                accountsFragment.currencyText.setText(accountsFragment.primaryAmount.getCurrency().getSymbol());

                // The offer footer is added only when offers have already arrived and no footer
                // exists yet, so it appears at most once however often accounts reload.
                if (null != accountsFragment.offers && accountsFragment.accountList.getFooterViewsCount() == 0) {
                    accountsFragment.accountList.addFooterView(UnicaOfferRouter.inflateOfferList(accountsFragment.getActivity(), accountsFragment.parentContainer, accountsFragment.offers, accountsFragment.interactionPoint));
                }
            } else {
                accountsFragment.newAccountButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the card request once per flag cycle through the presenter and then asks the host for
     * card offers; the host activity must be a BaseActivity, or the cast throws
     * ClassCastException.
     */
    public void loadCards() {
        if (!cardsRequested && null != productsFragment) {
            productsFragment.showWaitingDialog();
            // Each load step raises the waiting dialog and a pending request before sending; the
            // matching show method or onError case decrements the counter afterwards.
            productsFragment.beginPendingRequest();
            dataLoader.loadCards();
            cardsRequested = Boolean.TRUE;
            ((BaseActivity) getActivity()).getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_SMART_DASHBOARD_CARDS);
        }
    }

    @Override
    public void showCardList(GetCardListResponse response) {
        if (null != productsFragment) {
            productsFragment.pendingRequests--;
            if (null != response && null != productsFragment.getActivity()) {
                productsFragment.cardsItems = new ArrayList<>();
                // getCreditCards and getVirtualCards are iterated without null checks, so the
                // response must carry both lists.
                for (CreditCardInfo item : response.getCreditCards()) {
                    ProductListAdapter.ProductItem offerItem = null;
                    // Any exception while building one row, such as a missing brand, is caught;
                    // offerItem stays null in that case and that null is what gets added for the
                    // card.
                    try {
                        offerItem = new ProductListAdapter.ProductItem(
                                item, // BASE MODEL FOR HANDLING CLICKS
                                item.getBrand().getBrandName(), // TITLE
                                AmountFormatter2.formatCardNumberSpaced(null == item.getCard() ? "" : INGApplication.getInstance().crypt.decrypt(item.getCard().getCardNumber())), // SUBTITLE
                                null == item.getAvailableLimit() ? "" : AmountFormatter2.formatDecimal(item.getAvailableLimit().getValue(), 2), // AMOUNT
                                null == item.getAvailableLimit() || null == item.getAvailableLimit().getCurrency() ? "" : item.getAvailableLimit().getCurrency().getSymbol(), // CURRENCY
                                productsFragment.getResources().getDrawable(R.drawable.card_default_small) // ICON
                        );
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                        ErrorLogger.logInfo();
                    }
                    productsFragment.cardsItems.add(offerItem);
                }
                for (VirtualCardInfo item : response.getVirtualCards()) {
                    ProductListAdapter.ProductItem offerItem = null;
                    try {
                        // Same row shape as credit cards, except the amount column shows the
                        // current balance instead of the available limit.
                        offerItem = new ProductListAdapter.ProductItem(
                                item, // BASE MODEL FOR HANDLING CLICKS
                                item.getBrand().getBrandName(), // TITLE
                                AmountFormatter2.formatCardNumberSpaced(null == item.getCard() ? "" : INGApplication.getInstance().crypt.decrypt(item.getCard().getCardNumber())), // SUBTITLE
                                null == item.getCurrentBalance() ? "" : AmountFormatter2.formatDecimal(item.getCurrentBalance().getValue(), 2), // AMOUNT
                                null == item.getCurrentBalance() || null == item.getCurrentBalance().getCurrency() ? "" : item.getCurrentBalance().getCurrency().getSymbol(), // CURRENCY
                                productsFragment.getResources().getDrawable(R.drawable.card_default_small) // ICON
                        );
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                        ErrorLogger.logInfo();
                    }
                    productsFragment.cardsItems.add(offerItem);
                }

                // A non-empty list shows the cards list and puts the credit card total into
                // fundsHeader. An empty list hides fundsHeader and premiumLayout for corporate
                // users, while other users see premiumLayout and fundsHeader with its container
                // hidden.
                if (productsFragment.cardsItems.size() > 0) {
                    productsFragment.cardsList.setVisibility(View.VISIBLE);
                    productsFragment.accountsLayout.setVisibility(View.VISIBLE);
                    productsFragment.listAdapter = new ProductListAdapter(productsFragment.getActivity(),
                            productsFragment.cardsItems);
                    productsFragment.cardsList.setAdapter(productsFragment.listAdapter);

                    productsFragment.cardsAmount = response.getCreditCardTotalBalance();
                    productsFragment.fundsHeader.setVisibility(View.VISIBLE);
                    productsFragment.fundsHeader.setAmount(productsFragment.cardsAmount);

                } else if (productsFragment.isCorpUser()) {
                    productsFragment.fundsHeader.setVisibility(View.GONE);
                    productsFragment.premiumLayout.setVisibility(View.GONE);
                } else {
                    productsFragment.fundsHeader.setVisibility(View.VISIBLE);
                    productsFragment.premiumLayout.setVisibility(View.VISIBLE);
                    productsFragment.fundsHeader.hideContainer();
                }
            }
            productsFragment.hideLoadingState();
        }
    }

    /**
     * Posts the fund list request to "/products/funds" with the same before/after pattern as the
     * inline repo request, then asks the host for fund offers.
     */
    public void loadFunds() {
        if (!fundsRequested && null != productsFragment) {
            productsFragment.showWaitingDialog();
            productsFragment.beginPendingRequest();
            ProductPresenter presenter = dataLoader;
            ProductRequests productRequests = presenter.productRequests;
            FundListCallback callback = new FundListCallbackImpl(presenter);
            GetFundListRequest request = new GetFundListRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            try {
                callback.onBeforeRequest();
                ApiService apiClient = INGApplication.getInstance().apiClient;
                FundListResponseHandler responseListener = new FundListResponseHandler(productRequests, callback);
                FundListErrorHandler errorListener = new FundListErrorHandler(productRequests, callback);
                apiClient.client.postJson(apiClient.baseUrl + "/products/funds", apiClient.toJsonObject(request),
                        apiClient.headerToMap(request.getHeader()), responseListener, errorListener, request.getResponseType());
            } catch (Exception e) {
                callback.onAfterRequest();
            }
            // Set even when the send threw, so only refreshDeposits, which clears this flag, lets
            // funds be requested again.
            fundsRequested = Boolean.TRUE;
            ((BaseActivity) getActivity()).getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_SMART_DASHBOARD_FUNDS);
        }
    }

    @Override
    public void showFundList(GetFundListResponse response) {
        if (null != productsFragment) {
            productsFragment.pendingRequests--;
            if (null != response &&
                    null != response.getFundList() &&
                    response.getFundList().size() > 0 &&
                    null != productsFragment.getActivity()) {

                productsFragment.fundsItems = new ArrayList<>();
                for (FundListItem item : response.getFundList()) {
                    ProductListAdapter.ProductItem offerItem = new ProductListAdapter.ProductItem(
                            item, // BASE MODEL FOR HANDLING CLICKS
                            item.getFund().getFundName(), // TITLE
                            null == item.getTotalAmount() ? "" : AmountFormatter2.formatDecimal(item.getTotalAmount().getValue(), 2), // AMOUNT
                            null == item.getTotalAmount() || null == item.getTotalAmount().getCurrency() ? "" : item.getTotalAmount().getCurrency().getSymbol(), // CURRENCY
                            productsFragment.getResources().getDrawable(R.drawable.ic_account_fund) // ICON
                    );
                    productsFragment.fundsItems.add(offerItem);
                }

                productsFragment.fundsList.setVisibility(View.VISIBLE);

                // Only the first three rows are shown when there are more: with five funds the
                // button becomes visible and the adapter gets rows 0 to 2; with three or fewer the
                // button is left as it was.
                if (null != productsFragment.fundsItems && productsFragment.fundsItems.size() > 3) {
                    productsFragment.newApplicationButton.setVisibility(View.VISIBLE);
                    // Copied into a new list because subList returns a view backed by the full
                    // list.
                    productsFragment.fundsItems = new ArrayList<>(productsFragment.fundsItems.subList(0, 3));
                }
                productsFragment.listAdapter = new ProductListAdapter(productsFragment.getActivity(), productsFragment.fundsItems);
                productsFragment.fundsList.setAdapter(productsFragment.listAdapter);

                // The response total is both stored on the products fragment and shown in the
                // header.
                productsFragment.fundsAmount = response.getTotalAmount();

                productsFragment.fundsHeader.setAmount(response.getTotalAmount());
                productsFragment.fundsHeader.setVisibility(View.VISIBLE);
                productsFragment.newApplicationLayout.setVisibility(View.GONE);

            } else {
                productsFragment.fundsHeader.setVisibility(View.VISIBLE);
                productsFragment.newApplicationLayout.setVisibility(View.VISIBLE);
                productsFragment.fundsHeader.hideContainer();
            }
            productsFragment.hideLoadingState();
        }
    }

    /**
     * Corporate users send GetLoanListRequest through apiClient.send with the corporate handlers;
     * other users enqueue getLoanList on NetworkManager's productService with the plain loan
     * handler. The flag is set and loan offers requested on either path.
     */
    public void loadLoans() {
        if (!loansRequested && null != productsFragment) {
            productsFragment.showWaitingDialog();
            productsFragment.beginPendingRequest();
            if (isCorpUser()) {
                ProductPresenter presenter = dataLoader;
                ProductRequests productRequests = presenter.productRequests;
                CorpLoanRequestCallback callback = new CorpLoanCallbackImpl(presenter);
                GetLoanListRequest request = new GetLoanListRequest();
                request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                try {
                    callback.onBeforeRequest();
                    INGApplication.getInstance().apiClient.send(request, new CorpLoanResponseHandler(productRequests, callback), new CorpLoanErrorHandler(productRequests, callback));
                } catch (Exception e) {
                    callback.onAfterRequest();
                }
            } else {
                ProductPresenter presenter = dataLoader;
                ProductRequests productRequests = presenter.productRequests;
                LoanListCallback callback = new LoanListCallbackImpl(presenter);
                callback.onBeforeRequest();
                // The enqueued call completes later, so its result arrives asynchronously through
                // LoanListResponseHandler rather than within this method.
                NetworkManager.getInstance().productService.getLoanList().enqueue(new LoanListResponseHandler(productRequests, callback, callback));
                GetLoanListRequest request = new GetLoanListRequest();
                request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            }
            loansRequested = Boolean.TRUE;
            ((BaseActivity) getActivity()).getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_SMART_DASHBOARD_LOANS);
        }
    }

    @Override
    public void showLoanList(GetLoanListResponse response) {
        if (null != productsFragment) {
            productsFragment.showLoanList(response);
        }
    }

    @Override
    public void showLoanListDetail(GetLoanListResponse response) {
        if (null != productsFragment) {
            productsFragment.showLoanList(response);
        }
    }

    /**
     * Returns at once for corporate users; otherwise posts to "/products/bespolicyinformations"
     * with the same before/after pattern, and unlike the other load steps asks for no offers.
     */
    public void loadBesPolicies() {
        if (isCorpUser())
            return;

        if (!besRequested && null != productsFragment) {
            productsFragment.showWaitingDialog();
            productsFragment.beginPendingRequest();
            ProductPresenter presenter = dataLoader;
            ProductRequests productRequests = presenter.productRequests;
            BesListCallback callback = new BesListCallbackImpl(presenter);
            GetBESListRequest request = new GetBESListRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            try {
                callback.onBeforeRequest();
                ApiService apiClient = INGApplication.getInstance().apiClient;
                BesListResponseHandler responseListener = new BesListResponseHandler(productRequests, callback);
                BesListErrorHandler errorListener = new BesListErrorHandler(productRequests, callback);
                apiClient.client.postJson(apiClient.baseUrl + "/products/bespolicyinformations", apiClient.toJsonObject(request),
                        apiClient.headerToMap(request.getHeader()), responseListener, errorListener, request.getResponseType());
            } catch (Exception e) {
                callback.onAfterRequest();
            }
            besRequested = Boolean.TRUE;
        }
    }

    @Override
    public void showBesList(GetBESListResponse response) {
        if (null != productsFragment) {
            productsFragment.pendingRequests--;
            if (null != response &&
                    null != response.getBESList() &&
                    response.getBESList().size() > 0 &&
                    null != productsFragment.getActivity()) {

                productsFragment.besItems = new ArrayList<>();

                // Loaded once outside the loop and shared by every row.
                Drawable drawable = ContextCompat.getDrawable(productsFragment.getActivity(), R.drawable.ic_bes_product);

                for (BESModel item : response.getBESList()) {
                    ProductListAdapter.ProductItem offerItem = new ProductListAdapter.ProductItem(
                            item, // BASE MODEL FOR HANDLING CLICKS
                            item.getProductNameTr(), // TITLE
                            productsFragment.getString(R.string.bes_policy_no_prefix) + item.getPolicyNo(), // SUBTITLE
                            "", // AMOUNT
                            item.getPolicyStatus(),
                            drawable // ICON
                    );
                    productsFragment.besItems.add(offerItem);
                }

                productsFragment.listAdapter = new ProductListAdapter(productsFragment.getActivity(), productsFragment.besItems);
                productsFragment.besList.setVisibility(View.VISIBLE);
                productsFragment.besList.setAdapter(productsFragment.listAdapter);
                productsFragment.cardsHeader.setVisibility(View.VISIBLE);
                productsFragment.promoLayout.setVisibility(View.GONE);
            } else {
                productsFragment.cardsHeader.setVisibility(View.VISIBLE);
                productsFragment.promoLayout.setVisibility(View.VISIBLE);
            }
            productsFragment.cardsHeader.setVisibility(View.VISIBLE);
            productsFragment.cardsHeader.hideContainer();
            productsFragment.hideLoadingState();
        }
    }

    /**
     * Returns at once for corporate users; otherwise posts to
     * "/products/customerpolicyinformations" with the same before/after pattern and asks for
     * insurance offers.
     */
    public void loadInsurancePolicies() {
        if (isCorpUser())
            return;

        if (!insuranceRequested && null != productsFragment) {
            productsFragment.showWaitingDialog();
            productsFragment.beginPendingRequest();
            ProductPresenter presenter = dataLoader;
            ProductRequests productRequests = presenter.productRequests;
            ProductRequests.PolicyInfoCallback callback = new PolicyInfoCallbackImpl(presenter);
            GetCustomerPolicyInformationRequest request = new GetCustomerPolicyInformationRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            try {
                callback.onBeforeRequest();
                ApiService apiClient = INGApplication.getInstance().apiClient;
                PolicyInfoResponseHandler responseListener = new PolicyInfoResponseHandler(productRequests, callback);
                PolicyInfoErrorHandler errorListener = new PolicyInfoErrorHandler(productRequests, callback);
                apiClient.client.postJson(apiClient.baseUrl + "/products/customerpolicyinformations", apiClient.toJsonObject(request),
                        apiClient.headerToMap(request.getHeader()), responseListener, errorListener, request.getResponseType());
            } catch (Exception e) {
                callback.onAfterRequest();
            }
            insuranceRequested = Boolean.TRUE;
            ((BaseActivity) getActivity()).getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_SMART_DASHBOARD_INSURANCE);
        }
    }

    @Override
    public void showPolicyInformation(GetCustomerPolicyInformationResponse response) {
        if (null != productsFragment) {
            productsFragment.pendingRequests--;
            if (null != response &&
                    null != response.getPolicyInfoList() &&
                    response.getPolicyInfoList().size() > 0 &&
                    null != productsFragment.getActivity()) {

                productsFragment.insuranceItems = new ArrayList<>();

                Drawable drawable = ContextCompat.getDrawable(productsFragment.getActivity(), R.drawable.ic_document_document);


                for (InsurancePolicyInfoModel item : response.getPolicyInfoList()) {
                    ProductListAdapter.ProductItem offerItem = new ProductListAdapter.ProductItem(
                            item, // BASE MODEL FOR HANDLING CLICKS
                            item.getProductNameTr(), // TITLE
                            productsFragment.getString(R.string.cards_card_number) + item.getPolicyNo(), // SUBTITLE
                            "", // AMOUNT
                            item.getPolicyStatus(),
                            drawable // ICON
                    );
                    productsFragment.insuranceItems.add(offerItem);
                }

                productsFragment.listAdapter = new ProductListAdapter(productsFragment.getActivity(), productsFragment.insuranceItems);
                productsFragment.insuranceList.setVisibility(View.VISIBLE);
                productsFragment.insuranceList.setAdapter(productsFragment.listAdapter);

                // The header amount is a freshly constructed Amount rather than a total taken from
                // the response.
                productsFragment.depositsAmount = new Amount();
                productsFragment.insuranceHeader.setAmount(productsFragment.depositsAmount);

            } else {
                productsFragment.chequesLayout.setVisibility(View.VISIBLE);
            }
            productsFragment.insuranceHeader.setVisibility(View.VISIBLE);
            productsFragment.insuranceHeader.hideContainer();
            productsFragment.hideLoadingState();
        }
    }

    /**
     * Returns at once for users who are not corporate; for corporate users it sends
     * GetChequeListRequest through apiClient.send and asks for no offers.
     */
    public void loadCheques() {
        if (!isCorpUser())
            return;
        if (!chequesRequested && null != productsFragment) {
            productsFragment.showWaitingDialog();
            productsFragment.beginPendingRequest();
            ProductPresenter presenter = dataLoader;
            ProductRequests productRequests = presenter.productRequests;
            ProductRequests.ChequeListCallback callback = new ChequeListCallbackImpl(presenter);
            GetChequeListRequest request = new GetChequeListRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            try {
                callback.onBeforeRequest();
                INGApplication.getInstance().apiClient.send(request, new ChequeListResponseHandler(productRequests, callback), new ChequeListErrorHandler(productRequests, callback));
            } catch (Exception e) {
                callback.onAfterRequest();
            }
            chequesRequested = Boolean.TRUE;
        }
    }

    @Override
    public void showChequeList(GetChequeListResponse response) {
        if (null != productsFragment) {
            productsFragment.pendingRequests--;
            if (null != response &&
                    null != response.getChequePortfolioList() &&
                    response.getChequePortfolioList().size() > 0 &&
                    null != productsFragment.getActivity()) {

                productsFragment.posItems = new ArrayList<>();

                for (ChequePortfolio item : response.getChequePortfolioList()) {
                    ProductListAdapter.ProductItem offerItem;
                    // Collection and Guarantee portfolios show the cheque count in the subtitle
                    // and the total in Turkish locale, so their total amount and its currency must
                    // be non-null; other types show the cheque book's start and end numbers joined
                    // by a dash, so getChequeBook must be non-null for them.
                    if (item.getType() == ChequeTypeEnum.Collection || item.getType() == ChequeTypeEnum.Guarantee) {
                        offerItem = new ProductListAdapter.ProductItem(
                                item, // BASE MODEL FOR HANDLING CLICKS
                                item.getTypeDisplayValue(), // TITLE
                                productsFragment.getString(R.string.cheques_card_number, item.getChequeCount()), // SUBTITLE
                                AmountFormatter2.formatDecimal(item.getTotalAmount().getValue(), 2, new Locale("TR")), // AMOUNT
                                item.getTotalAmount().getCurrency().getSymbol(), // CURRENCY
                                productsFragment.getResources().getDrawable(R.drawable.ic_cheques)
                                // ICON
                        );
                    } else {
                        offerItem = new ProductListAdapter.ProductItem(
                                item, // BASE MODEL FOR HANDLING CLICKS
                                item.getTypeDisplayValue(), // TITLE
                                productsFragment.getString(R.string.cheques_card_text) + " "
                                        + item.getChequeBook().getStartingChequeNumber() + "-" + item.getChequeBook().getEndingChequeNumber(), // SUBTITLE
                                "", // AMOUNT
                                "", // CURRENCY
                                productsFragment.getResources().getDrawable(R.drawable.ic_cheques)
                                // ICON
                        );
                    }
                    productsFragment.posItems.add(offerItem);
                }

                productsFragment.chequesList.setVisibility(View.VISIBLE);

                if (null != productsFragment.posItems && productsFragment.posItems.size() > 3) {
                    productsFragment.chequeButton.setVisibility(View.VISIBLE);
                    productsFragment.posItems = new ArrayList<>(productsFragment.posItems.subList(0, 3));
                }
                productsFragment.listAdapter = new ProductListAdapter(productsFragment.getActivity(), productsFragment.posItems);
                productsFragment.chequesList.setAdapter(productsFragment.listAdapter);

                // posHeader is shown only when cheques exist, with its container hidden.
                productsFragment.posHeader.setVisibility(View.VISIBLE);
                productsFragment.posHeader.hideContainer();
            }
            productsFragment.hideLoadingState();

        }
    }

    /**
     * Returns at once for users who are not corporate; for corporate users it goes through
     * PosMerchantService with a callback wrapping the presenter, with no try block around it.
     */
    public void loadPosMerchants() {
        if (!isCorpUser())
            return;
        if (!posRequested && null != productsFragment) {
            productsFragment.showWaitingDialog();
            productsFragment.beginPendingRequest();
            ProductPresenter presenter = dataLoader;
            new PosMerchantService().getPosMerchants(new PosMerchantsCallbackImpl(presenter));
            posRequested = Boolean.TRUE;
        }
    }

    @Override
    public void showPosMerchants(GetPosMerchantsResponse response) {
        if (null != productsFragment) {
            productsFragment.pendingRequests--;
            if (null != response &&
                    null != response.getPosMerchantList() &&
                    response.getPosMerchantList().size() > 0 &&
                    null != productsFragment.getActivity()) {

                // POS rows are kept in posItems.
                productsFragment.posItems = new ArrayList<>();

                // showChequeList also writes posItems, so whichever of the two responses is
                // handled later replaces the other's rows in that field.
                for (PosMerchant item : response.getPosMerchantList()) {
                    ProductListAdapter.ProductItem offerItem = new ProductListAdapter.ProductItem(
                            item, // BASE MODEL FOR HANDLING CLICKS
                            item.getMerchantId(), // TITLE
                            item.getMerchantName(), // SUBTITLE
                            AmountFormatter2.formatDecimal(item.getBalance().getValue(), 2, new Locale("TR")), // AMOUNT
                            item.getBalance().getCurrency().getSymbol(), // CURRENCY
                            productsFragment.getResources().getDrawable(R.drawable.ic_pos_product) // ICON
                    );
                    productsFragment.posItems.add(offerItem);
                }

                productsFragment.posList.setVisibility(View.VISIBLE);

                if (null != productsFragment.posItems && productsFragment.posItems.size() > 3) {
                    productsFragment.posButton.setVisibility(View.VISIBLE);
                    productsFragment.posItems = new ArrayList<>(productsFragment.posItems.subList(0, 3));
                }
                productsFragment.listAdapter = new ProductListAdapter(productsFragment.getActivity(), productsFragment.posItems);
                productsFragment.posList.setAdapter(productsFragment.listAdapter);

                productsFragment.posHeader.setVisibility(View.VISIBLE);
                productsFragment.posHeader.hideContainer();
            }
            productsFragment.hideLoadingState();
        }
    }

    @Override
    public void showRepoList(GetRepoListResponse response) {
        if (null != productsFragment) {
            productsFragment.pendingRequests--;
            if (null != response &&
                    null != response.getRepoList() &&
                    null != productsFragment.getActivity()) {

                productsFragment.depositsItems = new ArrayList<>();
                // A non-empty list becomes rows with the repo description, amount and a gold
                // investment icon, cut to three with fundSaleButton shown, and its total is stored
                // in insuranceAmount and shown in chequesHeader. An empty list hides
                // chequesHeader's container and shows fundSaleLayout.
                if (response.getRepoList().size() > 0) {

                    for (RepoListItem item : response.getRepoList()) {
                        ProductListAdapter.ProductItem offerItem = new ProductListAdapter.ProductItem(
                                item, // BASE MODEL FOR HANDLING CLICKS
                                item.getRepoDescription(), // TITLE
                                null == item.getRepoAmount() ? "" : AmountFormatter2.formatDecimal(item.getRepoAmount().getValue(), 2), // AMOUNT
                                null == item.getRepoAmount() || null == item.getRepoAmount().getCurrency() ? "" : item.getRepoAmount().getCurrency().getSymbol(), // CURRENCY
                                ContextCompat.getDrawable(productsFragment.getActivity(), R.drawable.ic_investment_gold) // ICON
                        );
                        productsFragment.depositsItems.add(offerItem);
                    }

                    productsFragment.investmentsList.setVisibility(View.VISIBLE);

                    if (null != productsFragment.depositsItems && productsFragment.depositsItems.size() > 3) {
                        productsFragment.fundSaleButton.setVisibility(View.VISIBLE);
                        productsFragment.depositsItems = new ArrayList<>(productsFragment.depositsItems.subList(0, 3));
                    }
                    productsFragment.listAdapter = new ProductListAdapter(productsFragment.getActivity(), productsFragment.depositsItems);
                    productsFragment.investmentsList.setAdapter(productsFragment.listAdapter);
                    productsFragment.insuranceAmount = response.getTotalAmount();
                    productsFragment.chequesHeader.setAmount(response.getTotalAmount());
                } else {
                    productsFragment.chequesHeader.hideContainer();
                    productsFragment.fundSaleLayout.setVisibility(View.VISIBLE);
                }
                // Reached for both empty and non-empty lists, so chequesHeader is visible whenever
                // the repo list was non-null.
                productsFragment.chequesHeader.setVisibility(View.VISIBLE);
            }
            productsFragment.hideLoadingState();
        }
    }

    @Override
    public void reload() {
        accountsRequested = false;
        loadAccounts();
    }

    @Override
    public void refreshCards() {
        cardsRequested = Boolean.FALSE;
        loadCards();
    }

    @Override
    public void refreshLoans() {
        loansRequested = Boolean.FALSE;
        if (!isCorpUser()) {
            loadLoans();
        }
    }

    @Override
    public void refreshDeposits() {
        fundsRequested = Boolean.FALSE;
        loadFunds();
    }

    @Override
    public void refreshFunds() {
        besRequested = Boolean.FALSE;
        loadBesPolicies();
    }

    @Override
    public void refreshCheques() {
        insuranceRequested = Boolean.FALSE;
        loadInsurancePolicies();
    }

    @Override
    public void refreshPos() {
        chequesRequested = Boolean.FALSE;
        loadCheques();
    }

    @Override
    public void refreshCorpLoans() {
        posRequested = Boolean.FALSE;
        loadPosMerchants();
    }

    @Override
    public void onError(INGError error) {
        super.onError(error);
        // getExtra() must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (error.getExtra()) {
            case "ERROR_ACCOUNT":
                if (null != accountsFragment) {
                    accountsFragment.retryLayout.setVisibility(View.VISIBLE);
                    accountsFragment.progressBar.setVisibility(View.GONE);
                }
                break;
            case "ERROR_CARD":
                // A card failure hides fundsHeader and premiumLayout and shows cardsSection.
                if (null != productsFragment) {
                    productsFragment.pendingRequests--;
                    productsFragment.premiumLayout.setVisibility(View.GONE);
                    productsFragment.fundsHeader.setVisibility(View.GONE);
                    productsFragment.cardsSection.setVisibility(View.VISIBLE);
                    productsFragment.hideLoadingState();
                }
                break;
            case "ERROR_FUND":
                if (null != productsFragment) {
                    productsFragment.pendingRequests--;
                    productsFragment.fundsHeader.setVisibility(View.GONE);
                    productsFragment.depositsSection.setVisibility(View.VISIBLE);
                    productsFragment.hideLoadingState();
                }
                break;
            // A repo failure only balances the counter and the loading state; no section view
            // changes.
            case "ERROR_REPO":
                if (null != productsFragment) {
                    productsFragment.pendingRequests--;
                    productsFragment.hideLoadingState();
                }
                break;
            case "ERROR_LOAN":
                if (null != productsFragment) {
                    productsFragment.pendingRequests--;
                    productsFragment.applyLoanLayout.setVisibility(View.GONE);
                    productsFragment.loansHeader.setVisibility(View.GONE);
                    productsFragment.loansSection.setVisibility(View.VISIBLE);
                    productsFragment.hideLoadingState();
                }
                break;
            // Cheque and POS failures both hide posHeader; each then shows its own section view.
            case "ERROR_CHEQUE":
                if (null != productsFragment) {
                    productsFragment.pendingRequests--;
                    productsFragment.posHeader.setVisibility(View.GONE);
                    productsFragment.posSection.setVisibility(View.VISIBLE);
                    productsFragment.hideLoadingState();
                }
                break;
            case "ERROR_POS":
                if (null != productsFragment) {
                    productsFragment.pendingRequests--;
                    productsFragment.posHeader.setVisibility(View.GONE);
                    productsFragment.corpLoansSection.setVisibility(View.VISIBLE);
                    productsFragment.hideLoadingState();
                }
                break;
            case "ERROR_CUSTOMER_POLICY":
                if (null != productsFragment) {
                    productsFragment.pendingRequests--;
                    productsFragment.chequesLayout.setVisibility(View.GONE);
                    productsFragment.insuranceHeader.setVisibility(View.GONE);
                    productsFragment.chequesSection.setVisibility(View.VISIBLE);
                    productsFragment.hideLoadingState();
                }
                break;
            // The BES case is keyed by "onGetBESListError" rather than an ERROR_ tag, and shows
            // insuranceSection.
            case "onGetBESListError":
                if (null != productsFragment) {
                    productsFragment.pendingRequests--;
                    productsFragment.promoLayout.setVisibility(View.GONE);
                    productsFragment.cardsHeader.setVisibility(View.GONE);
                    productsFragment.insuranceSection.setVisibility(View.VISIBLE);
                    productsFragment.hideLoadingState();
                }
                break;
            // Unknown tags get only the base handling.
            default:
                break;
        }
    }

    /**
     * Offers for the products tab are passed to the products fragment and dropped when it was
     * never set up.
     */
    public void showOffersInProducts(List<UnicaOfferModel> offers, UnicaInteractionPoint interactionPoint) {
        if (null != productsFragment) {
            productsFragment.showFooterOffers(offers, interactionPoint);
        }
    }

    /**
     * Offers for the accounts tab are passed to the accounts fragment; showProductAccounts
     * separately adds a footer from accountsFragment.offers when those are present.
     */
    public void showOffersInAccounts(List<UnicaOfferModel> offers, UnicaInteractionPoint interactionPoint) {
        if (null != accountsFragment) {
            accountsFragment.showOffers(offers, interactionPoint);

        }
    }
}
