package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;

import java.util.ArrayList;

/**
 * Rows of recorded transactions. Taps and swipe events go to listener, which must be set before
 * any row is shown or touched.
 */
public final class RecordedBillAdapter extends ArrayAdapter<RecordedBillAdapter.RecordedTransactionItem> implements SwipeLayout.SwipeListener {

    public RecordedTransactionListener listener;
    private final Context context;
    private final ArrayList<RecordedTransactionItem> items;
    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call, so it only refers to the row being bound at that moment.
     */
    private RecordedTransactionViewHolder holder;

    public RecordedBillAdapter(Context context, ArrayList<RecordedTransactionItem> objects) {
        super(context, R.layout.recorded_transaction_2, objects);
        this.context = context;
        this.items = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // New rows are inflated and looked up once, and the holder is kept in the tag so recycled
        // rows skip findViewById.
        if(convertView == null) {
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so layout_* attributes on the layout's root are not
            // applied.
            convertView = inflater.inflate(R.layout.recorded_transaction_2, null);

            // style
            ViewUtils.setEnabledRecursively((ViewGroup)convertView, true);

            // views
            holder = new RecordedTransactionViewHolder();
            holder.swipeLayout = (SwipeLayout)convertView.findViewById(R.id.swipeLayout);
            holder.contentLayout = (LinearLayout)convertView.findViewById(R.id.contentLayout);
            holder.titleView = (TextView)convertView.findViewById(R.id.titleView);
            holder.subtitleView = (TextView)convertView.findViewById(R.id.subtitleView);
            holder.amountView = (TextView)convertView.findViewById(R.id.amountView);
            holder.dateView = (TextView)convertView.findViewById(R.id.dateView);
            holder.iconView = (ImageView)convertView.findViewById(R.id.iconView);

            holder.actionsLeft = (RelativeLayout)convertView.findViewById(R.id.actionsLayout1);
            holder.actionsRight = (RelativeLayout)convertView.findViewById(R.id.actionsLayout2);

            convertView.setTag(holder);
        }else {
            holder = (RecordedTransactionViewHolder)convertView.getTag();
        }

        // Click handlers are set on every bind because a recycled row may now show a different
        // position.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(items.get(position));
            }
        });

        holder.actionsLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the left action does not notify the listener
                items.get(position);
            }
        });

        holder.actionsRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightActionClicked(items.get(position));
            }
        });

        // Every row reports to this adapter, which relays to the single listener.
        holder.swipeLayout.addSwipeListener(this);

        holder.titleView.setText(items.get(position).title);
        holder.subtitleView.setText(items.get(position).subtitle);
        holder.amountView.setText(items.get(position).amountText);
        holder.dateView.setText(items.get(position).dateText);
        holder.iconView.setImageDrawable(items.get(position).icon);

        return convertView;
    }

    /**
     * The listener's flag follows the last event: true after opened or closed, false after started
     * or ended.
     */
    @Override
    public void onOpen(SwipeLayout swipeLayout) {
        // The listener gets onSwipeOpened before the flag update.
        listener.onSwipeOpened(swipeLayout);
        // save swipe status
        listener.setSwipeEnabled(true);
    }

    @Override
    public void onClose() {
        // save swipe status
        listener.setSwipeEnabled(true);
    }

    @Override
    public void onStartOpen(SwipeLayout swipeLayout) {
        // save swipe status
        listener.setSwipeEnabled(false);
    }

    @Override
    public void onStartClose() {
        // save swipe status
        listener.setSwipeEnabled(false);
    }

    public static final class RecordedTransactionViewHolder {
        SwipeLayout swipeLayout;
        LinearLayout contentLayout;

        TextView amountView, subtitleView, titleView;
        TextView dateView;
        ImageView iconView;

        RelativeLayout actionsLeft, actionsRight;
    }

    public static final class RecordedTransactionItem {
        RecordedTransactionModel transaction;
        BillInfoModel billInfo;
        /**
         * Boxed, so it may be null.
         */
        Boolean selected;

        Drawable icon;
        String title, subtitle, amountText, dateText;
        private String code;

        public RecordedTransactionItem(RecordedTransactionModel transaction, BillInfoModel billInfo, String title, String subtitle, String code, String amountText, String dateText, Boolean selected, Drawable icon) {
            this.transaction = transaction;
            this.billInfo = billInfo;
            this.title = title;
            this.subtitle = subtitle;
            this.code = code;
            this.amountText = amountText;
            this.dateText = dateText;
            this.selected = selected;
            this.icon = icon;
        }
    }

    /**
     * There is no callback for the left action.
     */
    public interface RecordedTransactionListener {
        void onRightActionClicked(RecordedTransactionItem item);

        void onSwipeOpened(SwipeLayout swipeLayout);

        void setSwipeEnabled(boolean enabled);

        void onItemClicked(RecordedTransactionItem item);
    }
}
