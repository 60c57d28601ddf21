/*
 * Fills the portfolio detail list for a bill or bond held in the portfolio. It reads the item that
 * the caller put in the Intent under the shared detail key. An empty list comes back when there is
 * no Intent, no item, or an item of another class. Otherwise it builds ten label/value rows, each
 * keyed by the string resource used as its label.
 */
package com.dorvevel.ingmobil.activity.investments.portfolio;

import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.mnk.BillAndBondPortfiloItem;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.AmountFormatter2;
import unnamed.MenuListAdapter;

public class BondDetailActivity extends PortfolioDetailActivity {
    @Override int getTitleRes() {
        return R.string.detail_bill;
    }

    @Override ArrayList<MenuListAdapter.ExternalMenuItem> createDetailRows() {
        Intent intent = getIntent();
        ArrayList<MenuListAdapter.ExternalMenuItem> details = new ArrayList<>();
        if (intent == null) {
            return details;
        }

        // This is the same extra key that the fund and repo detail screens read, so the class
        // check below decides whether the payload belongs to this screen.
        Serializable data = intent.getSerializableExtra("PortfolioDetailActivity.DETAIL_ITEM");

        if (data == null) return details;

        // This exact class comparison also rejects subclasses of BillAndBondPortfiloItem, and an
        // empty list comes back in that case.
        if (!data.getClass().equals(BillAndBondPortfiloItem.class))
            return details;

        BillAndBondPortfiloItem itemData = (BillAndBondPortfiloItem) data;

        // Each row carries the resource id, the resolved label and the display text for the value.
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_iban,
                getString(R.string.detail_iban),
                AmountFormatter2.formatIban(itemData.getIbanValue())));
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_isin,
                getString(R.string.detail_isin),
                itemData.getIsinCode()));
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_end_date_bond,
                getString(R.string.detail_end_date_bond),
                DateConverter.formatDateDDMMYYYY(itemData.getTermEnd())));
        // The coupon rate is shown with 3 decimals after a "% " prefix. The sell rate below uses 4
        // decimals in the same format.
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_earning_rate,
                getString(R.string.detail_earning_rate),
                "% " + AmountFormatter2.formatDecimal(itemData.getCouponInterest(), 3)));
        // Amounts are made from the formatted number, a space, and the currency symbol taken from
        // the same amount object.
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_total_amount,
                getString(R.string.detail_total_amount),
                AmountFormatter2.formatDecimal(itemData.getNominalValue().getValue(), 2) + " " + itemData.getNominalValue().getCurrency().getSymbol()));
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.avarage_cost,
                getString(R.string.avarage_cost),
                AmountFormatter2.formatDecimal(itemData.getBuyAmount().getValue(), 2) + " " + itemData.getBuyAmount().getCurrency().getSymbol()));
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_sell_rate,
                getString(R.string.detail_sell_rate),
                "% " + AmountFormatter2.formatDecimal(itemData.getSellRate(), 4)));
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_sell_amount,
                getString(R.string.detail_sell_amount),
                AmountFormatter2.formatDecimal(itemData.getSellAmount().getValue(), 3) + " " + itemData.getSellAmount().getCurrency().getSymbol()));
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.today_total_amount,
                getString(R.string.today_total_amount),
                AmountFormatter2.formatDecimal(itemData.getTodayValue().getValue(), 2) + " " + itemData.getTodayValue().getCurrency().getSymbol()));

        // The currency row reuses the symbol of today's value rather than a separate field.
        details.add(new MenuListAdapter.ExternalMenuItem(R.string.detail_currency,
                getString(R.string.detail_currency),
                itemData.getTodayValue().getCurrency().getSymbol()));

        return details;
    }
}
