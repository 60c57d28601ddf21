/*
 * Binds transaction-limit rows: each row has an EditLimitView showing the item's daily maximum
 * limit plus five text labels, and the adapter handles that view's events. getView tags each
 * EditLimitView with its row position, so the callbacks can find the matching LimitItem in items.
 * onAmountStateChanged copies the view's amount and limit model back into the item, adds or
 * removes it in selectedItems and reports the selection to the LimitListener. onEditClicked
 * forwards to the same listener, so listener must be set before state or edit events arrive.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.customview.EditLimitView;
import com.dorvevel.networking.model.ccs.TransactionLimitModel;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Currency;

import java.util.ArrayList;
import java.util.List;

public final class LimitAdapter extends ArrayAdapter<LimitAdapter.LimitItem> implements EditLimitView.DecimalAmountFilledListener {
    public LimitListener listener;
    private final Context context;
    private final List<LimitItem> items;
    private LayoutInflater inflater;
    private List<LimitItem> selectedItems;
    private LimitHolder holder;
    /**
     * False hides the left layout and shows the right one; read only when a row is inflated, and
     * never changed after construction, so recycled rows keep the right layout.
     */
    private boolean editable;

    public LimitAdapter(Context context, List<LimitItem> list, boolean editable) {
        super(context, R.layout.list_item_limit, list);
        this.context = context;
        items = list;
        // Created once here and reused for every inflated row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedItems = new ArrayList<>();
        this.editable = editable;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_limit, null);
            ViewUtils.setEnabledRecursively((ViewGroup) view, true);
            holder = new LimitHolder();
            holder.leftLayout = (LinearLayout) view.findViewById(R.id.limit_left_lyt);
            holder.rightLayout = (LinearLayout) view.findViewById(R.id.limit_right_lyt);
            holder.amountEditView = (EditLimitView) view.findViewById(R.id.limit_avl_amount);
            holder.labelSix = (TextView) view.findViewById(R.id.limit_avl_amount_decimal_label);
            holder.labelOne = (TextView) view.findViewById(R.id.amount_first_label_left);
            holder.labelTwo = (TextView) view.findViewById(R.id.amount_second_label_left);
            holder.labelThree = (TextView) view.findViewById(R.id.amount_third_label_left);
            holder.labelFour = (TextView) view.findViewById(R.id.amount_fourth_label_right);
            holder.labelFive = (TextView) view.findViewById(R.id.amount_fifth_label_right);
            if (!editable) {
                holder.leftLayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.VISIBLE);
            }
            view.setTag(holder);
        } else {
            holder = (LimitHolder) view.getTag();
        }
        LimitItem limitItem = items.get(i);
        // Listener and position are set on every bind because a recycled EditLimitView may have
        // served another row; the callbacks use this position to look up the item.
        holder.amountEditView.setOnDecimalAmountFilledListener(this);
        holder.amountEditView.setPosition(i);
        // The limit is turned into text by Java string conversion, and the same value seeds the
        // view's current amount below.
        String amount = "" + items.get(i).transactionLimit.getFinancialInfo().getDailyMaxLimit();
        holder.amountEditView.getAvAmount().setAmount(amount);
        // Shows the same limit formatted with two decimals in the item's currency.
        holder.labelSix.setText(AmountFormatter2.formatAmountWithDecimals(new Amount(new Currency(limitItem.currencyCode), limitItem.transactionLimit.getFinancialInfo().getDailyMaxLimit()), 2));
        holder.amountEditView.getTvAmountFirstLabel().setText(items.get(i).label);
        holder.amountEditView.setCurrentAmount(items.get(i).transactionLimit.getFinancialInfo().getDailyMaxLimit());
        holder.amountEditView.setCurrency(items.get(i).currencyCode);
        holder.amountEditView.setTransactionLimitModel(items.get(i).transactionLimit);
        // A fresh listener replaces the previous one on each bind; losing focus on the decimal
        // field hides the keyboard.
        holder.amountEditView.getAvAmount().getEtAmountDecimal().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View focusedView, boolean hasFocus) {
                if (!hasFocus) {
                    AmountFormatter2.hideKeyboard(focusedView);
                }
            }
        });
        holder.labelOne.setText(items.get(i).name);
        holder.labelTwo.setText(items.get(i).code);
        holder.labelThree.setText(items.get(i).description);
        holder.labelFour.setText(items.get(i).note);
        holder.labelFive.setText(items.get(i).extra);
        return view;
    }

    @Override
    public final void onAmountStateChanged(boolean enabled, EditLimitView editLimitView) {
        // The position was stored on the view by getView, so this is the row currently bound to
        // it.
        LimitItem item = items.get(editLimitView.getPosition());
        item.amountValue = editLimitView.getAmount();
        item.transactionLimit = editLimitView.getTransactionLimitModel();
        item.amountView = editLimitView;
        // Enabling the same item twice adds it twice; remove drops one occurrence, matched by
        // identity because LimitItem does not override equals.
        if (enabled) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
        // Ends true exactly when selectedItems holds at least one item.
        boolean hasSelection = false;
        if (selectedItems != null && selectedItems.size() > 0) {
            for (Object selected : selectedItems) {
                hasSelection = true;
            }
        }
        // The listener receives the live list, not a copy, so later events change what it holds.
        listener.onSelectionChanged(hasSelection, selectedItems);
    }

    @Override
    public final void onAmountFilled(EditLimitView avAmount) {
        // Resets the view's text from the item's stored limit rather than from what the view
        // holds.
        String amount = "" + items.get(avAmount.getPosition()).transactionLimit.getFinancialInfo().getDailyMaxLimit();
        avAmount.getAvAmount().setAmount(amount);
    }

    @Override
    public final void onDeleteClicked(EditLimitView avAmount) {
        // Delete zeroes the stored limit in the model and the shown text together, so a later
        // rebind also shows 0.
        items.get(avAmount.getPosition()).transactionLimit.getFinancialInfo().setDailyMaxLimit(0.0);
        avAmount.getAvAmount().setAmount("0");
    }

    @Override
    public final void onEditClicked(EditLimitView avAmount) {
        // Editing is left to the listener, which receives the view itself.
        listener.onAmountRefresh(avAmount);
    }

    /**
     * The text fields feed the row labels; amountValue, transactionLimit and amountView are
     * overwritten by onAmountStateChanged.
     */
    public static final class LimitItem {
        public Long limitId;
        public String name;
        public String code;
        public String description;
        public String note;
        public String extra;
        public String label;
        public String currencyCode;
        public Double amountValue;
        EditLimitView amountView;
        public TransactionLimitModel transactionLimit;
    }

    public static final class LimitHolder {
        LinearLayout leftLayout;
        LinearLayout rightLayout;
        EditLimitView amountEditView;
        TextView labelSix;
        TextView labelOne;
        TextView labelTwo;
        TextView labelThree;
        TextView labelFour;
        TextView labelFive;
    }

    /**
     * onSelectionChanged gets true when at least one item is selected, together with the selected
     * items.
     */
    public interface LimitListener {
        void onSelectionChanged(boolean enabled, List<LimitItem> selectedItems);

        void onAmountRefresh(EditLimitView amountEditText);
    }
}
