/*
 * Hosts a five-tab card review screen (details, statement, current spending, future spending,
 * awaiting provisions) and acts as the view for every tab's data. A launch intent carries the
 * card, an optional HCE flag and a start tab. initViews reads them and asks
 * CreditCardDetailPresenter for the card details. When those arrive, showCreditCardDetail fills
 * the fragments, builds the pager and sets the start tab. From then on, each tab selection either
 * reuses data cached on CardTransactionsPresenter or issues a request, and the show* callbacks
 * push results into the matching fragment. The tab index 0–4 is shared by tabPages, the page
 * listener, showWaitingDialog and getAdobeKeys, so all four must keep the same order.
 */
package com.dorvevel.ingmobil.activity.cards.review;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.customview.controls.PagerSlidingTabStrip;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CardType;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.kkr.CardStatementActivitiesModel;
import com.dorvevel.networking.model.kkr.StatementPeriod;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.CurrentSpendingModel;
import com.dorvevel.networking.model.request.card.GetAwaitingProvisionsRequest;
import com.dorvevel.networking.model.request.card.GetFutureSpendingActivitiesRequest;
import com.dorvevel.networking.model.response.card.GetAvailableStatementPeriodsResponse;
import com.dorvevel.networking.model.response.card.GetAwaitingProvisionsResponse;
import com.dorvevel.networking.model.response.card.GetCreditCardDetailResponse;
import com.dorvevel.networking.model.response.card.GetCurrentSpendingResponse;
import com.dorvevel.networking.model.response.card.GetFutureSpendingActivitiesResponse;
import com.dorvevel.networking.model.response.card.GetInstallmentCashListResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.ApiService;
import unnamed.AmountFormatter2;
import unnamed.AuthLevelRequired;
import unnamed.AwaitingProvisionsCallback;
import unnamed.AwaitingProvisionsView;
import unnamed.CardDetailFragment;
import unnamed.CardStatementFragment;
import unnamed.CardFutureSpendingFragment;
import unnamed.CardPendingTransactionsFragment;
import unnamed.CardStatementAdapter;
import unnamed.CardTransactionApi;
import unnamed.AwaitingProvisionsResponseHandler;
import unnamed.AwaitingProvisionsErrorHandler;
import unnamed.FutureSpendingResponseHandler;
import unnamed.FutureSpendingErrorHandler;
import unnamed.CardTransactionsPresenter;
import unnamed.StatementPeriodsLoadListener;
import unnamed.FutureSpendingLoadListener;
import unnamed.AwaitingProvisionsLoadListener;
import unnamed.InstallmentCashListLoadListener;
import unnamed.CreditCardDetailPresenter;
import unnamed.CreditCardDetailView;
import unnamed.CurrentSpendingFragment;
import unnamed.CurrentSpendingView;
import unnamed.FutureSpendingFragmentListener;
import unnamed.LimitVisibilityListener;
import unnamed.ErrorLogger;
import unnamed.FutureSpendingCallback;
import unnamed.FutureSpendingListener;
import unnamed.PageEntry;
import unnamed.StatementView;
import unnamed.UiExtensionsKt;
import unnamed.TabPagerAdapter;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class CardReviewActivity extends BaseActivity implements CreditCardDetailView, AwaitingProvisionsView, CurrentSpendingView, FutureSpendingListener, StatementView, CardStatementAdapter.InstallmentClickListener {

    public CardModel cardModel;
    CardDetailFragment detailFragment;
    CardStatementFragment statementFragment;
    CurrentSpendingFragment spendingFragment;
    CardPendingTransactionsFragment awaitingFragment;
    CardFutureSpendingFragment futureFragment;
    CardTransactionsPresenter presenter;
    GetCreditCardDetailResponse cardDetail;
    private CreditCardDetailPresenter cardPresenter;
    private PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private boolean hceTransactions;
    /**
     * Fixed at five slots, one per tab. Slots stay null until showCreditCardDetail fills them.
     */
    final PageEntry[] tabPages = new PageEntry[5];
    /**
     * Drives which fragment showWaitingDialog routes to. The page listener updates it only for
     * positions 1–4.
     */
    int currentTab = 0;
    /**
     * Start tab taken from the "param_current_tab" extra. It is ignored when HCE transactions are
     * requested, because tab 2 is forced instead.
     */
    private int initialTab = 0;

    public static void launch(Context context, CardModel card) {
        // Plain launch: no HCE filter, opens on tab 0.
        launch(context, card, false);
    }

    public static void launch(Context context, CardModel card, boolean hceTransactions) {
        context.startActivity(createIntent(context, card, hceTransactions, 0));

    }

    /**
     * currentScreen is the pager index (0–4) to open on, read back in initViews as initialTab.
     */
    public static Intent createIntent(Context context, CardModel card, boolean hceTransactions, int currentScreen) {
        Intent intent = UiExtensionsKt.createIntent(context, CardReviewActivity.class);
        intent.putExtra("SELECTED_CARD", card);
        intent.putExtra("param_current_tab", currentScreen);

        // The flag is written only when true. initViews reads it with a default of false, so
        // leaving it out means false.
        if (hceTransactions) {
            intent.putExtra("HCE_TRANSACTIONS", true);
        }
        return intent;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Tabs can be null before the card details have loaded, so both the entry and its content
        // are checked before handing them the menu.
        for (PageEntry tabPage : tabPages)
            if (tabPage != null) {
                if (tabPage.content != null)
                    tabPage.content.setOptionsMenu(menu);
            }
        return true;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_card_review;
    }

    @Override
    public void initViews() {
        // The fragments are created up front so showCreditCardDetail and the show* callbacks can
        // write into them before or after their views exist.
        detailFragment = new CardDetailFragment();
        statementFragment = new CardStatementFragment();
        spendingFragment = new CurrentSpendingFragment();
        // Starting with filtering off makes the first selection of tab 2 fetch current spending.
        // showCurrentSpending turns it on afterwards.
        spendingFragment.setFiltering(false);

        futureFragment = new CardFutureSpendingFragment();
        // searchActive false on tabs 3 and 4 means "not yet loaded". The page listener loads only
        // while it is false, and the show* callbacks set it to true.
        futureFragment.searchActive = false;

        awaitingFragment = new CardPendingTransactionsFragment();
        awaitingFragment.searchActive = false;

        if (getIntent() != null) {
            cardModel = (CardModel) getIntent().getSerializableExtra("SELECTED_CARD");
            hceTransactions = getIntent().getBooleanExtra("HCE_TRANSACTIONS", false);
            initialTab = getIntent().getIntExtra("param_current_tab", 0);
        }
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null) {
            // cardModel must have come from the intent by this point, because it is dereferenced
            // without a check.
            actionBar.setTitle(cardModel.getCardBrand().getBrandName());
            actionBar.setHomeButtonEnabled(true);
        }

        cardPresenter = new CreditCardDetailPresenter(this, cardModel.getCard().getCardType(), cardModel.getCard().getCardNumber());
        // The response arrives in showCreditCardDetail, which builds the pager, so no tabs exist
        // until this call returns data.
        cardPresenter.loadCardDetails();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs cardModel to be set when super.onCreate returns, because the card type and number
        // are read without a null check.
        presenter = new CardTransactionsPresenter(this, null, cardModel.getCard().getCardType(), cardModel.getCard().getCardNumber());
    }

    @Override
    public void showCreditCardDetail(final GetCreditCardDetailResponse cardResponse) {
        // Ignores responses that arrive while the activity is closing, so no fragment or view is
        // touched after finish. Every show* callback here starts with the same check.
        if(isFinishing())
            return;

        cardDetail = cardResponse;

        detailFragment.selectedCard = cardModel;
        detailFragment.cardResponse = cardResponse;
        // populateDetails runs only once the fragment has a view. Before that, the card and
        // response are only stored on it.
        if (detailFragment.getView() != null)
            detailFragment.populateDetails();
        statementFragment.card = cardModel;
        statementFragment.creditCardDetail = cardResponse;
        spendingFragment.setCardData(cardModel, cardResponse);
        futureFragment.setCardData(cardModel, cardResponse);
        awaitingFragment.setCardData(cardModel, cardResponse);

        int index = 0;
        // The order here fixes the tab indices: 0 details, 1 statement, 2 current spending, 3
        // future, 4 awaiting.
        tabPages[index++] = new PageEntry(detailFragment, getResources().getString(R.string.activity_card_detail_tab0));
        tabPages[index++] = new PageEntry(statementFragment, getResources().getString(R.string.activity_card_detail_tab1));
        tabPages[index++] = new PageEntry(spendingFragment, getResources().getString(R.string.activity_card_detail_tab2));
        tabPages[index++] = new PageEntry(futureFragment, getResources().getString(R.string.activity_card_detail_tab3));
        tabPages[index++] = new PageEntry(awaitingFragment, getResources().getString(R.string.activity_card_detail_tab4));

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.activity_card_review_tabstrip);
        viewPager = (ViewPager) findViewById(R.id.activity_card_detail_viewpager);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabPages);
        viewPager.setAdapter(pagerAdapter);
        // With five pages, a limit of 4 keeps every page alive at once. The fragments' views
        // therefore stay in place when callbacks write into them from another tab.
        viewPager.setOffscreenPageLimit(4);
        tabStrip.setViewPager(viewPager);

        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Closes the keyboard so a search field on the previous tab does not stay open
                // over the new one.
                AmountFormatter2.hideKeyboard(CardReviewActivity.this);

                // Tab 0 has no lazy load, and selecting it leaves currentTab unchanged.
                if(position != 0) {
                    currentTab = position;
                    switch(position) {
                        case 1:
                            // Statement periods are cached on the presenter after the first load
                            // and shown straight from there. Otherwise they are fetched, and the
                            // result reaches showStatementPeriods.
                            if(presenter.availableStatementPeriods != null)
                                ((StatementView) presenter.view).showStatementPeriods(presenter.availableStatementPeriods);
                            else
                                presenter.api.fetchStatementPeriods(new StatementPeriodsLoadListener(presenter), presenter.cardType, presenter.cardNumber);
                            break;
                        case 2:
                            // isFiltering turns true after the first result in
                            // showCurrentSpending, so later visits keep the loaded list instead of
                            // fetching again.
                            if(!spendingFragment.isFiltering())
                                presenter.fetchCurrentSpending();
                            break;
                        case 3:
                            // Loads only before the first result has set searchActive. After that,
                            // returning to the tab keeps whatever filter the fragment shows.
                            if(!futureFragment.searchActive) {
                                if(presenter.futureSpendingActivities != null)
                                    ((FutureSpendingListener) presenter.view).showFutureSpending(presenter.futureSpendingActivities);
                                else {
                                    CardTransactionApi api = presenter.api;
                                    FutureSpendingCallback callback = new FutureSpendingLoadListener(presenter);
                                    CardType cardType = presenter.cardType;
                                    String cardNumber = presenter.cardNumber;
                                    // The request carries only the card number and type plus the
                                    // session's request header.
                                    GetFutureSpendingActivitiesRequest request = new GetFutureSpendingActivitiesRequest();
                                    Card card = new Card();
                                    card.setCardNumber(cardNumber);
                                    card.setCardType(cardType);
                                    request.setCard(card);
                                    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                                    try {
                                        // onBeforeRequest runs before the post is sent. If
                                        // building or sending the request throws, onAfterRequest
                                        // is called to balance it, because no response or error
                                        // handler will run.
                                        callback.onBeforeRequest();
                                        ApiService client = INGApplication.getInstance().apiClient;
                                        FutureSpendingResponseHandler listener = new FutureSpendingResponseHandler(api, callback);
                                        FutureSpendingErrorHandler errorListener = new FutureSpendingErrorHandler(api, callback);
                                        // Posts to the API base URL plus
                                        // "/card/transactions/future". Success and failure go to
                                        // the two handlers, which report to the
                                        // FutureSpendingLoadListener.
                                        client.client.postJson(client.baseUrl + "/card/transactions/future", client.toJsonObject(request), client.headerToMap(request.getHeader()), listener,
                                                errorListener, request.getResponseType());
                                    } catch (Exception e) {
                                        callback.onAfterRequest();
                                    }
                                }
                            }
                            break;
                        case 4:
                            // Same lazy-load pattern as tab 3: cached provisions are shown
                            // directly, otherwise one request is built and posted.
                            if(!awaitingFragment.searchActive) {
                                if(presenter.awaitingProvisions != null)
                                    ((AwaitingProvisionsView) presenter.view).showAwaitingProvisions(presenter.awaitingProvisions);
                                else {
                                    CardTransactionApi api = presenter.api;
                                    AwaitingProvisionsCallback callback = new AwaitingProvisionsLoadListener(presenter);
                                    CardType cardType = presenter.cardType;
                                    String cardNumber = presenter.cardNumber;
                                    GetAwaitingProvisionsRequest request = new GetAwaitingProvisionsRequest();
                                    Card card = new Card();
                                    card.setCardNumber(cardNumber);
                                    card.setCardType(cardType);
                                    request.setCard(card);
                                    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                                    try {
                                        callback.onBeforeRequest();
                                        ApiService client = INGApplication.getInstance().apiClient;
                                        AwaitingProvisionsResponseHandler listener = new AwaitingProvisionsResponseHandler(api, callback);
                                        AwaitingProvisionsErrorHandler errorListener = new AwaitingProvisionsErrorHandler(api, callback);
                                        // Same request shape as the future-spending call, posted
                                        // to "/card/transactions/awaiting".
                                        client.client.postJson(client.baseUrl + "/card/transactions/awaiting", client.toJsonObject(request), client.headerToMap(request.getHeader()), listener,
                                                errorListener, request.getResponseType());
                                    } catch (Exception e) {
                                        callback.onAfterRequest();
                                    }
                                }
                            }
                            break;
                    }
                }

                // Access is checked by the class of the selected tab's fragment. This runs after
                // any load above has already started.
                Class c = tabPages[position].content.getClass();
                // A tab the session may not open shows the authorization message and sends the
                // pager back to the first tab.
                if(!INGApplication.getInstance().canAccessScreen(c)) {
                    showAuthorizationMessage();

                    if(tabPages.length == 0)
                        finish();
                    else
                        viewPager.setCurrentItem(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // HCE mode opens tab 2 and prefills its search with the HCE description text.
        if(hceTransactions) {
            viewPager.setCurrentItem(2);

            String searchText = getString(R.string.card_hce_transactions_description);
            // The text is set only when the fragment is attached and its input exists. Otherwise
            // the search field is left empty.
            if (spendingFragment.isAdded() && spendingFragment.searchInput != null)
                spendingFragment.searchInput.setText(searchText);
        }
        else
            viewPager.setCurrentItem(initialTab);
    }


    @Override
    public void showStatementPeriods(GetAvailableStatementPeriodsResponse statementPeriodsResponse) {
        if(isFinishing())
            return;

        // The response, the labels and the index-to-period map are all rebuilt on each call, so a
        // repeated delivery replaces the old lists rather than appending to them.
        statementFragment.statementPeriods = statementPeriodsResponse;
        Calendar calendar = Calendar.getInstance();
        statementFragment.periodLabels = new ArrayList<>();
        statementFragment.statementPeriodMap = new HashMap<>();
        for (int i = 0; i < statementFragment.statementPeriods.getStatementPeriods().size(); i++) {
            try {
                // The map key is the position in the response list. It is written before the date
                // work, so an entry whose label fails still has a map entry, and every later label
                // then sits one index below its map key.
                statementFragment.statementPeriodMap.put(i, statementFragment.statementPeriods.getStatementPeriods().get(i));
                calendar.setTime(statementFragment.statementPeriods.getStatementPeriods().get(i).getBillingDate());
                // Each label is the month name, a space, then the four-digit year from the same
                // billing date.
                statementFragment.periodLabels.add(AmountFormatter2.getMonthName(statementFragment.getContext(),
                        statementFragment.statementPeriods.getStatementPeriods().get(i).getBillingDate())
                        + " " + calendar.get(Calendar.YEAR));
            } catch (Exception e) {
                // A failing entry is logged and skipped, and the loop moves on to the next period.
                e.getMessage();
                ErrorLogger.logInfo();
            }
        }
        if (statementFragment.periodLabels.size() > 0) {
            // Shows the label at the fragment's current selection. selectedPeriodIndex must be
            // below the label count.
            statementFragment.statementPeriodText.setText(statementFragment.periodLabels.get(statementFragment.selectedPeriodIndex).toString());
        }
        // The progress bar is hidden and the content shown even when no labels were built.
        statementFragment.progressBar.setVisibility(View.GONE);
        statementFragment.scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStatementActivities(List<CardStatementActivitiesModel> response) {
    }

    @Override
    public void showCurrentSpending(GetCurrentSpendingResponse spendingResponse) {
        if(isFinishing())
            return;

        // A null progressBar means the fragment's view is not created yet, so the list update is
        // skipped. The filter state below is still set.
        if (spendingFragment.progressBar != null) {
            spendingFragment.spendingList.setVisibility(View.VISIBLE);
            spendingFragment.spendingResponse = spendingResponse;
            spendingFragment.progressBar.setVisibility(View.GONE);
            if (spendingResponse != null) {
                // An empty transaction list shows the hint text and keeps the previous adapter. A
                // non-empty one replaces the adapter with a new one each time.
                if (spendingResponse.getTransactions().size() == 0) {
                    spendingFragment.limitHintText.setVisibility(View.VISIBLE);
                } else {
                    spendingFragment.spendingAdapter = new CardStatementAdapter<>(spendingFragment.getActivity(), spendingResponse.getTransactions());
                    spendingFragment.spendingAdapter.card = spendingFragment.selectedCard;
                    spendingFragment.spendingList.setAdapter(spendingFragment.spendingAdapter);
                    spendingFragment.limitHintText.setVisibility(View.GONE);
                }
            }
            if (spendingFragment.spendingAdapter != null) {
                // Attached on every call, so the listener also covers an adapter kept from an
                // earlier load when the new list is empty.
                spendingFragment.spendingAdapter.filterListener = new LimitVisibilityListener(spendingFragment);
            }
            // Re-apply any search text already entered to the new list
            if (!spendingFragment.searchInput.getText().toString().isEmpty() && spendingFragment.spendingAdapter != null) {
                spendingFragment.spendingAdapter.getFilter().filter(spendingFragment.searchInput.getText().toString());
            }
        }
        // Setting filtering true here is what stops tab 2 from fetching again on later selections.
        // Only onActivityResult triggers a fresh fetch.
        spendingFragment.showFilterLayout();
        spendingFragment.spendingFilter = presenter;
        spendingFragment.setFiltering(true);
    }

    @Override
    public void showFutureSpending(GetFutureSpendingActivitiesResponse futureSpendingActivities) {
        if(isFinishing())
            return;

        futureFragment.response = futureSpendingActivities;
        futureFragment.progressBar.setVisibility(View.GONE);
        // Empty results show the hint. Otherwise the adapter is created once with future-spending
        // mode on, then reused via setItems on later loads.
        if (futureSpendingActivities != null && futureSpendingActivities.getTransactions().size() == 0) {
            futureFragment.limitHintText.setVisibility(View.VISIBLE);
        } else {
            if (futureFragment.spendingAdapter == null) {
                CardStatementAdapter adapter = new CardStatementAdapter<>(futureFragment.getActivity(), futureSpendingActivities.getTransactions());
                adapter.card = futureFragment.selectedCard;
                futureFragment.spendingAdapter = adapter;
                futureFragment.spendingAdapter.showFutureSpending = true;
            } else {
                futureFragment.spendingAdapter.setItems(futureSpendingActivities.getTransactions());
            }
            futureFragment.spendingList.setAdapter(futureFragment.spendingAdapter);
            futureFragment.limitHintText.setVisibility(View.GONE);
        }
        // Period names are built only on the first result. Entry 0 is the "all periods" label,
        // followed by each statement date from the response.
        if (futureFragment.periodNames == null) {
            futureFragment.periodNames = new ArrayList<>();
            futureFragment.periodNames.add(futureFragment.getString(R.string.card_review_all_periods));
            for (int i = 0; i < futureFragment.response.getFutureSpendingStatmentDates().size(); i++) {
                futureFragment.periodNames.add(futureFragment.response.getFutureSpendingStatmentDates().get(i));
            }
        }
        if (futureFragment.spendingAdapter != null) {
            futureFragment.spendingAdapter.filterListener = new FutureSpendingFragmentListener(futureFragment);
        }
        // After the list and period names are ready, the fragment reloads its filtered view with
        // an argument of -1.
        futureFragment.loadFilteredTransactions(-1);
        futureFragment.showFilterLayout();
        futureFragment.spendingFilter = presenter;
        // Marks the tab as loaded, so the page listener skips reloading it.
        futureFragment.searchActive = true;
    }

    @Override
    public void showAwaitingProvisions(GetAwaitingProvisionsResponse awaitingResponse) {
        if(isFinishing())
            return;

        awaitingFragment.progressBar.setVisibility(View.GONE);
        // The list is shown only when there is at least one transaction. A null response, null
        // list or empty list all switch to the amount text instead.
        if (awaitingResponse != null && awaitingResponse.getTransactions() != null && awaitingResponse.getTransactions().size() != 0) {
            // The adapter is created on the first non-empty result and refilled with setItems
            // afterwards.
            if (awaitingFragment.spendingAdapter == null) {
                CardStatementAdapter adapter = new CardStatementAdapter<>(awaitingFragment.getActivity(), awaitingResponse.getTransactions());
                adapter.card = awaitingFragment.selectedCard;
                awaitingFragment.spendingAdapter = adapter;
            } else {
                awaitingFragment.spendingAdapter.setItems(awaitingResponse.getTransactions());
            }
            awaitingFragment.spendingList.setAdapter(awaitingFragment.spendingAdapter);
            awaitingFragment.spendingList.setVisibility(View.VISIBLE);
            awaitingFragment.amountText.setVisibility(View.GONE);
        } else {
            awaitingFragment.spendingList.setVisibility(View.GONE);
            awaitingFragment.amountText.setVisibility(View.VISIBLE);
        }
        awaitingFragment.spendingFilter = presenter;
        // Marks the tab as loaded, so the page listener no longer requests provisions.
        awaitingFragment.searchActive = true;
    }

    @Override
    public void onInstallmentClick(int position) {
        if (spendingFragment != null) {
            // The anonymous view receives the installment list. Its dialog and error methods go
            // straight to BaseActivity, bypassing this class's tab-routed showWaitingDialog.
            CardTransactionsPresenter.InstallmentCashView installmentView = new CardTransactionsPresenter.InstallmentCashView() {
                @Override
                public void onInstallmentCashListLoaded(GetInstallmentCashListResponse response) {
                    Bundle bundle = new Bundle();
                    Card card = spendingFragment.selectedCard.getCard();
                    Intent intent = new Intent(spendingFragment.getActivity(), NSteppedFormActivity.class);
                    // The stepped form is opened at the Low auth level with PostPonePresenter
                    // driving its steps.
                    intent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Low});
                    intent.putExtra("presenterClass", PostPonePresenter.class);
                    bundle.putSerializable("creditcard", card);
                    // Descriptions are shortened to 28 characters before being shown in the form.
                    bundle.putString("description", AmountFormatter2.ellipsize(spendingFragment.spendingModel.getDescription(), 28));
                    bundle.putString("amount", AmountFormatter2.formatAmount(spendingFragment.spendingModel.getAmount()));
                    bundle.putSerializable("installmentlist", response);
                    intent.putExtras(bundle);
                    // Started for a result, which onActivityResult receives and uses to refresh
                    // current spending.
                    spendingFragment.getActivity().startActivityForResult(intent, 2321);
                }

                @Override
                public void showWaitingDialog() {
                    CardReviewActivity.super.showWaitingDialog();
                }

                @Override
                public void dismissWaitingDialog() {
                    CardReviewActivity.super.dismissWaitingDialog();
                }

                @Override
                public void onError(INGError error) {
                    CardReviewActivity.super.onError(error);
                }
            };
            // Needs a loaded spending response. position indexes that response's transaction list,
            // and the chosen row is stored on the fragment for the form's description and amount.
            if (spendingFragment.spendingResponse != null) {
                spendingFragment.spendingModel = spendingFragment.spendingResponse.getTransactions().get(position);
                CardTransactionsPresenter installmentPresenter = new CardTransactionsPresenter(spendingFragment);
                int transactionRefNo = spendingFragment.spendingModel.getTransactionRefNo();
                // The transaction's reference number selects the installment options to load, and
                // the result reaches installmentView through the load listener.
                installmentPresenter.api.fetchInstallmentCashList(new InstallmentCashListLoadListener(installmentPresenter, installmentView), transactionRefNo);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever the request code, refetches current spending so tab 2 reflects
        // changes made in the started screen.
        if(resultCode == Activity.RESULT_OK) {
            presenter.fetchCurrentSpending();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_card_detail_action_bar, menu);
        return true;
    }

    @Override
    public void showWaitingDialog() {
        // The spinner goes to the fragment of the tab tracked by currentTab. Tab 0 uses the
        // activity's own dialog, and values outside 0–4 show nothing.
        switch(currentTab) {
            case 0:
                super.showWaitingDialog();
                break;
            case 1:
                statementFragment.showWaitingDialog();
                break;
            case 2:
                spendingFragment.showWaitingDialog();
                break;
            case 3:
                futureFragment.showWaitingDialog();
                break;
            case 4:
                awaitingFragment.showWaitingDialog();
                break;
        }
    }

    @Override
    public String[] getAdobeKeys() {
        // One key per tab, in the same 0–4 order as tabPages.
        return new String[]{
                "cards_detail",
                "cards_statement",
                "cards_detail_transactions",
                "cards_detail_future",
                "cards_detail_waiting"
        };
    }
}
