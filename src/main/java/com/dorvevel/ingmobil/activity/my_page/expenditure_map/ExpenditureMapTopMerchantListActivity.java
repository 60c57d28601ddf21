/*
 * Shows the merchant list that ExpenditureMapActivity passes in the "extra_top_merchant_list"
 * extra as a ranked list, in the order it was received.
 */
package com.dorvevel.ingmobil.activity.my_page.expenditure_map;

import android.os.Bundle;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.StatementTopMerchantList;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.util.ArrayList;

import android.support.v7.app.ActionBar;
import unnamed.AmountFormatter2;
import unnamed.AuthLevelRequired;
import android.support.v4.content.ContextCompat;
import unnamed.TopMerchantAdapter;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class ExpenditureMapTopMerchantListActivity extends BaseActivity {

    private ArrayList<StatementTopMerchantList> merchantList;
    private ListView merchantListView;

    @Override
    public int getContentView() {
        return R.layout.activity_expenditure_map_top_merchant_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public void initViews() {

        // The extra must be present, because the list is iterated without a null check.
        merchantList = (ArrayList<StatementTopMerchantList>) getIntent().getSerializableExtra("extra_top_merchant_list");
        merchantListView = (ListView) findViewById(R.id.listView);

        ArrayList<TopMerchantAdapter.MerchantItem> dataList = new ArrayList<>();

        // Ranks start at 1 and follow the list order, so the third merchant is shown as "3". Every
        // row uses the same merchant_list icon.
        int index = 1;

        for (StatementTopMerchantList statementTopMerchantList : merchantList) {
            dataList.add(new TopMerchantAdapter.MerchantItem(statementTopMerchantList.getMerchantName(), AmountFormatter2.formatAmount(statementTopMerchantList.getMerchantAmount()), ContextCompat.getDrawable(this, R.drawable.merchant_list), String.valueOf(index)));
            index++;
        }

        merchantListView.setAdapter(new TopMerchantAdapter(this, dataList));
    }
}
