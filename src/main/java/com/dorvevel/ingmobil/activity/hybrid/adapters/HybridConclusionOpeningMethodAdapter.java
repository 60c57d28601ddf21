/*
 * Lists opening methods as single-selection rows: each shows its value as the name, the detail
 * line is hidden, and only the row at selectedPosition gets the red circle while the others get
 * the gray one. setSelectedItemIsChecked moves the selection and redraws the list. A one-element
 * list is selected during binding, and the listener set with setListener is told of that
 * selection. getView registers no click handlers.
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
import com.dorvevel.networking.model.common.hybrid.OpeningMethodList;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewUtils;

public class HybridConclusionOpeningMethodAdapter extends ArrayAdapter<OpeningMethodList> {

    private Context context;
    private ArrayList<OpeningMethodList> openingMethods;
    private OpeningMethodClickListener clickListener;
    /**
     * Holder of the row that getView bound most recently; each call overwrites it.
     */
    private ViewHolder viewHolder;
    /**
     * -1 means no row is selected; otherwise it is the index of the single selected row.
     */
    private int selectedPosition = -1;


    public interface OpeningMethodClickListener{
        void onOpeningMethodClick(int position);
    }

    /**
     * The list is cast to ArrayList, so passing another List type throws ClassCastException; this
     * field and the ArrayAdapter base then refer to the same list.
     */
    public HybridConclusionOpeningMethodAdapter(Context context, List<OpeningMethodList> openingMethods) {
        super(context, R.layout.adapter_scorecard_product_item, openingMethods);
        this.context = context;

        this.openingMethods = (ArrayList<OpeningMethodList>) openingMethods;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.adapter_scorecard_product_item, null);
            ViewUtils.setEnabledRecursively((ViewGroup)view, true);

            viewHolder = new ViewHolder();

            viewHolder.setRlSelectedProduct((RelativeLayout) view.findViewById(R.id.rl_product_item));
            viewHolder.setTvProductName((TextView) view.findViewById(R.id.tv_item_name));
            viewHolder.setTvProductDetail((TextView) view.findViewById(R.id.tv_item_detail));
            viewHolder.setIvSelectedProduct((ImageView) view.findViewById(R.id.iv_selected_image));

            // The holder is stored on the row so that a recycled convertView reuses its looked-up
            // child views.
            view.setTag(viewHolder);
        } else {
            // reduces inflation and consequently improves performance.
            viewHolder = (ViewHolder) view.getTag();
        }

        //set single item selected
        if (!openingMethods.isEmpty() && openingMethods.size() == 1 && selectedPosition != 0){
            // With exactly one method, it is selected and reported to the listener without a tap.
            // This happens only while it is not already selected.
            setSelectedItemIsChecked(0);
            if(clickListener != null){
                clickListener.onOpeningMethodClick(0);
            }
        }

        // When the value is null the text is cleared, so a recycled row does not keep its earlier
        // text.
        if (openingMethods.get(position).getValue() != null)
            viewHolder.getTvProductName().setText(openingMethods.get(position).getValue());
        else
            viewHolder.getTvProductName().setText("");

        // The detail line of the shared row layout is hidden on every bind.
        viewHolder.getTvProductDetail().setVisibility(View.GONE);

        //selected bg
        viewHolder.getIvSelectedProduct().setImageResource(
                (selectedPosition != position)? R.drawable.drawable_circle_gray_button : R.drawable.drawable_circle_red_button );

        return view;
    }

    /**
     * Returns -1 until a row has been selected.
     */
    public int getSelectedItemPosition(){
        return selectedPosition;
    }

    /**
     * Replaces any earlier selection, so at most one row is red, then redraws the list; the
     * position is not range-checked.
     */
    public void setSelectedItemIsChecked(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setListener(OpeningMethodClickListener listener){
        clickListener = listener;
    }

    /**
     * Returns the holder from the latest getView call, which may belong to any row.
     */
    public ViewHolder getViewHolder(){ return viewHolder;}

    /**
     * Caches a row's child views so that getView skips findViewById on recycled rows.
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

}
