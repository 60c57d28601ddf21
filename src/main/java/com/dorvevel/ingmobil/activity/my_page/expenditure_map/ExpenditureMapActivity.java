/*
 * Runs a two-tab screen: tab 0 is the credit-card spending map and tab 1 is the assets and profits
 * list. The activity is the CardStatementListener for the CardStatementPresenter it creates in
 * onCreate, and each callback writes straight into the fields and views of the fragment that shows
 * the data. The credit-card chain goes from the card list to the statement periods, then to the
 * spending map, then to the pie chart and sector list. The first visit to tab 1 posts three
 * assets-profits requests whose responses count down a shared counter on AssetsProfitFragment, and
 * the list is shown when the counter reaches zero. Picking a sector posts a top-merchant request,
 * and a loaded merchant list opens ExpenditureMapTopMerchantListActivity.
 */
package com.dorvevel.ingmobil.activity.my_page.expenditure_map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.NonSwipeableViewPager;
import com.dorvevel.ingmobil.customview.controls.PagerSlidingTabStrip;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AssetsProfitsSpendingMapModel;
import com.dorvevel.networking.model.common.AssetsProfitsTypeEnum;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CardType;
import com.dorvevel.networking.model.common.CreditCardSpendingMapModel;
import com.dorvevel.networking.model.common.DateRange;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.MerchantSector;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.kkr.StatementPeriod;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;
import com.dorvevel.networking.model.request.user_operations.GetAssetsProfitsSpendingMapRequest;
import com.dorvevel.networking.model.request.user_operations.GetCreditCardStatementTopMerchantListRequest;
import com.dorvevel.networking.model.response.card.GetAllCardListResponse;
import com.dorvevel.networking.model.response.card.GetAvailableStatementPeriodsResponse;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;
import com.dorvevel.networking.model.response.user_operations.GetAssetsProfitsSpendingMapResponse;
import com.dorvevel.networking.model.response.user_operations.GetCreditCardSpendingMapResponse;
import com.dorvevel.networking.model.response.user_operations.GetCreditCardStatementTopMerchantListResponse;

import java.util.ArrayList;
import java.util.Collections;

