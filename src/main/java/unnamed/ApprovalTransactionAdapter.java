package unnamed;

import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.networking.model.common.ApprovalState;
import com.dorvevel.networking.model.common.ApprovalTransaction;

import java.util.List;

/**
 * <p>Adapter implements an optimized list layout.
 * It uses a ViewHolder class to only inflate the list row once,
 * then update the holder view for subsequent rows.</p>
 */
public final class ApprovalTransactionAdapter extends BaseAdapter {

    private final Context context;
    private List<ApprovalTransaction> transactions;
    /**
     * Holds the views of a row so they are looked up only once.
     */
    static final class ViewHolder {
        TextView idView;
        TextView descriptionView;
        TextView amountView;
        TextView currencyView;
        TextView dateView;
        TextView statusView;
        ImageView stateIcon;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        // getCount uses transactions without a null check, so the list must be non-null once the
        // adapter is attached.
        return transactions.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getItem(int position) {
        return transactions.get(position);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public long getItemId(int position) {
        // Row ids come from the item's hashCode, so items with equal hash codes share an id.
        return transactions.get(position).hashCode();

    }

    /**
     * Instantiate an adapter to fill a ListView with items.
     *
     * @param context the context to build the ListView with.
     * @param transactions the list of ApprovalTransactions to display in the ListView.
     */
    public ApprovalTransactionAdapter(Context context, List<ApprovalTransaction> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    /**
     * Uses a ViewHolder: the row views are inflated once, then remembered
     * and just filled with new values.
     *
     * @param position The position of the item within the adapter's data set of the item whose view we want.
     * @param convertView The old view to reuse, if possible.
     * @param parent The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // inflate all the rows below the first time the ListView is displayed.
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent with attachToRoot false applies the row's XML layout params,
            // while leaving attachment to the ListView.
            convertView = inflater.inflate(R.layout.row_list_approval, parent,false);

            ViewUtils.setEnabledRecursively((ViewGroup)convertView,true);

            holder = new ViewHolder();
            holder.idView = (TextView)convertView.findViewById(R.id.txt_transaction_id);
            holder.descriptionView = (TextView)convertView.findViewById(R.id.txt_transaction_description);
            holder.amountView = (TextView)convertView.findViewById(R.id.txt_amount);
            holder.currencyView = (TextView)convertView.findViewById(R.id.txt_currency);
            holder.dateView = (TextView)convertView.findViewById(R.id.txt_transaction_date);
            holder.statusView = (TextView)convertView.findViewById(R.id.txt_transaction_status);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.img_approval_state);
            convertView.setTag(holder);
        } else {
            // reuse the existing view references
            holder = (ViewHolder)convertView.getTag();
        }
        // fill in the elements of the view with approval data.
        if (transactions != null) {
            // A null entry leaves a recycled row showing the values of the item it last displayed.
            if(transactions.get(position) != null) {
                ApprovalTransaction transaction = transactions.get(position);
                holder.idView.setText(String.valueOf(transaction.getApprovalId()));
                holder.descriptionView.setText(transaction.getTransactionDescription());
                holder.amountView.setText(transaction.getAmountString());
                holder.currencyView.setText(transaction.getCurrencyString());
                holder.dateView.setText(AmountFormatter2.formatDate(transactions.get(position).getTransactionDate()));
                holder.statusView.setText(transaction.getStatus());
                // Completed or rejected items get the grey details icon, waiting items get the
                // edit icon, and any other state gets the chevron. Every branch sets an icon, so
                // recycled rows never keep an old one.
                if (transaction.getApprovalState() == ApprovalState.ApprovalProcessCompleted
                        || transaction.getApprovalState() == ApprovalState.RejectedByApprover)
                {
                    holder.stateIcon.setImageResource(R.drawable.details_grey_hd);
                }
                else
                {
                    if (transaction.getApprovalState() == ApprovalState.WaitingForApproval){
                        holder.stateIcon.setImageResource(R.drawable.edit_hd);
                    } else {
                        holder.stateIcon.setImageResource(R.drawable.chevron);
                    }
                }

            }
        }

        return convertView;
    }

}
