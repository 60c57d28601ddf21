/*
 * Binds favourite transactions to list rows, each showing a favourite name and a transfer type. A
 * row is inflated only when no recycled view is given, and its child views are cached in a
 * ViewHolder stored in the view's tag, so recycled rows skip the lookups. Taps on a row's content
 * are forwarded to the adapter's context, but only when that context implements ItemClickListener;
 * otherwise the tap does nothing.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import com.dorvevel.ingmobil.R;
import android.view.LayoutInflater;
import com.dorvevel.ingmobil.R;
import android.view.View;
import com.dorvevel.ingmobil.R;
import android.view.ViewGroup;
import com.dorvevel.ingmobil.R;
import android.widget.ArrayAdapter;
import com.dorvevel.ingmobil.R;
import android.widget.LinearLayout;
import com.dorvevel.ingmobil.R;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.mbr.FavouriteTransactionModel;

import com.dorvevel.ingmobil.R;
import java.util.ArrayList;

public final class FavouriteTransactionAdapter extends ArrayAdapter<FavouriteTransactionModel> {

    private final String className = getClass().getCanonicalName();
    private final Context context;
    private LayoutInflater inflater;
    /**
     * Shared across getView calls; after each call it points at the holder of the row just bound.
     */
    private ViewHolder holder;
    private ArrayList<FavouriteTransactionModel> items;

    /**
     * The list is kept by reference and also passed to ArrayAdapter, so both see the same items
     * and any change to it.
     */
    public FavouriteTransactionAdapter(Context context, ArrayList<FavouriteTransactionModel> favouriteList) {
        super(context, R.layout.cell_favourite_transaction, favouriteList);
        this.items = favouriteList;
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.cell_favourite_transaction, parent, false);

            ViewUtils.setEnabledRecursively((ViewGroup) view, true);

            holder = new ViewHolder();
            holder.container = (LinearLayout) view.findViewById(R.id.favourite_listItem_contentLayout);
            holder.nameText = (TextView) view.findViewById(R.id.favourite_listItem_nameText);
            holder.typeText = (TextView) view.findViewById(R.id.favourite_listItem_typeText);


            view.setTag(holder);
        } else {
            // A recycled row reuses the holder saved in its tag at inflation.
            holder = (ViewHolder) view.getTag();
        }

        final FavouriteTransactionModel transaction = items.get(position);

        // A null element leaves the row's texts and click listener as the recycled view last had
        // them.
        if (transaction != null) {
            String transactionType = transaction.getTransferType();
            holder.typeText.setText(transactionType);
            holder.nameText.setText(transaction.getFavouriteName());
            // Set on every bind, not just at inflation, so the listener captures this position's
            // transaction rather than the one a recycled view showed before.
            holder.container.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only a context implementing ItemClickListener receives the tapped
                    // transaction.
                    if (context != null && context instanceof ItemClickListener) {
                        ItemClickListener listener = (ItemClickListener) context;
                        listener.onItemClick(transaction);
                    }
                }
            });
        }

        return view;
    }

    public interface ItemClickListener {
        void onItemClick(FavouriteTransactionModel intent);
    }

    public static final class ViewHolder {
        LinearLayout container;
        TextView nameText;
        TextView typeText;
    }
}
