/*
 * Shows each product as a two-line row with its name and description, and reuses recycled rows
 * through a ViewHolder stored in the row tag. The adapter keeps the list it was given and reads it
 * by position.
 */
package com.dorvevel.ingmobil.activity.hybrid.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.hybrid.Product;

import java.util.ArrayList;

import unnamed.ViewUtils;

public class HybridConclusionProductAdapter extends ArrayAdapter<Product> {

    private Context context;
    private ArrayList<Product> products;
    /**
     * Holder of the last row bound, overwritten by every getView call.
     */
    private ViewHolder viewHolder;


    /**
     * The products list is also passed to the ArrayAdapter base, so both refer to the same list.
     */
    public HybridConclusionProductAdapter(Context context, ArrayList<Product> products) {
        super(context, R.layout.adapter_scorecard_item, products);
        this.context = context;
        this.products = products;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.adapter_scorecard_item, null);
            ViewUtils.setEnabledRecursively((ViewGroup)view, true);

            viewHolder = new ViewHolder();
            viewHolder.setTvName((TextView) view.findViewById(R.id.tv_scorecard_item_name));
            viewHolder.setTvDescription((TextView) view.findViewById(R.id.tv_scorecard_item_description));

            // Tagging the row with its holder lets the else branch below recover the views without
            // looking them up again.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Text is set from the product when the list and the product are non-null; a null
        // name or description shows as empty. Otherwise the row's text is cleared.
        if (products != null && products.get(position) != null) {
            viewHolder.getTvName().setText(products.get(position).getName());
            viewHolder.getTvDescription().setText(products.get(position).getDescription());
        } else {
            // Clearing matters for recycled rows, which would otherwise keep the previous
            // product's text.
            viewHolder.getTvName().setText(null);
            viewHolder.getTvDescription().setText(null);
        }

        return view;
    }

    /**
     * Holds the name and description views of one row.
     */
    public static class ViewHolder {

        private TextView tvName;
        private TextView tvDescription;

        public TextView getTvName() {
            return tvName;
        }

        public void setTvName(TextView tvName) {
            this.tvName = tvName;
        }

        public TextView getTvDescription() {
            return tvDescription;
        }

        public void setTvDescription(TextView tvDescription) {
            this.tvDescription = tvDescription;
        }

    }

}
