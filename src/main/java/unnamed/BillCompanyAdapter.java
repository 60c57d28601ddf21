/*
 * Shows bill companies in a RecyclerView, one row per company, and narrows the rows to those
 * matching a typed query. The adapter holds the full list and the list currently shown. Both start
 * as the same list passed to the constructor. A filter pass builds a new matching list from the
 * full list, and publishResults swaps it in and redraws. Tapping a row passes that row's model to
 * the public listener, which must be set before any row is tapped.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.mbr.BillCompanyListItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class BillCompanyAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Source list that every filter pass scans; it is never reassigned after construction.
     */
    private final List<BillCompanyListItemModel> allModels;
    public OnBillCompanySelectedListener listener;
    /**
     * Rows are drawn from this list, so adapter positions index into it rather than into
     * allModels; each filter result replaces it.
     */
    private List<BillCompanyListItemModel> filteredModels;

    public BillCompanyAdapter(List<BillCompanyListItemModel> models) {
        this.allModels = models;
        this.filteredModels = models;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BillCompanyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_crm, parent, false));
    }

    @Override
    public final int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return filteredModels == null ? 0 : filteredModels.size();
    }

    @Override
    public final Filter getFilter() {
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence query) {
                String filteredQuery = TurkishStringUtils.replaceTurkishChars(query.toString()).toLowerCase().toUpperCase(Locale.ENGLISH);

                Filter.FilterResults filterResults = new Filter.FilterResults();
                ArrayList<BillCompanyListItemModel> models = new ArrayList<>();

                // A model is kept if its short name, company code or category name contains the
                // query. The else-if chain adds each model at most once even when several fields
                // match, and an empty query keeps every model because contains("") is true.
                for (BillCompanyListItemModel b : allModels) {
                    if (TurkishStringUtils.replaceTurkishChars((b.getShortName())).toLowerCase().toUpperCase(Locale.ENGLISH).contains(filteredQuery)) {
                        models.add(b);
                    } else if (String.valueOf(b.getCompanyCode()).contains(filteredQuery)) {
                        models.add(b);
                    } else if (TurkishStringUtils.replaceTurkishChars(String.valueOf(b.getCategoryName())).toLowerCase().toUpperCase(Locale.ENGLISH).contains(filteredQuery)) {
                        models.add(b);
                    }
                }

                filterResults.values = models;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence query, Filter.FilterResults filterResults) {
                // The cast holds because performFiltering always stores an ArrayList of models in
                // values.
                filteredModels = (List<BillCompanyListItemModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BillCompanyViewHolder viewHolder = (BillCompanyViewHolder) holder;
        // If the model is null, the name text is not set, and a recycled holder keeps the text of
        // its previous row.
        final BillCompanyListItemModel model = filteredModels.get(position);
        if (model != null) {
            viewHolder.nameView.setText(model.getShortName());
        }

        // The listener is rebound on every bind so that it captures the model for this position,
        // not the one the recycled view showed before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onBillCompanySelected(model);
            }
        });
    }

    public interface OnBillCompanySelectedListener {
        void onBillCompanySelected(BillCompanyListItemModel model);
    }

    public final class BillCompanyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public BillCompanyViewHolder(final View itemView) {
            super(itemView);
            // nameView is looked up only when the inflated root is a RelativeLayout, so binding
            // relies on row_crm having that root.
            if (itemView instanceof RelativeLayout) {
                ViewUtils.setEnabledRecursively((ViewGroup) itemView, true);
                nameView = (TextView) itemView.findViewById(R.id.name);
            }
        }
    }
}
