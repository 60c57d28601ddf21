/*
 * Adapts a list of MKK commission items to list rows. Each row's six text views are filled from
 * one item's explanation, minimum and maximum amounts and ratios, and bsmv value. Rows are
 * recycled through a view holder kept in each view's tag.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvevel.networking.model.fon.MKKCommissionListItem;

import java.util.ArrayList;

public final class CommissionListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied.
     */
    private ArrayList<MKKCommissionListItem> items;

    public CommissionListAdapter(Context context, ArrayList<MKKCommissionListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Ids come from the item's hashCode, so equal items report the same id.
        return this.items.get(i).hashCode();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        CommissionViewHolder commissionViewHolder;
        // A recycled view already carries its holder in the tag set at inflation, so the id
        // lookups happen once per view.
        if (view != null) {
            commissionViewHolder = (CommissionViewHolder) view.getTag();
        } else {
            commissionViewHolder = new CommissionViewHolder();
            // Inflating against the parent gives the row correct layout params; attachToRoot is
            // false because the list adds the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.einvoice_commission_row_item, viewGroup, false);
            commissionViewHolder.explanationView = (TextView) view.findViewById(R.id.einvoice_mkk_commission_explanation);
            commissionViewHolder.minimumAmountView = (TextView) view.findViewById(R.id.einvoice_mkk_commission_minimum_amount);
            commissionViewHolder.minimumRatioView = (TextView) view.findViewById(R.id.einvoice_mkk_commission_minimum_ratio);
            commissionViewHolder.maximumAmountView = (TextView) view.findViewById(R.id.einvoice_mkk_commission_maximum_amount);
            commissionViewHolder.maximumRatioView = (TextView) view.findViewById(R.id.einvoice_mkk_commission_maximum_ratio);
            commissionViewHolder.bsmvView = (TextView) view.findViewById(R.id.einvoice_mkk_commission_bsmv);
            view.setTag(commissionViewHolder);
        }
        // All six fields are rebound on each call, since a recycled row still shows the previous
        // item.
        commissionViewHolder.explanationView.setText(items.get(i).getExplanation());
        commissionViewHolder.minimumAmountView.setText(items.get(i).getMinimumAmount());
        commissionViewHolder.minimumRatioView.setText(items.get(i).getMinimumRatio());
        commissionViewHolder.maximumAmountView.setText(items.get(i).getMaximumAmount());
        commissionViewHolder.maximumRatioView.setText(items.get(i).getMaximumRatio());
        commissionViewHolder.bsmvView.setText(items.get(i).getBsmv());
        return view;
    }
    

    /**
     * Caches the row's text views so getView avoids repeated findViewById calls.
     */
    public final class CommissionViewHolder {
        transient TextView bsmvView;
        transient TextView explanationView;
        transient TextView maximumAmountView;
        transient TextView maximumRatioView;
        transient TextView minimumAmountView;
        transient TextView minimumRatioView;
    }
}
