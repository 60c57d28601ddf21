/*
 * Lets the user pick a fund from a searchable list. onCreate reads the list type and purchase type
 * from the intent and asks the presenter to load funds, and onFundPurchaseListLoaded keeps the
 * matching items in allFunds. filterFunds copies the funds whose display name contains the search
 * text into filteredFunds, which backs the adapter. Tapping a row returns that fund to the caller
 * under "selectedFund" with RESULT_OK.
 */
package com.dorvevel.ingmobil.activity.investments.fund;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ClearableEditText;
import com.dorvevel.ingmobil.common.ui.ProgressBar;
import com.dorvevel.networking.model.fon.FundPurchaseListItem;
import com.dorvevel.networking.model.fon.FundPurchaseTypeEnum;
import com.dorvevel.networking.model.request.investment.FundListType;

import java.util.ArrayList;
import java.util.List;

import unnamed.FundListAdapter;
import unnamed.FundPurchaseListPresenter;
import unnamed.FundPurchaseHolder;
import unnamed.FundPurchaseListListener;
import unnamed.TurkishStringUtils;

public class SelectFundActivity extends BaseActivity implements FundPurchaseListListener {

    ImageView closeButton;
    TextView titleView;

    ListView fundListView;

    TextView emptyView;
    ProgressBar progressBar;

    ClearableEditText searchField;

    FundListAdapter fundAdapter;
    FundPurchaseListPresenter selectPresenter;
    FundPurchaseTypeEnum purchaseType;
    FundListType listType;
    /**
     * allFunds holds every kept fund; filteredFunds is the same list object the adapter shows, so
     * filtering changes it in place and then notifies the adapter.
     */
    private List<FundPurchaseHolder> allFunds = new ArrayList<>();
    private List<FundPurchaseHolder> filteredFunds = new ArrayList<>();

    @Override
    public void initViews() {
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        titleView = (TextView) findViewById(R.id.tv_title);

        closeButton = (ImageView) findViewById(R.id.button_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult leaves the caller with the default canceled result.
                finish();
                overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
            }
        });
        fundListView = (ListView) findViewById(R.id.lv_sef);

        fundListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a non-null row produces a result; the cast assumes the adapter's items are
                // FundPurchaseHolder.
                if (parent.getItemAtPosition(position) != null) {
                    FundPurchaseHolder holder = (FundPurchaseHolder) parent.getItemAtPosition(position);
                    FundPurchaseListItem fundPurchase = holder.fundPurchase;
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("selectedFund", fundPurchase);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                    overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
                }
            }
        });

        emptyView = (TextView) findViewById(R.id.tv_empty);

        progressBar = (ProgressBar) findViewById(R.id.progress);

        searchField = (ClearableEditText) findViewById(R.id.et_search_account);

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                filterFunds(text);
            }
        });
    }

    @Override
    public final void onFundPurchaseListLoaded(List<FundPurchaseListItem> fundPurchases) {
        // Results that arrive after the activity started finishing are ignored.
        if (isFinishing())
            return;

        // An empty result shows the empty view and returns before an adapter is created, so later
        // filter passes find fundAdapter null and leave the views alone.
        if (fundPurchases.size() == 0) {
            fundListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        } else {
            fundListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        for (FundPurchaseListItem item : fundPurchases) {
            // An item is kept when its bank type equals the requested purchase type, and a SELL
            // list keeps every item regardless of type.
            if (item.getFundTefasBank().equals(purchaseType) || listType.equals(FundListType.SELL)) {
                allFunds.add(new FundPurchaseHolder(item));
            }
        }
        // The adapter is bound to filteredFunds, which is still empty, and the filter pass then
        // fills it from allFunds.
        fundAdapter = new FundListAdapter(this, filteredFunds, listType);
        fundListView.setAdapter(fundAdapter);
        filterFunds("");
    }

    private void filterFunds(final String filterKey) {
        // View.post queues the filtering onto the main thread after the current work, and
        // runOnUiThread then runs at once because it is already on that thread.
        fundListView.post(new Runnable() {
            @Override
            public void run() {

                filteredFunds.clear();

                for (FundPurchaseHolder fundHolder : allFunds) {
                    String name = fundHolder.fundPurchase.getFundDisplayName();
                    if (TurkishStringUtils.containsIgnoreTurkish(name, filterKey)) {
                        filteredFunds.add(fundHolder);
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Guards against a finished activity or a list that never loaded.
                        if (isFinishing() || fundAdapter == null)
                            return;

                        fundAdapter.notifyDataSetChanged();
                        // The filtered-empty message appears only when funds exist at all; with no
                        // funds the empty view set by the load callback stays as it is.
                        if (allFunds.size() > 0) {
                            if (filteredFunds.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                emptyView.setText(R.string.streat_order_list_empty_filtered);
                            } else {
                                emptyView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // The list loads only when a list type is passed; without one, nothing is requested
            // and listType stays null.
            FundListType fundListType = (FundListType) intent.getSerializableExtra("fund_list_type");
            if (fundListType != null) {
                selectPresenter = new FundPurchaseListPresenter(this);
                selectPresenter.loadFundPurchaseList(fundListType);
            }
            purchaseType = (FundPurchaseTypeEnum) intent.getSerializableExtra("fund_purchase_type");
            listType = fundListType;
        }

    }

    @Override
    public void showWaitingDialog() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissWaitingDialog() {
        // Skipped while finishing, so the progress bar is not touched on a closing screen.
        if (!isFinishing())
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_select_fund;
    }
}
