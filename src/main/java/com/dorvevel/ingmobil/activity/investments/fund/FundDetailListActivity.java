/*
 * Shows the fund prices of one fund type as two side-by-side lists, one of fund names and one of
 * price rows, and returns the purchase item of a tapped fund to the calling screen. onCreate reads
 * the fund type from the intent, then either refills the lists from a saved price list or asks
 * FundPricePresenter to load prices, which come back through showPrices. showPrices keeps only
 * items of that fund type and appends names and price items in step, so a row position in either
 * list points at the same fund. A tap records that position and loads the purchase list, and
 * onFundPurchaseListLoaded matches it by fund code, sets the result and finishes.
 */
package com.dorvevel.ingmobil.activity.investments.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.fon.FundPriceListItem;
import com.dorvevel.networking.model.fon.FundPurchaseListItem;
import com.dorvevel.networking.model.fon.FundPurchaseTypeEnum;
import com.dorvevel.networking.model.request.investment.FundListType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.FundPurchaseListPresenter;
import unnamed.FundPriceAdapter;
import unnamed.FundPricePresenter;
import unnamed.FundPurchaseListListener;

public class FundDetailListActivity extends BaseActivity implements FundPurchaseListListener, FundPricePresenter.FundPriceView, Serializable {

    /**
     * False while the user drags the price list, so the name list stops pushing its position onto
     * it; the name list's scroll listener reads this flag.
     */
    boolean priceListSyncEnabled = true;
    /**
     * False while the user drags the name list, so the price list stops pushing its position onto
     * it; the price list's scroll listener reads this flag.
     */
    boolean nameListSyncEnabled = true;
    FundPricePresenter fundLoader;
    ArrayList<FundPriceListItem> fundPriceItems;
    FundPriceAdapter priceAdapter;
    ArrayAdapter<String> nameAdapter;
    ArrayList<String> fundNames;
    FundPurchaseTypeEnum fundType;
    /**
     * Marked transient because the activity declares Serializable, so these views are left out of
     * serialization.
     */
    transient ListView fundNameListView;
    transient ListView fundPriceListView;
    /**
     * Row position of the last tap in either list; it indexes fundPriceItems, whose order matches
     * fundNames.
     */
    int selectedIndex = 0;
    /**
     * The full, unfiltered list last passed to showPrices; it is the list written to the saved
     * state.
     */
    private ArrayList<FundPriceListItem> fundPriceList;
    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.factsheet_list_title);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        if (intent != null) {
            fundType = (FundPurchaseTypeEnum) intent.getExtras().get("PARAM_FUND_TYPE");
        }
        // A saved list is reused without a network call, but showPrices still refilters it by
        // fundType. This path relies on the adapters and lists that initViews creates being in
        // place before this point.
        if (savedInstanceState != null && savedInstanceState.getSerializable("PARAM_FUND_PRICE_LIST") != null) {
            fundPriceList = (ArrayList<FundPriceListItem>) savedInstanceState.getSerializable("PARAM_FUND_PRICE_LIST");
            showPrices(fundPriceList);
        } else {
            fundLoader = new FundPricePresenter(this);
            fundLoader.getFundPriceList();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty list is saved, so a screen that had no prices loads them again from the
        // presenter when it is recreated.
        if (fundPriceList.size() > 0)
            outState.putSerializable("PARAM_FUND_PRICE_LIST", fundPriceList);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_fund_detail_list;
    }

    @Override
    public void initViews() {

        fundNameListView = findViewById(R.id.fund_name_list);
        fundPriceListView = findViewById(R.id.fund_prices_list);
        emptyView = findViewById(R.id.empty_view);

        TextView lblTitle = findViewById(R.id.tv_title);
        lblTitle.setText(R.string.factsheet_list_title);

        TextView lblDate = findViewById(R.id.lbl_date);
        lblDate.setText(getString(R.string.factsheet_date));

        TextView lblPeriod1 = findViewById(R.id.lbl_period1);
        lblPeriod1.setText(getString(R.string.factsheet_period1));

        TextView lblPeriod7 = findViewById(R.id.lbl_period7);
        lblPeriod7.setText(getString(R.string.factsheet_period7));

        TextView lblPeriod30Rate = findViewById(R.id.lbl_period30_rate);
        lblPeriod30Rate.setText(getString(R.string.factsheet_period30_rate));

        TextView lblPeriod90Rate = findViewById(R.id.lbl_period90_rate);
        lblPeriod90Rate.setText(getString(R.string.factsheet_period90_rate));

        TextView lblAnnually = findViewById(R.id.lbl_annually);
        lblAnnually.setText(getString(R.string.factsheet_annually));

        TextView lblCumulative = findViewById(R.id.lbl_cumulative);
        lblCumulative.setText(getString(R.string.factsheet_cumulative));

        View backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These lists back the two adapters, so rows are added to them in place rather than by
        // replacing the lists.
        fundNames = new ArrayList();
        fundPriceItems = new ArrayList();
        fundPriceList = new ArrayList();

        priceAdapter = new FundPriceAdapter(this, fundPriceItems);
        nameAdapter = new ArrayAdapter(this, R.layout.row_fund_name, fundNames);

        fundPriceListView.setAdapter(priceAdapter);
        fundNameListView.setAdapter(nameAdapter);

        // Both lists react the same way to a tap. The purchase list is loaded with this activity
        // as the listener, and its onFundPurchaseListLoaded uses selectedIndex.
        fundNameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                selectedIndex = position;

                FundListType fundListType = FundListType.PURCHASE;
                FundPurchaseListPresenter loader = new FundPurchaseListPresenter(FundDetailListActivity.this);
                loader.loadFundPurchaseList(fundListType);
            }
        });

        fundPriceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                selectedIndex = position;

                FundListType fundListType = FundListType.PURCHASE;
                FundPurchaseListPresenter loader = new FundPurchaseListPresenter(FundDetailListActivity.this);
                loader.loadFundPurchaseList(fundListType);
            }
        });

        // The two lists follow each other's scroll position while the other one is not being touched
        fundPriceListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the IDLE state sets the flag back, so it stays false through a fling that
                // follows a drag, until the list stops.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    priceListSyncEnabled = false;
                } else if (scrollState == SCROLL_STATE_IDLE) {
                    priceListSyncEnabled = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The top offset of the first child carries the partial scroll. For example, row 5
                // first with top -12 places the name list at row 5, shifted up 12 px.
                View v = fundPriceListView.getChildAt(0);
                int top = (v == null) ? 0 : v.getTop();
                if (v != null && nameListSyncEnabled) {
                    fundNameListView.setSelectionFromTop(firstVisibleItem, top);
                }
            }
        });

        fundNameListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    nameListSyncEnabled = false;
                } else if (scrollState == SCROLL_STATE_IDLE) {
                    nameListSyncEnabled = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View v = fundNameListView.getChildAt(0);
                int top = (v == null) ? 0 : v.getTop();
                if (v != null && priceListSyncEnabled) {
                    fundPriceListView.setSelectionFromTop(firstVisibleItem, top);
                }
            }
        });
    }

    @Override
    public final void showPrices(List<FundPriceListItem> fundPrices) {
        // Rows are appended without clearing, so each call adds to the rows already shown. An item
        // counts only if its getFundTefasBank value is non-null and equals fundType.
        fundPriceList = (ArrayList<FundPriceListItem>) fundPrices;
        for (FundPriceListItem item : fundPrices) {
            if (item.getFundTefasBank() != null && item.getFundTefasBank().equals(fundType)) {
                // Each name row is "code name", added at the same position as its price item in
                // fundPriceItems.
                fundNames.add(item.getFund().getCode() + " " + item.getFund().getName());
                fundPriceItems.add(item);
            }
        }

        nameAdapter.notifyDataSetChanged();
        priceAdapter.notifyDataSetChanged();

        emptyView.setVisibility(fundPrices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean forcePortraitMode() {
        return false;
    }

    @Override
    public final void onFundPurchaseListLoaded(List<FundPurchaseListItem> fundPurchaseList) {

        List<FundPurchaseListItem> filteredFundPurchaseList = new ArrayList();

        FundPurchaseListItem selectedFundPurchaseListItem = null;
        // The loop runs over the whole list without stopping, so if several items share the fund
        // code, the last one is picked.
        for (FundPurchaseListItem item : fundPurchaseList) {

            if (fundPriceItems.get(selectedIndex).getFund().getCode() == item.getFundModel().getFundNumber()) {
                selectedFundPurchaseListItem = item;
            }
        }

        // If nothing matches, no result is set and the activity still finishes, which leaves the
        // caller with Android's default RESULT_CANCELED.
        if (selectedFundPurchaseListItem != null) {
            Intent result = new Intent();
            result.putExtra("PARAM_FUND_INDEX", selectedFundPurchaseListItem);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
