/*
 * Shows one card's statement for a single chosen period. initViews reads the card and period from
 * the launching intent, posts a statement-activities request through the presenter's API object
 * and a listener, and fills a header with the card brand, the decrypted and formatted card number,
 * limits and holder name. Results come back through showStatementActivities, which builds or
 * refreshes the list adapter and sizes the list container with updateListHeight. The search field
 * filters that adapter. initViews must run before any callback, because all view fields and
 * listLayoutParams are assigned there. A receipt icon and the payments area open other screens for
 * the same card.
 */
package com.dorvevel.ingmobil.activity.cards.review;

import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;
import com.dorvevel.ingmobil.activity.cards.payments.CardPaymentsActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ClearableEditText;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.ingmobil.common.ui.NonScrollableListView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CardReviewFragmentType;
import com.dorvevel.networking.model.common.CardType;
import com.dorvevel.networking.model.kkr.CardStatementActivitiesModel;
import com.dorvevel.networking.model.kkr.StatementPeriod;
import com.dorvevel.networking.model.request.card.GetCardStatementActivitiesRequest;
import com.dorvevel.networking.model.response.card.GetAvailableStatementPeriodsResponse;

import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.ApiService;
import unnamed.CardStatementAdapter;
import unnamed.CardTransactionApi;
import unnamed.StatementActivitiesResponseHandler;
import unnamed.StatementActivitiesErrorHandler;
import unnamed.CardTransactionsPresenter;
import unnamed.StatementActivitiesLoadListener;
import unnamed.EditTextWatcher;
import unnamed.ErrorLogger;
import unnamed.AmountFormatter2;
import unnamed.FilterResultListener;
import unnamed.StatementCallback;
import unnamed.StatementView;
import unnamed.UiExtensionsKt;

public class CardStatementDetailsActivity extends BaseActivity implements StatementView {

    /**
     * A measure spec with no size limit, so each row measured in measureListHeight reports its
     * full natural height.
     */
    private static final int unspecifiedMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    protected ImageView receiptButton;
    /**
     * Holds the last list passed to showStatementActivities; updateListHeight treats null or empty
     * as zero row height.
     */
    List<CardStatementActivitiesModel> statements;
    private CardStatementAdapter statementAdapter;
    private ClearableEditText searchField;
    private NonScrollableListView statementListView;
    private TextView emptyText;
    /**
     * Captured at the end of initViews; the height adjustments below write straight into this
     * object.
     */
    ViewGroup.LayoutParams listLayoutParams = null;
    private CardTransactionsPresenter statementPresenter;
    private StatementPeriod statementPeriod;
    private CardModel card;
    private LinearLayout headerLayout;
    private LinearLayout rootLayout;
    private ScrollView scrollView;
    private LinearLayout summaryLayout;
    private LinearLayout paymentsLayout;
    private LinearLayout listContainer;
    private LinearLayout loadingLayout;
    private View emptyStateView;
    private ImageView logoView;
    private TextView brandNameView;
    private TextView cardNumberView;
    private TextView limitView;
    private TextView principleNameView;
    private TextView availableLimitView;
    private TextView currencySymbolView;
    private TextView fullNameView;
    private ProgressBar progressBar;
    private IngButtonView actionButton;

    /**
     * Convenience launcher; createIntent sets the extras this screen expects.
     */
    public static void start(Context context, CardModel card, StatementPeriod statementPeriod) {
        context.startActivity(createIntent(context, card, statementPeriod));
    }

    /**
     * Both extras are read back in initViews under these same keys, so the key strings must stay
     * in step.
     */
    public static Intent createIntent(Context context, CardModel cardModel, StatementPeriod statementPeriod) {
        Intent intent = UiExtensionsKt.createIntent(context, CardStatementDetailsActivity.class);
        intent.putExtra("SELECTED_CARD", cardModel);
        intent.putExtra("SELECTED_PERIOD", statementPeriod);
        return intent;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_statement_details;
    }

