/*
 * Binds a list of currency rates to rows that show a name, a buying rate, a selling rate, a symbol
 * badge and two labels. getView reuses recycled rows through a ViewHolder stored as the row tag.
 * It then picks the precision, badge and label texts by whether the currency symbol is gold (xau,
 * in any case) or another currency.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorvevel.networking.model.common.CurrencyRate;

import java.util.List;

public final class CurrencyRateAdapter extends ArrayAdapter<CurrencyRate> {
    /**
     * Used for drawables and label strings; the same context is also handed to the base adapter.
     */
    private Context context;

    public CurrencyRateAdapter(Context context, List<CurrencyRate> rates) {
        super(context, R.layout.item_currency_rate, rates);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int precision;
        // A fresh holder is made on every call, but a recycled row replaces it with the holder
        // kept in its tag.
        ViewHolder holder = new ViewHolder();
        View row = convertView;

        // Only a newly inflated row looks up its TextViews; recycled rows carry them in their tag.
        if (row == null) {
            LayoutInflater inflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            row = inflater.inflate(R.layout.item_currency_rate, parent, false);

            holder.nameView = (TextView) row.findViewById(R.id.item_currency_rate_name_textview);
            holder.buyingView = (TextView) row.findViewById(R.id.item_currency_rate_buying_rate_textview);
            holder.sellingView = (TextView) row.findViewById(R.id.item_currency_rate_selling_rate_textview);
            holder.symbolView = (TextView) row.findViewById(R.id.item_currency_rate_symbol_textview);
            holder.buyingLabelView = (TextView) row.findViewById(R.id.item_currency_rate_buying_label_textview);
            holder.sellingLabelView = (TextView) row.findViewById(R.id.item_currency_rate_selling_label_textview);
            row.setTag(holder);
        }
        else {
            holder = (ViewHolder) row.getTag();
        }

        // Gold rates are shown with one digit less than currencies
        CurrencyRate rate = getItem(position);
        // Example: for XAU a buying rate of 1234.5 prints as 1234.50000, and for any other symbol
        // as 1234.500000.
        precision = 6;
        if (rate.getCurrency().getSymbol().equalsIgnoreCase("xau")) {
            precision = 5;
        }

        holder.nameView.setText(rate.getCurrency().getName());
        // Rates pass through floatValue() before formatting, so the printed digits are those of
        // the float.
        holder.buyingView.setText(formatRate(rate.getBuyingRate().floatValue(), precision));
        holder.sellingView.setText(formatRate(rate.getSellingRate().floatValue(), precision));
        if(rate.getCurrency().getSymbol().equalsIgnoreCase("xau")) {
            // The gold icon background takes the place of the symbol text, which is cleared.
            holder.symbolView.setText("");
            holder.symbolView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_gold1));
            holder.buyingLabelView.setText(context.getString(R.string.currency_rate_header_gold_alis));
            holder.sellingLabelView.setText(context.getString(R.string.currency_rate_header_gold_satis));
        }
        else {
            // Each branch sets background, symbol text and both labels, so a recycled row keeps
            // nothing from the other kind.
            holder.symbolView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.profile_bg_available));
            holder.symbolView.setText(AmountFormatter2.currencyCodeToSymbol(rate.getCurrency().getSymbol()));
            holder.buyingLabelView.setText(context.getString(R.string.currency_rate_header_currency_alis));
            holder.sellingLabelView.setText(context.getString(R.string.currency_rate_header_currency_satis));

            // A symbol of one character gets 20sp, and any longer symbol gets 14sp.
            if(AmountFormatter2.currencyCodeToSymbol(rate.getCurrency().getSymbol()).length() == 1) {
                holder.symbolView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
            else {

                holder.symbolView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }
        return row;
    }


    private static String formatRate(float value, int precision) {
        // Builds the pattern from precision, so 6 gives "%.6f"; String.format uses the default
        // locale, so the decimal separator follows it.
        return String.format("%." + precision + "f", value);
    }

    /**
     * Caches one row's TextViews and is kept in that row's tag.
     */
    public static class ViewHolder {
        TextView nameView;
        TextView buyingLabelView;
        TextView sellingLabelView;
        TextView buyingView;
        TextView sellingView;
        TextView symbolView;
    }
}
