/*
 * Shows the cheques of one portfolio in a horizontally scrollable table, with filters above it and
 * a search box. For Collection and Guarantee portfolios there is a status filter with seven
 * columns; other types get five columns. Every filter writes into a ComponentScope, any change
 * reloads through ChequePresenter, and the list arrives in onChequesLoaded. The unfiltered list is
 * kept so that search text can be applied locally without a reload. The header and body scroll
 * views mirror each other, and a layout listener keeps the summary columns as wide as the header
 * columns.
 */
package com.dorvevel.ingmobil.activity.cheques;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ObservableHorizontalScrollView;
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentScope;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDatePickerPair;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.networking.model.cheque.ChequePortfolio;
import com.dorvevel.networking.model.cheque.ChequeTypeEnum;
import com.dorvevel.networking.model.common.DatePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AmountFormatter2;
import unnamed.ChequeListListener;
import unnamed.ChequePresenter;
import unnamed.ChequeStatus;
import unnamed.ExchangeCheque;
import unnamed.ScrollListener;
import unnamed.ViewUtils;
import android.support.v7.app.ActionBar;

public class ChequeDetailActivity extends BaseActivity implements TextWatcher, ChequeListListener, ScrollListener, ComponentScope.ComponentScopeChangeListener {
    /**
     * Entry point that stores the portfolio as a serializable extra; initViews reads it back and
     * throws if it is absent.
     */
    public static void start(Context context, ChequePortfolio portfolio) {
        Intent intent = new Intent(context, ChequeDetailActivity.class);
        intent.putExtra(PARAM_CHEQUE_PORTFOLIO, portfolio);
        context.startActivity(intent);
    }

    private static final String PARAM_CHEQUE_PORTFOLIO = "CHEQUE_PORTFOLIO";
    private static final String KEY_TYPE_OPTION = "TAG_TYPE_SELECTION";
    private static final String KEY_DATE_SELECTION = "TAG_DATE_SELECTION";

    private ChequePortfolio portfolio;
    /**
     * Chooses the seven-column layout with the status filter (true) or the trimmed five-column
     * layout (false).
     */
    private boolean isCollectionOrGuarantee;

    private TableLayout chequeTable;
    private ObservableHorizontalScrollView headerScroll;
    private ObservableHorizontalScrollView bodyScroll;

    TableRow headerRow;
    TableRow summaryRow;

    private String filterText;
    private List<ExchangeCheque> items;