    @Override
    public void initViews() {
        scrollView = findViewById(R.id.scrollView);
        headerLayout = findViewById(R.id.headerLayout);
        rootLayout = findViewById(R.id.root);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.account_details));

        summaryLayout = findViewById(R.id.summaryLayout);
        paymentsLayout = findViewById(R.id.paymentsLayout);
        listContainer = findViewById(R.id.listContainer);

        loadingLayout = findViewById(R.id.loading);
        loadingLayout.setVisibility(View.GONE);
        emptyStateView = findViewById(R.id.emptyView);
        emptyStateView.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressBar);

        logoView = findViewById(R.id.logoView);
        logoView.setVisibility(View.GONE);
        brandNameView = findViewById(R.id.brandName);
        cardNumberView = findViewById(R.id.cardNumber);
        limitView = findViewById(R.id.limit);
        principleNameView = findViewById(R.id.principleName);

        availableLimitView = findViewById(R.id.availableLimit);
        currencySymbolView = findViewById(R.id.currencySymbol);
        fullNameView = findViewById(R.id.nameSurname);

        receiptButton = findViewById(R.id.receipt_image_view);

        if (getIntent() != null) {
            this.card = (CardModel) getIntent().getSerializableExtra("SELECTED_CARD");
            this.statementPeriod = (StatementPeriod) getIntent().getSerializableExtra("SELECTED_PERIOD");
            // The presenter keeps the period, card type and card number, and the request below is
            // built from those presenter fields rather than from the intent values.
            statementPresenter = new CardTransactionsPresenter(this, statementPeriod, card.getCard().getCardType(), card.getCard().getCardNumber());

            // request the statement activities of the selected period
            CardTransactionsPresenter presenter = statementPresenter;
            CardTransactionApi transactionApi = presenter.api;
            // This listener gets onBeforeRequest before posting, and onAfterRequest here if
            // building or posting throws.
            StatementCallback callback = new StatementActivitiesLoadListener(presenter);
            StatementPeriod period = presenter.statementPeriod;
            CardType cardType = presenter.cardType;
            String cardNumber = presenter.cardNumber;
            GetCardStatementActivitiesRequest request = new GetCardStatementActivitiesRequest();
            Card requestCard = new Card();
            requestCard.setCardNumber(cardNumber);
            requestCard.setCardType(cardType);
            request.setCreditCard(requestCard);
            request.setStatementPeriod(period);
            // The header comes from the application's current session and is also turned into the
            // HTTP header map for the post.
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            try {
                callback.onBeforeRequest();
                ApiService apiClient = INGApplication.getInstance().apiClient;
                StatementActivitiesResponseHandler successListener = new StatementActivitiesResponseHandler(transactionApi, callback);
                StatementActivitiesErrorHandler errorListener = new StatementActivitiesErrorHandler(transactionApi, callback);
                // Posts the request as JSON to the statement endpoint. The success and error
                // handlers both wrap the same API object and listener, so either outcome reports
                // back through the presenter.
                apiClient.client.postJson(apiClient.baseUrl + "/card/transactions/statement", apiClient.toJsonObject(request),
                        apiClient.headerToMap(request.getHeader()), successListener, errorListener, request.getResponseType());
            } catch (Exception ex) {
                // Closes the request cycle when posting fails before any response, matching the
                // onBeforeRequest call above.
                callback.onAfterRequest();
            }

            if (card != null) {
                brandNameView.setText(card.getCardBrand().getBrandName());

                try {
                    // The stored card number is decrypted with the application's crypt object
                    // before formatting; if decrypting or formatting throws, the field stays unset
                    // and the failure is only logged.
                    cardNumberView.setText(AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(card.getCard().getCardNumber())));
                } catch (Exception ex) {
                    ex.getMessage();
                    ErrorLogger.logInfo();
                }

                // Builds the limit label directly followed by the amount with 2 decimals, then a
                // space and the currency symbol.
                limitView.setText(String.format("%s%s %s", getResources().getString(R.string.limit),
                        AmountFormatter2.formatDecimal(card.getCardLimit().getValue(), 2), card.getCardLimit().getCurrency().getSymbol()));

                principleNameView.setText(card.getCardBrand().getPrincipleName());
                availableLimitView.setText(AmountFormatter2.formatDecimal(card.getAvailableLimit().getValue(), 2));
                currencySymbolView.setText(card.getAvailableLimit().getCurrency().getSymbol());
                fullNameView.setText(card.getCardFullName());
            }
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(card.getCardBrand().getBrandName());
            actionBar.setDisplayHomeAsUpEnabled(true);

        }

        searchField = findViewById(R.id.search2);
        emptyText = findViewById(R.id.emptyText);
        statementListView = findViewById(R.id.statementList);
        // Each text change re-runs the adapter filter with the full current text; before the first
        // non-empty result the adapter is null and typing does nothing.
        this.searchField.addTextChangedListener(new EditTextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                if (statementAdapter != null) {
                    statementAdapter.getFilter().filter(editable.toString());
                }
            }
        });

        receiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The receipt screen gets the card, the STATEMENT type, the period under a
                // different key than this screen uses, and a header title.
                Intent intent = new Intent(CardStatementDetailsActivity.this, ReceiptActivity.class);
                intent.putExtra("SELECTED_CARD", card);
                intent.putExtra("SELECTED_FRAGMENT_TYPE", CardReviewFragmentType.STATEMENT);
                intent.putExtra("EXTRA_SELECTED_PERIOD", statementPeriod);
                intent.putExtra("receipt_extra_header", getResources().getString(R.string.statement));
                startActivity(intent);
            }
        });

        actionButton = (IngButtonView) findViewById(R.id.actionButton);
        listLayoutParams = listContainer.getLayoutParams();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Only shows the progress bar; showStatementActivities hides it again after each result.
     */
    @Override
    public void showWaitingDialog() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showStatementPeriods(GetAvailableStatementPeriodsResponse response) {
    }

    @Override
    public final void showStatementActivities(List<CardStatementActivitiesModel> items) {
        statements = items;
        // An empty result hides the list and payments area but leaves any existing adapter
        // untouched, so it keeps its previous items.
        if (items.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            paymentsLayout.setVisibility(View.GONE);
        } else {
            // The first non-empty result creates and attaches the adapter; later results only swap
            // its items, so the list binding is kept.
            if (statementAdapter == null) {
                statementAdapter = new CardStatementAdapter<>(this, items);
                statementAdapter.card = card;
                statementListView.setAdapter(statementAdapter);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                statementAdapter.setItems(items);
            }
            emptyText.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            paymentsLayout.setVisibility(View.VISIBLE);

            // Runs after the adapter holds the new items, because row heights are measured through
            // the list's adapter.
            updateListHeight();
        }
        progressBar.setVisibility(View.GONE);

        if (statementAdapter != null) {
            // Set again on every call, so the listener is attached to the current adapter; if no
            // non-empty result ever arrived there is no adapter and no listener.
            statementAdapter.filterListener = new FilterResultListener() {
                @Override
                public final void onFilterResult(boolean hasResult) {
                    if (hasResult) {
                        if (statementAdapter != null) {
                            // With fewer than 3 entries in shownItems the container height is
                            // recomputed. With 3 or more it is set to 0.
                            if (statementAdapter.shownItems.size() < 3)
                                updateListHeight();
                            else
                                listLayoutParams.height = 0;
                        }
                        emptyText.setVisibility(View.GONE);
                        paymentsLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyText.setVisibility(View.VISIBLE);
                        paymentsLayout.setVisibility(View.GONE);
                    }
                }
            };
        }
    }

    /**
     * Leftover height is the screen height minus the header, summary, measured rows and payments
     * area. When that is positive, 32dp, the action bar and the status bar are also taken off,
     * with the result clamped at 0; otherwise the height is 0. For example, a 1920 screen with a
     * 400 header, a 300 summary, 2 rows of 150 and a 200 payments area leaves 720; at density 3,
     * 32dp is 96, and with a 168 action bar and a 72 status bar the container gets 384.
     */
    private void updateListHeight() {
        // let the list container take the screen height left below the list
        int headerHeight = headerLayout.getHeight();
        int summaryHeight = summaryLayout.getHeight();
        // Counts shownItems from the adapter, not the full statements list, so after filtering only
        // the matching rows are measured.
        int listHeight = statements != null && statements.size() > 0 && statementAdapter != null ? measureListHeight(statementListView, statementAdapter.shownItems.size()) : 0;

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display displaysize = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        displaysize.getMetrics(metrics);
        int screenHeight = metrics.heightPixels;

        // Views not yet laid out report 0 height, which makes this value larger.
        int extraSpace = screenHeight - headerHeight - summaryHeight - listHeight - paymentsLayout.getHeight();

        if (extraSpace > 0) {
            int actionbarHeight = getActionBarHeight();
            int systembarHeight = getStatusBarHeight();
            int absHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                    getResources().getDisplayMetrics());
            listLayoutParams.height = Math.max(0, extraSpace - absHeight - actionbarHeight - systembarHeight);
        } else
            listLayoutParams.height = 0;

        // The click listener is registered again on each height update; it opens the payments
        // screen for the current card.
        paymentsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CardPaymentsActivity.start(CardStatementDetailsActivity.this, card);
            }
        });
    }

    /**
     * Inflates the first items rows through the list's adapter with no recycled view and sums
     * their unconstrained heights. items must not exceed the adapter's count. Dividers and list
     * padding are not counted.
     */
    private static int measureListHeight(ListView listView, int items) {
        // measure the height of the listview
        ListAdapter adapter = listView.getAdapter();

        int totalHeight = 0;
        for (int i = 0; i < items; i++) {
            View childView = adapter.getView(i, null, listView);
            childView.measure(unspecifiedMeasureSpec, unspecifiedMeasureSpec);
            totalHeight += childView.getMeasuredHeight();
        }

        return totalHeight;
    }

    /**
     * Resolves the theme's action bar size into pixels, or returns 0 when the theme doesn't define
     * it.
     */
    private int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());

        return actionBarHeight;
    }

    /**
     * Looks up the platform status_bar_height dimension by name; returns 0 when no such resource
     * id is found.
     */
    @Override
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            result = getResources().getDimensionPixelSize(resourceId);

        return result;
    }

    @Override
    public String[] getAdobeKeys() {
        // One fixed key for this screen, returned through the base activity's getAdobeKeys
        // contract.
        return new String[]{"cards_statement_detail"};
    }
}
