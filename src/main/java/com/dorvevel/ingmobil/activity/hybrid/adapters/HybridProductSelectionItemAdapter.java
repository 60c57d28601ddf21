/*
 * Shows selectable items, each with a name, an optional detail line and a circle that is red when
 * the item is checked and gray otherwise. The checked state lives in each ProductSelectionItem
 * rather than in the adapter, so several items can be checked at once and the state survives row
 * recycling. setSelectedItemIsChecked flips one item's flag and redraws the list, and getView
 * reads the flags back as each row is bound.
 */
package com.dorvevel.ingmobil.activity.hybrid.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import java.util.ArrayList;

import unnamed.ViewUtils;

public class HybridProductSelectionItemAdapter extends ArrayAdapter<HybridProductSelectionItemAdapter.ProductSelectionItem> {

    private Context context;
    private ArrayList<ProductSelectionItem> items;
    /**
     * Holder of the row bound most recently; getView replaces it on each call.
     */
    private HybridProductSelectionItemAdapter.ViewHolder viewHolder;


    /**
     * The items list is shared with the ArrayAdapter base, and toggles change these same item
     * objects.
     */
    public HybridProductSelectionItemAdapter(Context context, ArrayList<ProductSelectionItem> items) {
        super(context, R.layout.adapter_scorecard_product_item, items);
        this.context = context;
        this.items = items;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.adapter_scorecard_product_item, null);
            ViewUtils.setEnabledRecursively((ViewGroup)view, true);

            viewHolder = new HybridProductSelectionItemAdapter.ViewHolder();

            viewHolder.setRlSelectedProduct((RelativeLayout) view.findViewById(R.id.rl_product_item));
            viewHolder.setTvProductName((TextView) view.findViewById(R.id.tv_item_name));
            viewHolder.setTvProductDetail((TextView) view.findViewById(R.id.tv_item_detail));
            viewHolder.setIvSelectedProduct((ImageView) view.findViewById(R.id.iv_selected_image));

            // The tag lets a recycled convertView hand back its looked-up views in the else
            // branch.
            view.setTag(viewHolder);
        } else {
            // reduces inflation and consequently improves performance.
            viewHolder = (HybridProductSelectionItemAdapter.ViewHolder) view.getTag();
        }

        ProductSelectionItem item = items.get(position);

        // A null or empty name hides the name view; a present one sets the text and shows the view
        // again, which a recycled row may need after being hidden.
        if (item.getName() != null && !item.getName().isEmpty()){
            viewHolder.getTvProductName().setText(item.getName());
            viewHolder.getTvProductName().setVisibility(View.VISIBLE);
        }
        else
            viewHolder.getTvProductName().setVisibility(View.GONE);

        // The description is trimmed only for display, after the emptiness check; the stored value
        // keeps its spaces.
        if (item.getDescription() != null && !item.getDescription().isEmpty()){
            viewHolder.getTvProductDetail().setText(item.getDescription().trim());
            viewHolder.getTvProductDetail().setVisibility(View.VISIBLE);
        }else
            viewHolder.getTvProductDetail().setVisibility(View.GONE);


        // Example: an item created with checked true shows red; after one setSelectedItemIsChecked
        // call on it, it shows gray.
        if ( item.getChecked() )
            viewHolder.getIvSelectedProduct().setImageResource(R.drawable.drawable_circle_red_button);
        else
            viewHolder.getIvSelectedProduct().setImageResource(R.drawable.drawable_circle_gray_button);

        return view;
    }

    /**
     * Inverts the checked flag of the item at position and redraws; other items keep their flags.
     * The guard only rejects a null or empty list, so the position must be a valid index.
     */
    public void setSelectedItemIsChecked(int position) {

        if (items != null && items.size() > 0){
            items.get(position).setChecked( !items.get(position).getChecked() );
            notifyDataSetChanged();
        }

    }

    /**
     * Caches one row's container, name, detail and circle views.
     */
    public static class ViewHolder {

        private RelativeLayout rlSelectedProduct;
        private TextView tvProductName;
        private TextView tvProductDetail;
        private ImageView ivSelectedProduct;


        public RelativeLayout getRlSelectedProduct() {
            return rlSelectedProduct;
        }

        public void setRlSelectedProduct(RelativeLayout rlSelectedProduct) {
            this.rlSelectedProduct = rlSelectedProduct;
        }

        public TextView getTvProductName() {
            return tvProductName;
        }

        public void setTvProductName(TextView tvProductName) {
            this.tvProductName = tvProductName;
        }

        public TextView getTvProductDetail() {
            return tvProductDetail;
        }

        public void setTvProductDetail(TextView tvProductDetail) {
            this.tvProductDetail = tvProductDetail;
        }

        public ImageView getIvSelectedProduct() {
            return ivSelectedProduct;
        }

        public void setIvSelectedProduct(ImageView ivSelectedProduct) {
            this.ivSelectedProduct = ivSelectedProduct;
        }
    }

    // Product Selection Item
    public static class ProductSelectionItem{

        /**
         * Text for the name view; a null or empty value hides that view.
         */
        private String name;
        private String description;
        /**
         * Selection flag that getView reads and setSelectedItemIsChecked flips.
         */
        private boolean checked;

        /**
         * Sets all three fields; the initial checked value decides the first circle colour.
         */
        public ProductSelectionItem(String _name, String _description, boolean _checked){
            name = _name;
            description = _description;
            checked = _checked;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

}
