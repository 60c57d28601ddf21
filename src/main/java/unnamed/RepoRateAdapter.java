/*
 * Lists the repo rate bands for one term. setRates keeps only the rates whose term index equals
 * termIndex, and each row shows the maximum amount, the minimum amount and the rate. termIndex
 * must be set before setRates, because the filter is applied only once, when the rates arrive.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvevel.networking.model.common.RepoRate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class RepoRateAdapter extends BaseAdapter implements Serializable {
    /**
     * The context and the view references are transient, so serialization keeps only the rate list
     * and termIndex.
     */
    private transient Context context;
    private ArrayList<RepoRate> rates;
    /**
     * Read only in setRates; changing it afterwards does not refilter the current list.
     */
    public int termIndex;

    @Override
    public final long getItemId(int i) {
        // For an empty list, getItemId returns 0 and getItem returns null instead of indexing into
        // the list.
        return this.rates.size() == 0 ? 0 : this.rates.get(i).hashCode();
    }

    @Override
    public final int getCount() {
        return this.rates.size();
    }

    @Override
    public final Object getItem(int i) {
        if (this.rates.size() == 0) {
            return null;
        }
        return this.rates.get(i);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.item_repo_rate, viewGroup, false);
            viewHolder.maxAmountView = (TextView) view.findViewById(R.id.max_amount);
            viewHolder.minAmountView = (TextView) view.findViewById(R.id.min_amount);
            viewHolder.rateView = (TextView) view.findViewById(R.id.rate);
            view.setTag(viewHolder);
        }
        viewHolder.maxAmountView.setText(AmountFormatter2.formatAmount(this.rates.get(i).getMaxAmount()));
        viewHolder.minAmountView.setText(AmountFormatter2.formatAmount(this.rates.get(i).getMinAmount()));
        // Formatted with the Turkish locale, which uses a decimal comma, so a rate of 3.5 shows as
        // %3,50.
        viewHolder.rateView.setText("%" + String.format(new Locale("tr", "TR"), "%.2f", Double.valueOf(this.rates.get(i).getRate())));
        return view;
    }

    public static final class ViewHolder implements Serializable {
        transient TextView maxAmountView;
        transient TextView minAmountView;
        transient TextView rateView;
    }

    public RepoRateAdapter(Context context2) {
        this.context = context2;
        this.rates = new ArrayList<>();
    }

    public final void setRates(ArrayList<RepoRate> rates) {
        notifyDataSetInvalidated();
        ArrayList<RepoRate> arrayList2 = new ArrayList<>();
        // Null or empty input leaves an empty list. For example, termIndex 2 with input term
        // indices 1, 2 and 2 keeps two rates.
        if (rates != null && rates.size() > 0) {
            Iterator<RepoRate> it = rates.iterator();
            while (it.hasNext()) {
                RepoRate next = it.next();
                if (next.getTermIndex() == this.termIndex) {
                    arrayList2.add(next);
                }
            }
        }
        this.rates = arrayList2;
        notifyDataSetChanged();
    }
}
