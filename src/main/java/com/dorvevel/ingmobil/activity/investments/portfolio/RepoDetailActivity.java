/*
 * Fills the portfolio detail list for a repo position. It reads the RepoListItem under the shared
 * detail key and builds five rows: the buy and sell dates, the rate, the income and the total
 * amount. An empty list comes back when the Intent or item is missing, or when the item has
 * another class.
 */
package com.dorvevel.ingmobil.activity.investments.portfolio;

import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.mnk.RepoListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AmountFormatter2;
import unnamed.MenuListAdapter;

public class RepoDetailActivity extends PortfolioDetailActivity {
    @Override int getTitleRes() {
        return R.string.detail_repo;
    }

    @Override ArrayList<MenuListAdapter.ExternalMenuItem> createDetailRows() {
        Intent intent = getIntent();
        ArrayList<MenuListAdapter.ExternalMenuItem> details = new ArrayList<>();
        if (intent == null) {
            return details;
        }

        Serializable data = intent.getSerializableExtra("PortfolioDetailActivity.DETAIL_ITEM");

        if (data == null) return details;

        // This exact class check keeps bond or fund payloads, which use the same key, off this
        // screen.
        if(!data.getClass().equals(RepoListItem.class))
            return details;

        RepoListItem itemData = (RepoListItem) data;

        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_buy_date,
                getString(R.string.detail_buy_date),
                AmountFormatter2.formatDate(itemData.getTransactionDate())));
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_sell_date,
                getString(R.string.detail_sell_date),
                AmountFormatter2.formatDate(itemData.getTermDate())));
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_repo_rate,
                getString(R.string.detail_repo_rate),
                "%" + String.format(new Locale("tr", "TR"), "%.2f", itemData.getRate())));
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_repo_income,
                getString(R.string.detail_repo_income),
                AmountFormatter2.formatAmountTwoDecimals(itemData.getRepoAmount())));
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_repo_amount,
                getString(R.string.detail_repo_amount),
                AmountFormatter2.formatAmountTwoDecimals(itemData.getTotalAmount())));
        return details;
    }
}
