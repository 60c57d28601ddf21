/*
 * Shows deposit rates as rows of an amount range and a percentage with two decimals. The list
 * starts empty and is replaced whole by setRates, which notifies the attached list so it redraws.
 * getView recycles rows through a ViewHolder kept in the row tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import com.dorvevel.networking.model.mbr.DepositRateModel;

import java.util.ArrayList;
import java.util.List;

public final class DepositRateAdapter extends BaseAdapter {
    private Context context;
    private List<DepositRateModel> rates;

    public DepositRateAdapter(Context context) {
        this.context = context;
        rates = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return rates.size();
    }

    @Override
    public Object getItem(int i) {
        // An empty list yields null instead of a lookup; any other out-of-range position throws
        // from List.get.
        if (rates.size() == 0) return null;
        return rates.get(i);
    }

    @Override
    public long getItemId(int i) {
        if (rates.size() == 0) return 0;
        // Ids follow the model's hashCode, so two equal models share an id.
        return rates.get(i).hashCode();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        else {
            holder = new ViewHolder();
            view = LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_deposit_rate, parent, false);
            holder.amountRangeView = (TextView) view.findViewById(R.id.item_deposit_rate_amount_range_textview);
            holder.rateView = (TextView) view.findViewById(R.id.item_deposit_rate_rate_textview);
            view.setTag(holder);
        }

        holder.amountRangeView.setText(rates.get(position).getAmountRange());
        holder.rateView.setText("% " + AmountFormatter2.formatDecimal(rates.get(position).getRate(), 2));

        // Every child of the row is re-enabled on each bind, whatever state the recycled view had.
        ViewUtils.setEnabledRecursively((ViewGroup) view, true);

        return view;
    }

    public void setRates(List<DepositRateModel> rates) {
        // Invalidating before the swap and reporting a change after it makes the list drop old
        // rows and rebind from the new list, which is held as given.
        notifyDataSetInvalidated();
        this.rates = rates;
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        TextView amountRangeView;
        TextView rateView;

    }
}
