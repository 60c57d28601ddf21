/*
 * Renders recorded transactions as swipeable list rows. getView inflates or recycles a row through
 * a ViewHolder, tags the clickable parts with the row position, and forwards taps to
 * TransactionActionListener. The adapter also listens to each row's swipes and reports their open
 * state to the same listener. TransactionItem precomputes the display strings, including a
 * localized type label, so binding only copies text. The listener must be set before any row is
 * tapped or swiped, because every handler dereferences it without a null check.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.ArrayList;

/**
 * Kayıtlı işlemler listesi için adapter
 *
 * @see ArrayAdapter
 */
public final class TransactionListAdapter extends ArrayAdapter<TransactionListAdapter.TransactionItem>
        implements SwipeLayout.SwipeListener {

    /**
     * Set by the owner after construction; while it is null, the first tap or swipe event throws
     * NullPointerException.
     */
    TransactionActionListener listener;

    private final Context context;
    /**
     * The same list given to the superclass, so the positions in getView index it directly.
     */
    private final ArrayList<TransactionItem> items;
    private LayoutInflater inflater;
    /**
     * Reassigned on every bind, so it refers to whichever row was bound last.
     */
    private ViewHolder holder;

    /**
     * TransactionActionListener: liste öğesi ve swipe olayları için listener
     */
    public interface TransactionActionListener {

        void onActionClicked(TransactionItem item);

        void setSwipeOpen(boolean open);

        void onSwipeOpened(SwipeLayout layout);

        void onItemClicked(TransactionItem item);
    }

    /**
     * @param context: activity
     * @param items:   item seti
     */
    public TransactionListAdapter(Context context, ArrayList<TransactionItem> items) {
        super(context, R.layout.layout_transaction_list_item, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup lParent) {

        // A new row is inflated, enabled throughout, and has its child views cached in a holder
        // stored as the view's tag; a recycled row reads that tag back.
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_transaction_list_item, null);

            ViewUtils.setEnabledRecursively((ViewGroup) convertView, true);

            holder = new ViewHolder();
            holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe_layout);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.item_content_layout);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.cardText = (TextView) convertView.findViewById(R.id.card_no_text);
            holder.typeText = (TextView) convertView.findViewById(R.id.type_text);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rewritten on every bind because a recycled row can show a different position, and the
        // click handlers read the tag at click time.
        holder.contentLayout.setTag(position);
        holder.container.setTag(position);

        // Taps on the content area open the item.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onItemClicked(items.get((Integer) v.getTag()));
            }
        });

        // Taps on the container trigger the item's action.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onActionClicked(items.get((Integer) v.getTag()));
            }
        });

        // The adapter itself receives each row's swipe events and relays them to the listener.
        holder.swipeLayout.addSwipeListener(this);

        // Text comes from the precomputed strings in TransactionItem.
        holder.nameText.setText(items.get(position).recordName);
        holder.cardText.setText(items.get(position).maskedCardNumber);
        holder.typeText.setText(items.get(position).typeLabel);

        return convertView;
    }

    @Override
    public final void onOpen(SwipeLayout layout) {

        // The opened layout is reported first, so the listener can close other rows before the
        // open state is set.
        listener.onSwipeOpened(layout);
        listener.setSwipeOpen(true);
    }

    @Override
    public final void onStartOpen(SwipeLayout layout) {
        // State counts as open as soon as opening starts.
        listener.setSwipeOpen(true);
    }

    @Override
    public final void onClose() {
        // State counts as closed once closing finishes.
        listener.setSwipeOpen(false);
    }

    @Override
    public final void onStartClose() {
        // State is also marked closed as soon as closing starts.
        listener.setSwipeOpen(false);

    }

    /**
     * ViewHolder
     */
    public static final class ViewHolder {
        /**
         * Cached child views of one row, looked up once when the row is inflated.
         */
        SwipeLayout swipeLayout;
        LinearLayout contentLayout;
        RelativeLayout container;
        TextView nameText;
        TextView cardText;
        TextView typeText;
    }

    /**
     * Listede gösterilen kayıtlı işlem
     */
    public static final class TransactionItem {

        /**
         * Display strings are computed once at construction.
         */
        String recordName;
        String typeLabel;
        public String maskedCardNumber;
        public RecordedTransactionModel model;

        /**
         * Item property'sini set eden constructor
         *
         * @param context: Activity
         * @param model:   kayıtlı işlem
         */
        public TransactionItem(Context context, RecordedTransactionModel model) {

            // Transfer types without a label, and MTV records of neither payment kind, keep an
            // empty type label.
            String paymentTypeStr = "";
            switch (model.getTransferType()) {
                // One transfer type covers two record kinds, which are split into the vehicle tax
                // and traffic fine labels reused from TaxCategory.
                case MtvAndTrafficFine:
                    if (model.getTransferRecordType() == TransactionType.MtvPayment) {
                        paymentTypeStr = context.getString(TaxCategory.VEHICLE_TAX.stringRes());
                    } else if (model.getTransferRecordType() == TransactionType.TrafficFinePayment) {
                        paymentTypeStr = context.getString(TaxCategory.TRAFFIC_FINE.stringRes());
                    }
                    break;
                // Social insurance transfers use their own label.
                case SGKPayment:
                    paymentTypeStr = context.getString(R.string.SOCIALINSURANCEPAYMENT);
                    break;
                // Customs tax transfers use the customs debt label.
                case CustomsTaxPayment:
                    paymentTypeStr = context.getString(R.string.CUSTOMSDEBTPAYMENT);
                    break;
                default:
                    break;
            }

            // The model is kept alongside the display strings so callers can reach the full
            // record.
            this.model = model;
            this.recordName = model.getRecordName();
            this.maskedCardNumber = model.getMaskedToCardNumber();
            this.typeLabel = paymentTypeStr;
        }

    }

}
