/*
 * Binds bill payment items to swipeable list rows and forwards row taps, button taps and swipe
 * changes to one listener. getView either inflates a row and caches its views in a holder stored
 * as the row's tag, or takes the holder back from a reused row's tag. On every call it then
 * rebinds the click handlers and texts for the requested position. The adapter registers itself as
 * each row's swipe listener and passes open and closing states to the listener, so listener must
 * be set before rows are tapped or swiped.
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
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.fat.BillInfoModel;

import java.io.Serializable;
import java.util.ArrayList;

public final class BillPaymentAdapter extends ArrayAdapter<BillPaymentAdapter.BillPaymentItem> implements SwipeLayout.SwipeListener {

    /**
     * Not set by the constructor; every click handler and swipe callback dereferences it.
     */
    public BillPaymentListener listener;
    private final Context context;
    /**
     * The same list handed to the superclass, so getView and the click handlers read the positions
     * the adapter reports.
     */
    private final ArrayList<BillPaymentItem> items;
    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call, so it only ever holds the views of the row bound last.
     */
    private BillPaymentViewHolder holder;

    public BillPaymentAdapter(Context context, ArrayList<BillPaymentItem> objects) {
        super(context, R.layout.regular_payment_item, objects);
        this.context = context;
        this.items = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row: views are looked up once and kept in the tag, and
        // reused rows skip the lookups.
        if(convertView == null) {
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.regular_payment_item, null);

            // style
            ViewUtils.setEnabledRecursively((ViewGroup)convertView, true);

            // views
            holder = new BillPaymentViewHolder();
            holder.swipeLayout = (SwipeLayout)convertView.findViewById(R.id.regularSwipeLayout);
            holder.contentLayout = (LinearLayout)convertView.findViewById(R.id.regularContentLayout);
            // The ids differ from the field names: titleView comes from the subtitleView id and
            // subtitleView from the amountView id; the bill name and subscriber number are written
            // into these.
            holder.titleView = (TextView)convertView.findViewById(R.id.subtitleView);
            holder.subtitleView = (TextView)convertView.findViewById(R.id.amountView);
            holder.institutionView = (TextView)convertView.findViewById(R.id.institutionView);
            holder.amountView = (TextView)convertView.findViewById(R.id.paymentAmountView);
            holder.currencyView = (TextView)convertView.findViewById(R.id.currencyView);
            holder.dateView = (TextView)convertView.findViewById(R.id.dueDateView);
            holder.payButton = (RelativeLayout)convertView.findViewById(R.id.actionsLayout2);

            convertView.setTag(holder);
        }else {
            holder = (BillPaymentViewHolder)convertView.getTag();
        }

        // Handlers are replaced on each bind, so a reused row reports the position it now shows
        // rather than the one it was inflated for.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(items.get(position), position);
            }
        });

        // The payButton field holds the actionsLayout2 view, and a tap on it asks the listener to
        // cancel the order.
        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelRequested(items.get(position), position);
            }
        });

        holder.swipeLayout.addSwipeListener(this);

        BillPaymentItem item = items.get(position);

        holder.titleView.setText(item.billName);
        holder.subtitleView.setText(item.subscriberNo);
        holder.institutionView.setText(item.institution);

        // A zero amount shows an empty amount and "-" as currency; for example 125.5 is formatted
        // with two decimals next to its currency symbol.
        if(items.get(position).amount.getValue() == 0) {
            holder.amountView.setText("");
            holder.currencyView.setText("-");
        }else {
            holder.amountView.setText(AmountFormatter2.formatDecimal(item.amount.getValue(), 2));
            holder.currencyView.setText(item.amount.getCurrency().getSymbol());
        }

        // The due date is compared as text with today's date from formatDateDDMMYYYY, so only a
        // dueDate in that same format matches and shows "-".
        if(item.dueDate.equals(DateConverter.formatDateDDMMYYYY(java.util.Calendar.getInstance().getTime()))) {
            holder.dateView.setText("-");
        }else {
            holder.dateView.setText(item.dueDate);
        }

        return convertView;
    }

    /**
     * The opened layout goes to the listener first, so it can close the other rows before the
     * swipe state is recorded.
     */
    @Override
    public void onOpen(SwipeLayout swipeLayout) {
        listener.onSwipeOpened(swipeLayout);
        // save swipe status
        listener.setSwipeEnabled(true);
    }

    /**
     * Both completed open and completed close report true, while both starting callbacks report
     * false.
     */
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

    public static final class BillPaymentViewHolder {
        SwipeLayout swipeLayout;
        LinearLayout contentLayout;

        TextView amountView, subtitleView, titleView, institutionView, currencyView;
        TextView dateView;

        RelativeLayout payButton;
    }

    /**
     * Serializable so it can travel as an intent extra; this needs the referenced model types to
     * be Serializable as well.
     */
    public static final class BillPaymentItem implements Serializable {
        public BillInfoModel billInfo;
        public String billName;
        public String subscriberNo;
        public String institution;
        public String dueDate;
        public String status;
        public Account account;
        public Card card;
        public Amount amount;
        public Identification identification;
        /**
         * reference and protocolNo are only set by the constructor and have no accessors here.
         */
        private String reference;
        private String protocolNo;

        /**
         * Parameter order differs from field order: protocolNo comes before reference.
         */
        public BillPaymentItem(String billName, String subscriberNo, String institution, String protocolNo, String reference, String dueDate, String status, Account account, Card card, Amount amount, Identification identification, BillInfoModel billInfo) {
            this.billName = billName;
            this.subscriberNo = subscriberNo;
            this.institution = institution;
            this.protocolNo = protocolNo;
            this.reference = reference;
            this.dueDate = dueDate;
            this.status = status;
            this.account = account;
            this.card = card;
            this.amount = amount;
            this.identification = identification;
            this.billInfo = billInfo;
        }
    }

    public interface BillPaymentListener {
        void onCancelRequested(BillPaymentAdapter.BillPaymentItem item, int position);

        void onSwipeOpened(SwipeLayout swipeLayout);

        void setSwipeEnabled(boolean enabled);

        void onItemClicked(BillPaymentAdapter.BillPaymentItem item, int position);
    }
}