import android.support.v7.app.ActionBar;
import unnamed.AccountStatementMapFragment;
import unnamed.AmountFormatter2;
import unnamed.AdobeTracker;
import unnamed.ApiService;
import unnamed.AssetsProfitFragment;
import unnamed.AssetsProfitsCallback;
import unnamed.AssetsProfitsErrorListener;
import unnamed.AssetsProfitsSortByAmount;
import unnamed.AssetsProfitsSortByName;
import unnamed.AssetsProfitsSpendingCallback;
import unnamed.AssetsProfitsSuccessListener;
import unnamed.CardSpendingCallback;
import unnamed.AuthLevelRequired;
import unnamed.CardSpendingMapApi;
import unnamed.CardStatementListener;
import unnamed.CardStatementPresenter;
import unnamed.CreditCardSpendingComparator;
import unnamed.CreditCardSpendingFragment;
import unnamed.CreditCardTopMerchantsCallback;
import unnamed.MerchantCallback;
import unnamed.MerchantErrorListener;
import unnamed.MerchantSuccessListener;
import unnamed.PageEntry;
import unnamed.ProfitLossAdapter;
import unnamed.ProgressArc;
import android.support.v4.content.ContextCompat;
import unnamed.StatementPeriodComparator;
import unnamed.StatementPeriodWrapper;
import unnamed.TabPagerAdapter;
import unnamed.TopMerchantAdapter;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class ExpenditureMapActivity extends BaseActivity implements CardStatementListener, CreditCardSpendingFragment.OnStatementSelectedListener {

    private PagerSlidingTabStrip tabStrip;
    private TabPagerAdapter pagerAdapter;
    private NonSwipeableViewPager viewPager;

    /**
     * Public so that callbacks reached through the fragment can use activity.presenter. It stays
     * null until onCreate has passed super.onCreate, and every use here checks it for null first.
     */
    public CardStatementPresenter presenter;
    private CreditCardSpendingFragment creditCardFragment;
    private AccountStatementMapFragment accountActivitiesHolder;

    /**
     * Statement number taken from the launching intent (0 when absent) and handed to
     * CreditCardSpendingFragment.newInstance, which picks the initial statement period.
     */
    private int selectedPeriodStatementNo;

    private Boolean defaultFlag = false;
    /**
     * Ensures the three assets-profits requests are posted only on the first selection of tab 1
     * for this activity instance.
     */
    private Boolean assetsProfitsRequested = false;
    private AssetsProfitFragment assetsProfitsFragment;
    /**
     * When true, the tab strip is hidden, paging is turned off and the action bar shows the
     * credit-card spending-map title.
     */
    private boolean showOnlyCreditCardSpendingMap = false;

    /**
     * Intent with no extras, so the screen opens with both tabs and statement number 0.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ExpenditureMapActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_expenditure_map;
    }

    @Override
    public void initViews() {

        // Both extras are read before the fragments are built because the statement number goes
        // into the credit-card fragment's factory.
        showOnlyCreditCardSpendingMap = getIntent().getBooleanExtra("showOnlyCreditCardSpendingMap", false);
        selectedPeriodStatementNo = getIntent().getIntExtra("forecastSelectedPeriodStatementNo", 0);

        // Both fragments are kept in fields because the listener callbacks below write into them
        // directly. The page order here fixes position 0 as credit card and position 1 as assets,
        // which onPageSelected depends on.
        PageEntry creditCardSpendingFragment = new PageEntry(creditCardFragment = CreditCardSpendingFragment.newInstance(selectedPeriodStatementNo), getResources().getString(R.string.first_creditcart));
        PageEntry assetsProfitsFragment = new PageEntry(this.assetsProfitsFragment = new AssetsProfitFragment(), getResources().getString(R.string.my_page_assets_profit));

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabStrip);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.viewPager);
        // With two pages, a limit of 2 keeps both fragments alive, so callbacks that arrive while
        // the other tab is showing still find their views.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Assets data is loaded lazily. The three requests use the fragment's
                // selectedPeriod as it stands on the first visit to tab 1, and the flag stops them
                // from being sent again on later visits.
                if (position == 1) {
                    if (!assetsProfitsRequested) {

                        requestAssetsProfits(AssetsProfitsTypeEnum.Bonus, ExpenditureMapActivity.this.assetsProfitsFragment.selectedPeriod);
                        requestAssetsProfits(AssetsProfitsTypeEnum.OrangeAccount, ExpenditureMapActivity.this.assetsProfitsFragment.selectedPeriod);
                        requestAssetsProfits(AssetsProfitsTypeEnum.Bill_Bond, ExpenditureMapActivity.this.assetsProfitsFragment.selectedPeriod);

                        assetsProfitsRequested = true;
                    }
                }

                // Each tab reports its own tracking state whenever the user switches to it.
                switch (position) {

                    case 0:

                        trackAdobeState("my_page_expenditure_map", AdobeTracker.TrackingType.Firebase);

                        break;

                    case 1:

                        trackAdobeState("my_page_assets_profits", AdobeTracker.TrackingType.Firebase);

                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), new PageEntry[]{creditCardSpendingFragment, assetsProfitsFragment});
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        // Keeps the user on the credit-card page. With paging disabled and no tab strip, position
        // 1 is not reached by swiping or tapping a tab, so the assets requests in onPageSelected
        // are not triggered.
        if (showOnlyCreditCardSpendingMap) {
            tabStrip.setVisibility(View.GONE);
            viewPager.setPagingEnabled(false);
        }
    }

    /**
     * Returns true without adding any items, so the menu is displayed but stays empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The choice of title reads showOnlyCreditCardSpendingMap, which initViews sets from the
        // intent. It matches the extra only if initViews has already run during super.onCreate.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            if (showOnlyCreditCardSpendingMap) {
                actionBar.setTitle(R.string.creditcart_spending_map);
            } else {
                actionBar.setTitle(R.string.my_page_expenditure_map);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Created after super.onCreate, so anything that runs inside super.onCreate sees a null
        // presenter and skips its request.
        this.presenter = new CardStatementPresenter(this);

        // Tracks the first tab here because ViewPager does not report its initial page through
        // onPageSelected.
        trackAdobeState("my_page_expenditure_map", AdobeTracker.TrackingType.Firebase);
    }

    /**
     * Picks the first card that is both main and of type CREDITCARD, then asks the presenter's
     * statementService for its statement periods, which come back through CardSpendingCallback.
     * For example, a list holding a main debit card and a non-main credit card selects nothing,
     * and the premium layout is shown instead.
     */
    @Override
    public final void onAllCardsLoaded(GetAllCardListResponse response) {
        if (this.creditCardFragment != null) {
            CreditCardSpendingFragment creditCardFragment = this.creditCardFragment;
            // An empty card list leads to the same premium-only layout as a list without a main
            // credit card.
            if (response.getCardList().size() > 0) {

                creditCardFragment.premiumLayout.setVisibility(View.GONE);
                creditCardFragment.topLayout.setVisibility(View.VISIBLE);

                for (CardModel cardModel : response.getCardList()) {

                    if (cardModel.isMain()) {
                        if (cardModel.getCard().getCardType() == CardType.CREDITCARD) {
                            creditCardFragment.selectedCard = cardModel.getCard();
                            break;
                        }
                    }
                }

                if (creditCardFragment.getActivity() != null && creditCardFragment.selectedCard != null) {

                    // The fragment's host is this same activity; the cast gives access to its
                    // public presenter.
                    ExpenditureMapActivity activity = (ExpenditureMapActivity) creditCardFragment.getActivity();

                    CardType cardType = creditCardFragment.selectedCard.getCardType();
                    String maskedCardNumber = creditCardFragment.selectedCard.getCardNumber();

                    if (activity.presenter != null) {
                        CardStatementPresenter presenter = activity.presenter;
                        presenter.statementService.fetchStatementPeriods(new CardSpendingCallback(presenter), cardType, maskedCardNumber);
                    }

                } else {

                    creditCardFragment.premiumLayout.setVisibility(View.VISIBLE);
                    creditCardFragment.totalView.setVisibility(View.GONE);
                    creditCardFragment.topLayout.setVisibility(View.GONE);
                    creditCardFragment.progressBar.setVisibility(View.GONE);
                }
            } else {

                creditCardFragment.premiumLayout.setVisibility(View.VISIBLE);
                creditCardFragment.totalView.setVisibility(View.GONE);
                creditCardFragment.topLayout.setVisibility(View.GONE);
                creditCardFragment.progressBar.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Wraps each period and sorts them with StatementPeriodComparator. It then selects the period
     * whose statement number equals the fragment's statementNo, falling back to index 0. For
     * example, sorted statement numbers [5, 4, 3] with statementNo 4 give index 1, while
     * statementNo 9 gives index 0. The selected period's label is shown and its spending map is
     * requested.
     */
    @Override
    public final void onStatementPeriodsLoaded(GetAvailableStatementPeriodsResponse response) {
        if (this.creditCardFragment != null) {
            CreditCardSpendingFragment creditCardFragment = this.creditCardFragment;
            // The list is rebuilt on each call, so periods from an earlier card do not remain.
            creditCardFragment.statementPeriods = new ArrayList<>();
            for (StatementPeriod statementPeriod : response.getStatementPeriods()) {
                creditCardFragment.statementPeriods.add(new StatementPeriodWrapper(creditCardFragment.getActivity(), statementPeriod));
            }
            if (creditCardFragment.statementPeriods.size() > 0) {
                Collections.sort(creditCardFragment.statementPeriods, new StatementPeriodComparator(creditCardFragment));
                creditCardFragment.selectedCardIndex = 0;
                for (int i = 0; i < creditCardFragment.statementPeriods.size(); i++) {
                    if (creditCardFragment.statementNo == creditCardFragment.statementPeriods.get(i).period.getStatementNo()) {
                        creditCardFragment.selectedCardIndex = i;
                        break;
                    }
                }
                creditCardFragment.selectedStatement = creditCardFragment.statementPeriods.get(creditCardFragment.selectedCardIndex);
                creditCardFragment.cardNameView.setText(creditCardFragment.selectedStatement.label);
                if (creditCardFragment.getActivity() != null) {
                    ((ExpenditureMapActivity) creditCardFragment.getActivity()).loadTopMerchants(creditCardFragment.selectedStatement.period, creditCardFragment.selectedCard);
                }
            } else {
                // With no periods, only the total view stays visible and the progress bar is
                // hidden.
                creditCardFragment.premiumLayout.setVisibility(View.GONE);
                creditCardFragment.totalView.setVisibility(View.VISIBLE);
                creditCardFragment.topLayout.setVisibility(View.GONE);
                creditCardFragment.progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks the presenter for the spending map of the given period and card. Nothing is requested
     * while the presenter is null.
     */
    public final void loadTopMerchants(StatementPeriod statementPeriod, Card card) {
        if (this.presenter != null) {
            CardStatementPresenter presenter = this.presenter;
            presenter.loadSpendingMap(statementPeriod, card);
        }
    }

    /**
     * Fills the pie chart and the sector list from the response. It sorts the model list in place
     * with CreditCardSpendingComparator and then gives each sector a colour based on its position
     * in that sorted order.
     */
    @Override
    public final void onCreditCardSpendingLoaded(GetCreditCardSpendingMapResponse response) {
        if (this.creditCardFragment != null) {
            CreditCardSpendingFragment creditCardFragment = this.creditCardFragment;
            creditCardFragment.progressBar.setVisibility(View.GONE);
            creditCardFragment.bottomLayout.setEnabled(true);
            creditCardFragment.pieView.setVisibility(View.VISIBLE);
            int color;
            creditCardFragment.spendingItems = new ArrayList<>();
            ArrayList<ProgressArc> arrayList = new ArrayList<>();
            Collections.sort(response.getCreditCardSpendingMapModelList(), new CreditCardSpendingComparator(creditCardFragment));
            creditCardFragment.listView.setVisibility(View.VISIBLE);
            creditCardFragment.headerView.setVisibility(View.VISIBLE);
            // premiumFlag makes sure the spacer footer is added to the list only once across
            // repeated loads.
            if (!(creditCardFragment.premiumFlag || creditCardFragment.getActivity() == null)) {
                creditCardFragment.listView.addFooterView(new View(creditCardFragment.getActivity()), null, true);
                creditCardFragment.premiumFlag = true;
            }
            if (response.getCreditCardSpendingMapModelList().size() > 0) {
                for (CreditCardSpendingMapModel creditCardSpendingMapModel : response.getCreditCardSpendingMapModelList()) {
                    // Positions 0 to 9 each get a fixed colour, and position 10 onward all share
                    // the default orange. indexOf finds the first equal element, so entries that
                    // are equal share the colour of the earliest one.
                    switch (response.getCreditCardSpendingMapModelList().indexOf(creditCardSpendingMapModel)) {
                        case 0:
                            color = Color.argb(255, 255, 98, 0);
                            break;
                        case 1:
                            color = Color.argb(255, 168, 168, 168);
                            break;
                        case 2:
                            color = Color.argb(255, 82, 81, 153);
                            break;
                        case 3:
                            color = Color.argb(255, 96, 166, 218);
                            break;
                        case 4:
                            color = Color.argb(255, 171, 0, 102);
                            break;
                        case 5:
                            color = Color.argb(255, 208, 217, 60);
                            break;
                        case 6:
                            color = Color.argb(255, 52, 15, 81);
                            break;
                        case 7:
                            color = Color.argb(255, 154, 154, 195);
                            break;
                        case 8:
                            color = Color.argb(255, 143, 203, 233);
                            break;
                        case 9:
                            color = Color.argb(255, 202, 199, 195);
                            break;
                        default:
                            color = Color.argb(255, 255, 102, 0);
                            break;
                    }

                    // 16dp colored circle shown next to the sector in the list
                    ShapeDrawable ovalDrawable;
                    // Without an attached activity there are no display metrics, so the list item
                    // gets a null icon.
                    if (creditCardFragment.getActivity() != null) {
                        ovalDrawable = new ShapeDrawable(new OvalShape());
                        ovalDrawable.setIntrinsicHeight(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F,
                                creditCardFragment.getActivity().getResources().getDisplayMetrics())));
                        ovalDrawable.setIntrinsicWidth(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F,
                                creditCardFragment.getActivity().getResources().getDisplayMetrics())));
                        ovalDrawable.getPaint().setColor(color);
                    } else {
                        ovalDrawable = null;
                    }

                    creditCardFragment.spendingItems.add(new TopMerchantAdapter.MerchantItem(creditCardSpendingMapModel.getMerchantSectorName(), AmountFormatter2.formatAmount(creditCardSpendingMapModel.getAmount()), creditCardSpendingMapModel.getMerchantSector(), ovalDrawable));
                    // The ratio is turned into a percentage for the arc, so a ratio of 0.25
                    // becomes an arc of 25.0.
                    arrayList.add(new ProgressArc((float) creditCardSpendingMapModel.getMerchantSectorRatio() * 100.0F, color));
                }
            } else {
                creditCardFragment.headerView.setVisibility(View.GONE);
            }

            // Called even when the list is empty, in which case the chart gets no arcs and the
            // header is hidden.
            creditCardFragment.pieView.setDate(arrayList);
            if (creditCardFragment.getActivity() != null) {
                creditCardFragment.listView.setAdapter(new TopMerchantAdapter(creditCardFragment.getActivity(), creditCardFragment.spendingItems));
            }
        }
    }

    /**
     * Opens the merchant list screen and passes the list as a serializable extra. Nothing happens
     * if the response or its list is null.
     */
    @Override
    public final void onTopMerchantsLoaded(GetCreditCardStatementTopMerchantListResponse response) {
        if (response != null) {
            if (response.getStatementTopMerchantList() != null) {
                startActivity(new Intent(this, ExpenditureMapTopMerchantListActivity.class).putExtra("extra_top_merchant_list", response.getStatementTopMerchantList()));
            }
        }
    }

    /**
     * Posts one assets-profits request for the given type and date range to the session's base
     * URL, with the response handled by listeners that wrap the presenter's spendingMapApi and an
     * AssetsProfitsCallback. Nothing is sent if the presenter, the type or the range is null.
     * onBeforeRequest runs first, and if building or posting the request throws, onAfterRequest is
     * called so the callback still sees the request end.
     */
    public final void requestAssetsProfits(AssetsProfitsTypeEnum assetsProfitsTypeEnum, DateRange dateRange) {
        if (this.presenter != null && assetsProfitsTypeEnum != null && dateRange != null) {
            CardStatementPresenter presenter = this.presenter;
            CardSpendingMapApi cardSpendingMapApi = presenter.spendingMapApi;
            AssetsProfitsSpendingCallback callback = new AssetsProfitsCallback(presenter);

            GetAssetsProfitsSpendingMapRequest request = new GetAssetsProfitsSpendingMapRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            request.setAssetsProfitsTypeEnum(assetsProfitsTypeEnum);
            request.setDateRange(dateRange);

            try {
                callback.onBeforeRequest();
                ApiService apiService = INGApplication.getInstance().apiClient;
                AssetsProfitsSuccessListener successListener = new AssetsProfitsSuccessListener(cardSpendingMapApi, callback);
                AssetsProfitsErrorListener errorListener = new AssetsProfitsErrorListener(cardSpendingMapApi, callback);
                apiService.client.postJson(apiService.baseUrl + "/user/spendingmap/assetsprofits", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), successListener, errorListener, request.getResponseType());
            } catch (Exception e) {
                callback.onAfterRequest();
            }
        }
    }

    /**
     * Each call adds its entries to the fragment's shared profitLossItems and decrements sortMode.
     * Only the call that brings sortMode to 0 sorts the items by amount and shows them. If the
     * counter starts at 3 for the three requests sent from onPageSelected, the first two responses
     * only add items and the third one displays the list.
     */
    @Override
    public final void onAssetsProfitsLoaded(GetAssetsProfitsSpendingMapResponse response) {
        if (this.assetsProfitsFragment != null) {
            AssetsProfitFragment assetsProfitFragment = this.assetsProfitsFragment;
            if (assetsProfitFragment.getActivity() != null) {
                assetsProfitFragment.sortMode--;
                String.valueOf(assetsProfitFragment.sortMode);
                // Each entry's position starts at 999, and only an OrangeAccount, Fund, Bill_Bond,
                // Bonus or Pegasus entry sets another.
                int position = 999;
                if (response.getAssetsProfitsSpendingMapModelList() != null) {
                    Drawable drawable = null;
                    // loadingFlag makes sure the spacer header and footer are added only once,
                    // even though several responses pass through here.
                    if (!assetsProfitFragment.loadingFlag) {
                        assetsProfitFragment.listView.addFooterView(new View(assetsProfitFragment.getActivity()), null, true);
                        assetsProfitFragment.listView.addHeaderView(new View(assetsProfitFragment.getActivity()), null, true);
                        assetsProfitFragment.loadingFlag = true;
                    }
                    for (AssetsProfitsSpendingMapModel assetsProfitsSpendingMapModel : response.getAssetsProfitsSpendingMapModelList()) {
                        drawable = null;
                        // Reset for each entry so that an entry with no type, or with an unlisted
                        // type, gets no icon and the fallback position 999.
                        position = 999;
                        if (assetsProfitsSpendingMapModel.getAssetsProfitsTypeEnum() != null) {
                            switch (assetsProfitsSpendingMapModel.getAssetsProfitsTypeEnum()) {
                                case OrangeAccount:
                                    assetsProfitFragment.emptyFlag = false;
                                    drawable = ContextCompat.getDrawable(assetsProfitFragment.getActivity(), R.drawable.ic_round_drawer_my_orange_account);
                                    position = 0;
                                    break;
                                case AccumulatingOrangeAccount:
                                    drawable = ContextCompat.getDrawable(assetsProfitFragment.getActivity(), R.drawable.ic_round_drawer_my_orange_account);
                                    break;
                                case OrangeKidsAccount:
                                    drawable = ContextCompat.getDrawable(assetsProfitFragment.getActivity(), R.drawable.ic_round_drawer_my_orange_account);
                                    break;
                                case TimeDepositAccount:
                                    drawable = ContextCompat.getDrawable(assetsProfitFragment.getActivity(), R.drawable.account_icon);
                                    break;
                                case Fund:
                                    drawable = ContextCompat.getDrawable(assetsProfitFragment.getActivity(), R.drawable.ic_assets_investment);
                                    position = 1;
                                    break;
                                case Bill_Bond:
                                    drawable = ContextCompat.getDrawable(assetsProfitFragment.getActivity(), R.drawable.ic_assets_investment);
                                    position = 2;
                                    break;
                                case Bonus:
                                    drawable = ContextCompat.getDrawable(assetsProfitFragment.getActivity(), R.drawable.certificate);
                                    position = 3;
                                    break;
                                case Pegasus:
                                    drawable = ContextCompat.getDrawable(assetsProfitFragment.getActivity(), R.drawable.certificate);
                                    position = 4;
                                    break;
                                default:
                                    break;
                            }
                            // An OrangeAccount entry with zero products sets emptyFlag and is left
                            // out. Any other typed entry with zero products is also left out. An
                            // entry with no type is always added. Because an OrangeAccount entry
                            // with products clears emptyFlag, the last OrangeAccount entry seen
                            // decides the flag.
                            if (assetsProfitsSpendingMapModel.getAssetsProfitsTypeEnum().equals(AssetsProfitsTypeEnum.OrangeAccount) && assetsProfitsSpendingMapModel.getProductCount() == 0) {
                                assetsProfitFragment.emptyFlag = true;
                                continue;
                            }
                            if (assetsProfitsSpendingMapModel.getProductCount() == 0) {
                                continue;
                            }
                        }
                        // With no currency on the amount, the item's currency symbol is null.
                        if (assetsProfitsSpendingMapModel.getAmount().getCurrency() == null) {
                            assetsProfitFragment.profitLossItems.add(new ProfitLossAdapter.ProfitLossItem(assetsProfitsSpendingMapModel.getName(), AmountFormatter2.formatDecimal(assetsProfitsSpendingMapModel.getAmount().getValue(), 2), null, assetsProfitFragment.getString(R.string.my_page_assets_profit_list_item_subtitle), String.valueOf(assetsProfitsSpendingMapModel.getProductCount()), drawable, assetsProfitsSpendingMapModel.getProfitLossStatement(), position));
                        } else {
                            assetsProfitFragment.profitLossItems.add(new ProfitLossAdapter.ProfitLossItem(assetsProfitsSpendingMapModel.getName(), AmountFormatter2.formatDecimal(assetsProfitsSpendingMapModel.getAmount().getValue(), 2), assetsProfitsSpendingMapModel.getAmount().getCurrency().getSymbol(), assetsProfitFragment.getString(R.string.my_page_assets_profit_list_item_subtitle), String.valueOf(assetsProfitsSpendingMapModel.getProductCount()), drawable, assetsProfitsSpendingMapModel.getProfitLossStatement(), position));
                        }
                    }

                    // Only the response that brings the counter to 0 enables the filter, sorts the
                    // items and attaches the adapter.
                    if (assetsProfitFragment.sortMode == 0) {
                        assetsProfitFragment.progressBar.setVisibility(View.GONE);
                        assetsProfitFragment.filterButton.setEnabled(true);
                        assetsProfitFragment.listView.setVisibility(View.VISIBLE);

                        Collections.sort(assetsProfitFragment.profitLossItems, new AssetsProfitsSortByAmount(assetsProfitFragment));
                        // The bottom button is shown only when the OrangeAccount entry reported no
                        // products.
                        if (assetsProfitFragment.emptyFlag) {
                            assetsProfitFragment.bottomButton.setVisibility(View.VISIBLE);
                        } else {
                            assetsProfitFragment.bottomButton.setVisibility(View.GONE);
                        }
                        assetsProfitFragment.listView.setAdapter(new ProfitLossAdapter(assetsProfitFragment.getActivity(), assetsProfitFragment.profitLossItems));

                    }
                }
                // The offer area is revealed on every response once onGetOffers has stored an
                // offer, whatever the counter value.
                if (assetsProfitFragment.offerModel != null) {
                    assetsProfitFragment.relativeLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Uses up one step of the same counter as onAssetsProfitsLoaded. If it is the last step, it
     * finishes the list the same way but sorts the items by name instead of by amount.
     */
    @Override
    public final void onStatementCleared() {
        if (this.assetsProfitsFragment != null) {

            AssetsProfitFragment assetsProfitFragment = this.assetsProfitsFragment;

            assetsProfitFragment.sortMode--;
            String.valueOf(assetsProfitFragment.sortMode);
            if (assetsProfitFragment.sortMode == 0) {
                assetsProfitFragment.progressBar.setVisibility(View.GONE);
                assetsProfitFragment.filterButton.setEnabled(true);
                assetsProfitFragment.listView.setVisibility(View.VISIBLE);
                Collections.sort(assetsProfitFragment.profitLossItems, new AssetsProfitsSortByName(assetsProfitFragment));
                if (assetsProfitFragment.emptyFlag) {
                    assetsProfitFragment.bottomButton.setVisibility(View.VISIBLE);
                } else {
                    assetsProfitFragment.bottomButton.setVisibility(View.GONE);
                }
                assetsProfitFragment.listView.setAdapter(new ProfitLossAdapter(assetsProfitFragment.getActivity(), assetsProfitFragment.profitLossItems));

            }
        }
    }

    /**
     * Presenter errors do nothing here, so the views keep whatever state they were in.
     */
    @Override
    public void onError(INGError error) {

    }

    /**
     * Offers for the assets interaction point are requested again on every resume; the result
     * comes back through onGetOffers.
     */
    @Override
    public void onResume() {

        super.onResume();

        getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_BANA_OZEL_HH_ASSETS_GAINS);
    }

    /**
     * When the base class does not handle the response, the first campaign offer is given to the
     * fragment matching the interaction point. The method always returns true.
     */
    @Override
    public boolean onGetOffers(UnicaGetOffersResponse response, UnicaInteractionPoint interactionPoint) {
        if (!super.onGetOffers(response, interactionPoint)) {
            if (response.getCampaignOffers() != null) {
                if (response.getCampaignOffers().size() > 0) {
                    switch (interactionPoint) {
                        case ING_IP_MBL_BANA_OZEL_HH_ASSETS_GAINS:
                            // The offer is stored even if the fragment's item view does not exist
                            // yet; onAssetsProfitsLoaded then uses offerModel to show the offer
                            // area.
                            assetsProfitsFragment.offerModel = response.getCampaignOffers().get(0);
                            assetsProfitsFragment.interactionPoint = interactionPoint;
                            if (assetsProfitsFragment.itemView != null) {
                                assetsProfitsFragment.itemView.setOffer(assetsProfitsFragment.offerModel, interactionPoint);
                            }
                            break;
                        case ING_IP_MBL_BANA_OZEL_HH_ACCOUNT_ACTIVITIES:
                            // accountActivitiesHolder is checked because this field can be null;
                            // in that case an account-activities offer is dropped.
                            if (accountActivitiesHolder != null) {
                                accountActivitiesHolder.unicaOfferModel = response.getCampaignOffers().get(0);
                                accountActivitiesHolder.unicaInteractionPoint = interactionPoint;
                                if (accountActivitiesHolder.unicaItemView != null) {
                                    accountActivitiesHolder.unicaItemView.setOffer(accountActivitiesHolder.unicaOfferModel, interactionPoint);
                                }
                            }
                            break;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Posts a top-merchant request for the chosen statement period, card and merchant sector,
     * following the same steps as requestAssetsProfits: onBeforeRequest first, and onAfterRequest
     * if building or posting throws. Nothing is sent while the presenter is null.
     */
    @Override
    public final void onStatementSelected(StatementPeriodWrapper item, Card card, MerchantSector merchantSector) {

        StatementPeriod statementPeriod = item.period;

        if (presenter != null) {

            CardStatementPresenter presenter = this.presenter;
            CardSpendingMapApi cardSpendingMapApi = presenter.spendingMapApi;
            CreditCardTopMerchantsCallback callback = new MerchantCallback(presenter);

            GetCreditCardStatementTopMerchantListRequest request = new GetCreditCardStatementTopMerchantListRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            request.setCreditCard(card);
            request.setStatementPeriod(statementPeriod);
            request.setMerchantSector(merchantSector);

            try {
                callback.onBeforeRequest();
                ApiService apiService = INGApplication.getInstance().apiClient;
                MerchantSuccessListener successListener = new MerchantSuccessListener(cardSpendingMapApi, callback);
                MerchantErrorListener errorListener = new MerchantErrorListener(cardSpendingMapApi, callback);
                apiService.client.postJson(apiService.baseUrl + "/user/spendingmap/creditcard/merchant", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), successListener, errorListener, request.getResponseType());
            } catch (Exception e) {
                callback.onAfterRequest();
            }
        }
    }
}
