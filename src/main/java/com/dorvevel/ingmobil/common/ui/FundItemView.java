/*
 * Displays one fund row. The constructor inflates view_fund_item into this layout, applies fonts
 * and looks up its name, price, currency, icon and footer views once. bind fills the name, formats
 * the price to six decimal places with its currency symbol, and makes the icon visible. It passes
 * the footer views to FundFlowHelper, with a flag that is true only for SELL lists.
 */
package com.dorvevel.ingmobil.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.fon.FundPurchaseListItem;
import com.dorvevel.networking.model.request.investment.FundListType;

import unnamed.AmountFormatter2;
import unnamed.FontUtils;
import unnamed.FundFlowHelper;

public class FundItemView extends LinearLayout {

    private final TextView nameView;
    private final TextView currencyView;
    private final TextView priceView;
    private final ImageView iconView;

    private final TextView footerLabelView;
    private final TextView footerValueView;

    public FundItemView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // returned view is this layout itself.
        final View view = inflater.inflate(R.layout.view_fund_item, this, true);
        FontUtils.applyFonts((ViewGroup) view, true);

        this.nameView = (TextView) view.findViewById(R.id.view_fund_item_name);
        this.currencyView = (TextView) view.findViewById(R.id.view_fund_item_price_currency);
        this.priceView = (TextView) view.findViewById(R.id.view_fund_item_price);
        this.iconView = (ImageView)view.findViewById(R.id.view_fund_item_icon);
        this.footerLabelView = (TextView) view.findViewById(R.id.view_fund_item_footer_label);
        this.footerValueView = (TextView) view.findViewById(R.id.view_fund_item_footer_value);
    }

    private void setName(final String name) {
        this.nameView.setText(name);
    }

    /**
     * Throws on a null currency when the currency view exists.
     */
    public void setCurrency(Currency currency) {
        if(currencyView != null){
            currencyView.setText(currency.getSymbol());
        }
    }

    private void setPrice(final Amount price) {
        if(priceView != null){
            priceView.setText(AmountFormatter2.formatDecimal(price.getValue(),6));
        }
        if(currencyView != null){
            // The price's own currency symbol overwrites anything set earlier through setCurrency.
            currencyView.setText(price.getCurrency().getSymbol());
        }
    }

    public final void showIcon() {
        if(iconView != null) {
            iconView.setVisibility(VISIBLE);
        }
    }

    public final void bind(final FundPurchaseListItem fundPurchaseListItem, final FundListType fundListType) {

        setName(fundPurchaseListItem.getFundDisplayName());
        setPrice(fundPurchaseListItem.getFundModel().getPrice());

        final FundListType currentType = fundListType;
        showIcon();

        // The final argument is true only when the list type is SELL.
        FundFlowHelper.setShareLimitTexts(getContext(), fundPurchaseListItem, this.footerLabelView, this.footerValueView, currentType == FundListType.SELL);
    }
}