    /**
     * Status choices for the drop-side filter; the first entry, InPortfolio, is the initial
     * selection.
     */
    ArrayList<ChequeStatus> typeOptions = new ArrayList<>(Arrays.asList(ChequeStatus.InPortfolio, ChequeStatus.InExchange, ChequeStatus.Collected, ChequeStatus.ReturnedFromExchange, ChequeStatus.ReturnedToClient));
    /**
     * Holds the current filter values by key; the filter components are bound to it, and this
     * activity listens for changes.
     */
    private ComponentScope componentScope = new ComponentScope();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void initViews() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            setTitle(R.string.cheques);
        }

        // Requires launch through start(): the extras bundle must exist and carry the portfolio.
        portfolio = (ChequePortfolio) getIntent().getExtras().getSerializable(PARAM_CHEQUE_PORTFOLIO);

        if (portfolio == null) {
            throw new RuntimeException("PARAM_CHEQUE_PORTFOLIO must be provided.");
        }

        isCollectionOrGuarantee = portfolio.getType() == ChequeTypeEnum.Collection || portfolio.getType() == ChequeTypeEnum.Guarantee;

        LinearLayout filterContainer = (LinearLayout) findViewById(R.id.fragment_filter_ll_filter_container);

        // Only these portfolio types get the status filter and its separator line.
        if (isCollectionOrGuarantee) {
            final ComponentDropSide typeSelection = new ComponentDropSide(KEY_TYPE_OPTION, getString(R.string.status), typeOptions, getString(R.string.status), 0, typeOptions.get(0));
            typeSelection.setActivity(this);
            typeSelection.setComponentScope(componentScope);
            filterContainer.addView(typeSelection.getView(this, filterContainer));

            // Line
            filterContainer.addView(getLayoutInflater().inflate(R.layout.component_filter_line, filterContainer, false));
        }

        ComponentDatePickerPair dateSelection = new ComponentDatePickerPair(KEY_DATE_SELECTION);
        Calendar calendar = Calendar.getInstance();
        // The default range runs from three months ago up to now; Calendar.add clamps the day when
        // the earlier month is shorter.
        calendar.add(Calendar.MONTH, -3);

        DatePair defaultValue = new DatePair(calendar.getTime(), Calendar.getInstance().getTime());
        dateSelection.setValue(defaultValue);

        // A new Calendar is taken for each bound because add() mutates the instance.
        calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        // The picker is limited to one year back and one year ahead of today.
        dateSelection.setMaxDate(calendar.getTime());

        calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        dateSelection.setMinDate(calendar.getTime());

        dateSelection.setActivity(this);
        dateSelection.setComponentScope(componentScope);
        filterContainer.addView(dateSelection.getView(this, filterContainer, getLayoutInflater()));

        // Registered after both components are bound, so any later filter change triggers
        // reloadCheques.
        componentScope.addComponentScopeChangeListener(this);

        EditText searchBox = (EditText) findViewById(R.id.search_box);
        searchBox.addTextChangedListener(this);

        headerScroll = (ObservableHorizontalScrollView) findViewById(R.id.table_cheque_hscroll_header);
        bodyScroll = (ObservableHorizontalScrollView) findViewById(R.id.table_cheque_hscroll_body);
        // Each scroll view reports to onScroll, which copies the position onto the other.
        headerScroll.setScrollViewListener(this);
        bodyScroll.setScrollViewListener(this);

        chequeTable = (TableLayout) findViewById(R.id.table_cheque);
        headerRow = (TableRow) findViewById(R.id.table_cheque_header_row);
        summaryRow = (TableRow) findViewById(R.id.table_cheque_summary_row);

        // For other portfolio types, the first five header and summary cells are relabelled and
        // the last two cells are removed.
        if (!isCollectionOrGuarantee) {
            ((TextView) headerRow.getChildAt(0)).setText(R.string.cheque_id);
            ((TextView) headerRow.getChildAt(1)).setText(R.string.due_date);
            ((TextView) headerRow.getChildAt(2)).setText(R.string.currency);
            ((TextView) headerRow.getChildAt(3)).setText(R.string.cheque_amount);
            ((TextView) headerRow.getChildAt(4)).setText(R.string.exchange_amount);

            ((TextView) summaryRow.getChildAt(0)).setText(R.string.cheque_id);
            ((TextView) summaryRow.getChildAt(1)).setText(R.string.due_date);
            ((TextView) summaryRow.getChildAt(2)).setText(R.string.currency);
            ((TextView) summaryRow.getChildAt(3)).setText(R.string.cheque_amount);
            ((TextView) summaryRow.getChildAt(4)).setText(R.string.exchange_amount);

            // Removing the last child twice drops the two trailing columns; showCheques trims each
            // record the same way, so body and header columns stay aligned.
            headerRow.removeViewAt(headerRow.getChildCount() - 1);
            headerRow.removeViewAt(headerRow.getChildCount() - 1);
            summaryRow.removeViewAt(summaryRow.getChildCount() - 1);
            summaryRow.removeViewAt(summaryRow.getChildCount() - 1);
        }

        ViewTreeObserver observer = headerRow.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Keep the summary columns as wide as the header columns
                for (int i = 0; i < headerRow.getChildCount(); i++) {
                    // Assumes the summary row has at least as many cells as the header, which
                    // holds because both rows are trimmed equally.
                    View summaryChild = summaryRow.getChildAt(i);
                    ViewGroup.LayoutParams layoutParams= summaryChild.getLayoutParams();
                    // Set only when it differs: setting it asks for another layout pass, which
                    // would run this again, so an unconditional set never lets the screen settle.
                    if (layoutParams.width == headerRow.getChildAt(i).getWidth()) continue;
                    layoutParams.width = headerRow.getChildAt(i).getWidth();
                    summaryChild.setLayoutParams(layoutParams);
                }
            }
        });

        // First load, using the default filter values set above.
        reloadCheques();
    }

    @Override
    public void onComponentScopeChange(String key, Object value) {
        // A change to any filter key triggers a full reload rather than local filtering.
        reloadCheques();
    }

    @Override
    public final void onChequesLoaded(List<ExchangeCheque> items) {
        // The unfiltered list is kept so that later search text can be reapplied without a new
        // request.
        this.items = items;
        List<ExchangeCheque> filteredItems = filterCheques(items);
        showCheques(filteredItems);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Text typed before the first load is stored, and onChequesLoaded applies it when the list
        // arrives.
        filterText = editable.toString();
        if (items == null) {
            return;
        }
        List<ExchangeCheque> filteredItems = filterCheques(items);
        showCheques(filteredItems);
    }

    @Override
    public final void onScroll(ObservableHorizontalScrollView scrollView, int x, int y) {
        // Whichever view the user scrolled, the other one is moved to the same x and y.
        if (scrollView.equals(bodyScroll)) { headerScroll.scrollTo(x, y); }
        else if (scrollView.equals(headerScroll)) { bodyScroll.scrollTo(x, y); }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_cheque_detail;
    }

    private void reloadCheques() {
        // Reads the current filter values from the scope; the date pair always has a value because
        // a default is set in initViews.
        ChequeStatus status = (ChequeStatus) componentScope.getValue(KEY_TYPE_OPTION);

        DatePair datePair = (DatePair) componentScope.getValue(KEY_DATE_SELECTION);
        Date beginDate = datePair.getStartDate();
        Date endDate = datePair.getEndDate();

        // A new presenter is made for each load; this activity, a ChequeListListener, is passed
        // in, and the result comes back through onChequesLoaded.
        ChequePresenter presenter = new ChequePresenter(this);
        presenter.loadCheques(portfolio.getType(), status, beginDate, endDate, portfolio.getChequeBook(), this);
    }

    private List<ExchangeCheque> filterCheques(List<ExchangeCheque> items) {
        // A null or empty filter returns the same list instance unchanged.
        if (filterText == null || filterText.isEmpty()) {
            return items;
        }

        List<ExchangeCheque> filteredItems = new ArrayList<>();
        for (ExchangeCheque item : items) {
            try {
                // Plain substring matches that are case-sensitive for every field except the
                // beneficiary name, which is also compared in lower and upper case; for example
                // "abc" matches a name "ABC Ltd" through the upper-case comparison. The field
                // shown as currency is getTrxId formatted with 2.
                boolean isMatch = (
                        ("" + item.getId()).contains(filterText) || item.getEndorser().contains(filterText) ||
                                AmountFormatter2.formatAmount(item.getAmount()).contains(filterText)
                                || AmountFormatter2.formatAmount(item.getExchangeAmount()).contains(filterText)
                                || AmountFormatter2.format(item.getTrxId(), 2).contains(filterText)
                                || AmountFormatter2.formatDate(item.getDate()).contains(filterText)
                                || item.getBeneficiary().getName().contains(filterText)
                                || item.getBeneficiary().getName().toLowerCase().contains(filterText.toLowerCase())
                                || item.getBeneficiary().getName().toUpperCase().contains(filterText.toUpperCase())
                                || item.getState().contains(filterText)

                );

                if (isMatch) {
                    filteredItems.add(item);
                }
            } catch (Exception e) {
                String tag = ChequeDetailActivity.class.getName();
                e.printStackTrace();
            }
        }

        return filteredItems;
    }

    private void showCheques(List<ExchangeCheque> items) {
        // With no rows, the empty message is shown and both the table and the summary row are
        // hidden.
        if (items.size() == 0) {
            findViewById(R.id.activity_cheque_detail_tv_empty).setVisibility(View.VISIBLE);
            findViewById(R.id.fragment_cheque_detail_rl_table).setVisibility(View.GONE);
            summaryRow.setVisibility(View.GONE);
            return;
        }

        findViewById(R.id.fragment_cheque_detail_fl_root).setVisibility(View.VISIBLE);
        findViewById(R.id.fragment_cheque_detail_rl_table).setVisibility(View.VISIBLE);
        findViewById(R.id.activity_cheque_detail_tv_empty).setVisibility(View.GONE);
        summaryRow.setVisibility(View.VISIBLE);
        // Only the table's first child is kept; all earlier records and separators are removed
        // before the new ones are added.
        View headerView = chequeTable.getChildAt(0);
        chequeTable.removeAllViews();
        chequeTable.addView(headerView);

        for (ExchangeCheque item : items) {
            String id = "" + item.getId();
            String currency = AmountFormatter2.format(item.getTrxId(), 2);
            String chequeAmount = AmountFormatter2.formatAmount(item.getAmount());
            String exchangeAmount = AmountFormatter2.formatAmount(item.getExchangeAmount());

            String detailedInfo = item.getEndorser();

            // The record is inflated against the table to get its layout params but is not
            // attached; it is added below.
            ViewGroup record = (ViewGroup) getLayoutInflater().inflate(R.layout.component_cheque_detail_inner_data, chequeTable, false);
            // The whole record and its children are disabled, so cells are display only.
            ViewUtils.setEnabledRecursively(record, false);

            // Same column trimming as the header for the five-column layout.
            if (!isCollectionOrGuarantee) {
                ((TextView) record.getChildAt(0)).setText(id);
                ((TextView) record.getChildAt(1)).setText(AmountFormatter2.formatDate(item.getDate()));
                ((TextView) record.getChildAt(2)).setText(currency);
                ((TextView) record.getChildAt(3)).setText(chequeAmount);
                ((TextView) record.getChildAt(4)).setText(exchangeAmount);


                record.removeViewAt(record.getChildCount() - 1);
                record.removeViewAt(record.getChildCount() - 1);
            } else {
                ((TextView) record.getChildAt(0)).setText(id);
                ((TextView) record.getChildAt(1)).setText(AmountFormatter2.formatDate(item.getDate()));
                ((TextView) record.getChildAt(2)).setText(item.getBeneficiary().getName());
                ((TextView) record.getChildAt(3)).setText(currency);
                ((TextView) record.getChildAt(4)).setText(item.getDescription());
                ((TextView) record.getChildAt(5)).setText(chequeAmount);
                ((TextView) record.getChildAt(6)).setText(exchangeAmount);
            }

            chequeTable.addView(record);

            // A separator line follows each record, so the table alternates record and line.
            chequeTable.addView(getLayoutInflater().inflate(R.layout.component_filter_line, chequeTable, false));
        }
    }
}
