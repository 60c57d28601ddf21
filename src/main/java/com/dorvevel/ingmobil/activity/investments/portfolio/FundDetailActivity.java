/*
 * Fills the portfolio detail list for a fund holding. It reads the FundListItem passed in the
 * Intent under the shared detail key and turns it into seven label/value rows. An empty list comes
 * back when the Intent or item is missing, or when the item has a different class.
 */
package com.dorvevel.ingmobil.activity.investments.portfolio;

import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.fon.FundListItem;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.AmountFormatter2;
import unnamed.MenuListAdapter;

public class FundDetailActivity extends PortfolioDetailActivity {
    @Override int getTitleRes() {
        return R.string.detail_fund;
    }

    @Override ArrayList<MenuListAdapter.ExternalMenuItem> createDetailRows() {
        Intent intent = getIntent();
        ArrayList<MenuListAdapter.ExternalMenuItem> details = new ArrayList<>();
        if (intent == null) {
            return details;
        }

        Serializable data = intent.getSerializableExtra("PortfolioDetailActivity.DETAIL_ITEM");

        if (data == null) return details;

        // This exact class comparison rejects payloads meant for the bond or repo screens, which
        // share the same key.
        if(!data.getClass().equals(FundListItem.class))
            return details;

        FundListItem itemData = (FundListItem) data;

        // The name and holder rows reach into nested fund and customer objects, so both must be
        // present on the item.
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_fund_name,
                getString(R.string.detail_fund_name),
                itemData.getFund().getFundName()));

        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_fund_holder_id,
                getString(R.string.detail_fund_holder_id),
                itemData.getCustomer().getCustomerNo()));
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_fund_purchase_val,
                getString(R.string.detail_fund_purchase_val),
                AmountFormatter2.formatDecimal(itemData.getTotalAmount().getValue(), 2) + " " + itemData.getAvailableAmount().getCurrency().getSymbol()));
        // The share counts are turned into text by concatenating with an empty string, so each
        // number appears in Java's default formatting with no decimal rounding.
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_fund_purchase_unit,
                getString(R.string.detail_fund_purchase_unit),
                itemData.getCurrentShares()+""));
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_fund_sell_unit,
                getString(R.string.detail_fund_sell_unit),
                itemData.getAvailableShares()+""));
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_fund_pending_sell_unit,
                getString(R.string.detail_fund_pending_sell_unit),
                itemData.getNumberOfSalesOrders()+""));
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_fund_share_price_date,
                getString(R.string.detail_fund_share_price_date),
                DateConverter.formatDateDDMMYYYY(itemData.getPriceDate())));
        return details;
    }
}
