/*
 * Shows one POS merchant's details. initViews reads the merchant passed in the launching intent
 * under "posMerchant" and fills the header texts with its id, name, balance and currency. It then
 * asks PosMerchantService for details, and onPosMerchantDetail turns the response into list rows
 * for account, balance, blocked balance, two phones and status. The transactions button passes the
 * same merchant on to PosTransactionListActivity. If the intent has no merchant, the header stays
 * empty and no detail request is sent.
 */
package com.dorvevel.ingmobil.activity.pos;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.networking.model.common.PosMerchant;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.response.pos.GetPosMerchantDetailResponse;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import android.support.v7.app.ActionBar;
import unnamed.AmountFormatter2;
import unnamed.AuthLevelRequired;
import unnamed.MenuListAdapter;
import unnamed.PosMerchantService;

/**
 * Class for POS Service detail screen.
 *
 */
@AuthLevelRequired(authLevels =AuthLevelTypeEnum.None )
public class PosDetailActivity extends BaseActivity implements PosMerchantService.PosMerchantDetailCallback {

    /**
     * Shared by every instance of the activity and formatted with Turkish conventions, so with two
     * fraction digits the value 1234.5 appears as "1.234,50".
     */
    private static NumberFormat amountFormat = NumberFormat.getInstance(new Locale("tr", "TR"));

    private ListView listView;
    private MenuListAdapter detailAdapter;
    private ArrayList<MenuListAdapter.ExternalMenuItem> detailItems;

    private TextView merchantIdText;
    private TextView merchantNameText;
    private TextView balanceText;
    private TextView currencyText;
    private IngButtonView transactionsButton;

    private PosMerchant merchant;

    @Override
    public int getContentView() {
        return R.layout.activity_pos_detail;
    }

    @Override
    public void initViews() {

        // Initialize list view.
        listView = (ListView) findViewById(R.id.listView);
        // The blank, selectable header takes list position 0, so each row's position is one higher
        // than its index in detailItems.
        listView.addHeaderView(new View(this), null, true);

        // Initialize number formatter.
        amountFormat.setMaximumFractionDigits(2);
        // With minimum and maximum both set to 2, every header balance shows exactly two decimals;
        // for example, 5 becomes "5,00". This writes to the static formatter each time initViews
        // runs.
        amountFormat.setMinimumFractionDigits(2);

        transactionsButton = (IngButtonView) findViewById(R.id.buttonview_posDetail_transactions);
        transactionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PosDetailActivity.this, PosTransactionListActivity.class);
                // merchant is read at click time, so the value is whatever initViews loaded and
                // may be null if the intent carried none.
                intent.putExtra("posMerchant", merchant);
                startActivity(intent);
            }
        });

        // Get POS information.
        merchantIdText = (TextView) findViewById(R.id.textView_posDetail_merchantId);
        merchantNameText = (TextView) findViewById(R.id.textView_posDetail_merchantName);
        balanceText = (TextView) findViewById(R.id.textView_currentPos_balance);
        currencyText = (TextView) findViewById(R.id.textView_currentPos_currency);

        Intent i = getIntent();
        // getSerializableExtra returns null when the extra is absent, and the null check below
        // relies on that.
        merchant = (PosMerchant) i.getSerializableExtra("posMerchant");

        if (merchant != null) {

            merchantIdText.setText(merchant.getMerchantId());
            merchantNameText.setText(merchant.getMerchantName());
            // Only merchant itself is null-checked, so its balance and that balance's currency
            // must be present here.
            balanceText.setText(amountFormat.format(merchant.getBalance().getValue()));
            currencyText.setText(merchant.getBalance().getCurrency().getSymbol());

            PosMerchantService merchantService = new PosMerchantService();
            // Passing this as the callback routes the answer to onPosMerchantDetail.
            merchantService.getPosMerchantDetail(merchant.getMerchantId(), this);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.pos_detail_title);
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        // Returning true makes the inflated info menu visible.
        return true;
    }

    // PosMerchantDetailCallback:
    @Override
    public final void onPosMerchantDetail(GetPosMerchantDetailResponse response) {

        // When the response is null, no adapter is set and the list shows only the blank header.
        if (response != null) {

            // The row list is rebuilt on each response, so a repeated callback replaces the rows
            // instead of appending to them.
            detailItems = new ArrayList<>();
            // Each row takes its label's string resource id as its identifier, the resolved label
            // as its title and the raw response value, and every row passes the same byte flag 0.
            detailItems.add(new MenuListAdapter.ExternalMenuItem(R.string.pos_detail_account, getString(R.string.pos_detail_account), response.getAccount(),
                                                          (byte) 0));
            // Detail balances use AmountFormatter2 with two decimals rather than the header's
            // amountFormat.
            detailItems.add(new MenuListAdapter.ExternalMenuItem(R.string.pos_detail_balance, getString(R.string.pos_detail_balance),
                                                          AmountFormatter2.formatAmountWithDecimals(response.getBalance(), 2), (byte) 0));
            detailItems.add(
                    new MenuListAdapter.ExternalMenuItem(R.string.pos_detail_block_balance, getString(R.string.pos_detail_block_balance),
                                                  AmountFormatter2.formatAmountWithDecimals(response.getBlockBalance(), 2), (byte) 0));
            detailItems.add(new MenuListAdapter.ExternalMenuItem(R.string.pos_detail_tel1, getString(R.string.pos_detail_tel1), response.getTel1(),
                                                          (byte) 0));
            detailItems.add(new MenuListAdapter.ExternalMenuItem(R.string.pos_detail_tel2, getString(R.string.pos_detail_tel2), response.getTel2(),
                                                          (byte) 0));
            detailItems.add(
                    new MenuListAdapter.ExternalMenuItem(R.string.pos_detail_status, getString(R.string.pos_detail_status),
                                                  response.getStatus(), (byte) 0));

            // Setting a new adapter replaces any earlier one, along with its rows.
            detailAdapter = new MenuListAdapter(PosDetailActivity.this, detailItems);
            listView.setAdapter(detailAdapter);
        }
    }
}
