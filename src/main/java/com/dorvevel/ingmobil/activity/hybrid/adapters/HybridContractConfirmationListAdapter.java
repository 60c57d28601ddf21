/*
 * Lists documents, with each row showing the document's description and whether it is approved. A
 * document whose documentApprove equals 1 shows the check image and a blue name, and its row stops
 * taking clicks. setSelectedItemIsChecked flips a document's approval in the list and redraws.
 * Rows are recycled, so the text colour and image visibility read from the first inflated row are
 * kept and put back on rows for unapproved documents.
 */
package com.dorvevel.ingmobil.activity.hybrid.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.hybrid.Document;

import java.util.ArrayList;

import unnamed.ViewUtils;

public class HybridContractConfirmationListAdapter extends ArrayAdapter<Document> {

    private Context context;
    private ArrayList<Document> documents;
    private ViewHolder viewHolder;
    /**
     * Colours of the name view as inflated, captured once; null until the first row is inflated.
     */
    private ColorStateList defaultNameColors;
    /**
     * Visibility of the check image as inflated, captured together with defaultNameColors.
     */
    private int defaultImageVisibility;


    /**
     * This field and the ArrayAdapter base refer to the same documents list.
     */
    public HybridContractConfirmationListAdapter(Context context, ArrayList<Document> documents) {
        super(context, R.layout.adapter_scorecard_product_item, documents);
        this.context = context;
        this.documents = documents;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // This layout supplies the row container, name view and check image looked up below.
            view = inflater.inflate(R.layout.adapter_scorecard_document_item, null);
            ViewUtils.setEnabledRecursively((ViewGroup)view, true);

            viewHolder = new HybridContractConfirmationListAdapter.ViewHolder();
            viewHolder.setRlSelectedProduct((RelativeLayout) view.findViewById(R.id.rl_product_item));
            viewHolder.setTvProductName((TextView) view.findViewById(R.id.tv_item_name));
            viewHolder.setIvSelectedProduct((ImageView) view.findViewById(R.id.iv_selected_image));
            // Only the first inflation records the defaults, before any bind has changed the
            // colour or visibility, so later restores return the layout's own values.
            if (defaultNameColors == null) {
                defaultNameColors = viewHolder.getTvProductName().getTextColors();
                defaultImageVisibility = viewHolder.getIvSelectedProduct().getVisibility();
            }

            view.setTag(viewHolder);
        } else {
            // reduces inflation and consequently improves performance.
            viewHolder = (HybridContractConfirmationListAdapter.ViewHolder) view.getTag();
        }

        // A null or empty description hides the name; a present description shows it again.
        if (documents.get(position).getDescription() != null && !documents.get(position).getDescription().isEmpty()) {
            viewHolder.getTvProductName().setText(documents.get(position).getDescription());
            viewHolder.getTvProductName().setVisibility(View.VISIBLE);
        } else
            viewHolder.getTvProductName().setVisibility(View.GONE);



        // An approved document shows the check image and a blue name, and its row stops taking
        // clicks. The other branch restores clickability, the image visibility and the name colour.
        if (documents.get(position).getDocumentApprove() == 1){
            viewHolder.getIvSelectedProduct().setVisibility(View.VISIBLE);
            viewHolder.getTvProductName().setTextColor(context.getResources().getColor(R.color.new_material_blue));
            viewHolder.getRlSelectedProduct().setClickable(false);
        } else {
            // All three properties are restored because a recycled row may have shown an approved
            // document before.
            viewHolder.getRlSelectedProduct().setClickable(true);
            viewHolder.getIvSelectedProduct().setVisibility(defaultImageVisibility);
            viewHolder.getTvProductName().setTextColor(defaultNameColors);
        }


        return view;
    }

    /**
     * Toggles approval: 0 becomes 1 and any other value becomes 0, so 1 becomes 0. The guard only
     * rejects a null or empty list; the position must still be a valid index.
     */
    public void setSelectedItemIsChecked(int position) {

        if (documents != null && documents.size() > 0){
            documents.get(position).setDocumentApprove((documents.get(position).getDocumentApprove() == 0) ? 1L : 0L);
            notifyDataSetChanged();
        }

    }

    /**
     * Holds the row container, name view and check image of one row.
     */
    public static class ViewHolder {

        private RelativeLayout rlSelectedProduct;
        private TextView tvProductName;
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

        public ImageView getIvSelectedProduct() {
            return ivSelectedProduct;
        }

        public void setIvSelectedProduct(ImageView ivSelectedProduct) {
            this.ivSelectedProduct = ivSelectedProduct;
        }
    }

}
