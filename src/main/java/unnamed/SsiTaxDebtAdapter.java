/*
 * Lists SSI tax debts. Each row shows the debtor's name, the debt code description, the general
 * number, the amount and the last payment date. getView inflates a row only when no recycled view
 * is given, and it caches the row's child views in a ViewHolder stored as the view's tag. A static
 * helper returns a row's view, either from the visible children of the ListView or by asking the
 * adapter to build one.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.vrg.SSITaxDebt;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * All rows share one identification, so every row shows the same full name.
 */
public class SsiTaxDebtAdapter extends ArrayAdapter<SSITaxDebt> {

    final Context context;
    final ArrayList<SSITaxDebt> debts;
    ListView listView;
    View rowView;

    /**
     * A value of -1 means that no row is selected.
     */
    int selectedPosition = -1;

    /**
     * The row shown as selected (slid in); the selection slides it out again when another row is picked.
     */
    View selectedView;
    /**
     * Supplies the full name that is written into every row.
     */
    private final Identification identification;
    private Calendar calendar;

    public SsiTaxDebtAdapter(Context context, ListView listView, Identification identification, ArrayList<SSITaxDebt> debts) {
        super(context, R.layout.list_adapter_debt_item, debts);
        this.context = context;
        this.debts = debts;
        this.listView = listView;
        this.identification = identification;

        this.calendar = Calendar.getInstance();
        // This is 1 Jan 1900 00:00:00. Milliseconds keep their current value.
        this.calendar.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
    }


    /**
     * For a row on screen, returns the second child of that row's LinearLayout. Otherwise it
     * builds a new row view through the adapter.
     */
    public static View getVisibleRowView(int rowIndex, ListView listView) {
        int first = listView.getFirstVisiblePosition();
        // The last visible position comes from the child count. For example, if the first visible
        // position is 5 and there are 4 children, the last is 8.
        int last = first + listView.getChildCount() - 1;
        View retval;
        if (rowIndex >= first && rowIndex <= last) {
            // Converts the adapter position to a child index. Continuing the example, row 7
            // becomes child 2.
            LinearLayout list_container = ((LinearLayout) listView.getChildAt(rowIndex - first));
            retval = list_container.getChildAt(1);
        }
        else {
            // A row that is off screen has no child to read, so a detached row is built with no
            // view to recycle.
            retval = listView.getAdapter().getView(rowIndex, null, listView);
        }
        return retval;
    }

    /**
     * Caches the row's child views, so that a recycled row does not have to look them up again.
     */
    public static final class ViewHolder {

        TextView fullNameView;
        TextView debtCodeView;
        TextView generalNoView;
        TextView amountView;
        TextView dateView;

        private ImageView icon;
        private TextView statusView;
        private LinearLayout container;

        /**
         * Every lookup uses ids from the debt item layout, so the view must have been inflated
         * from it.
         */
        public ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.img_debt_type);
            fullNameView = (TextView) view.findViewById(R.id.txt_full_name);
            debtCodeView = (TextView) view.findViewById(R.id.txt_debt_name);
            generalNoView = (TextView) view.findViewById(R.id.txt_general_no);
            amountView = (TextView) view.findViewById(R.id.txt_account_balance);

            statusView = (TextView) view.findViewById(R.id.txt_debt_status);
            dateView = (TextView) view.findViewById(R.id.txt_due_date);

            container = (LinearLayout) view.findViewById(R.id.linear_layout_container);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder;

        // A null view means nothing can be recycled. A new row is inflated, enabled and tagged
        // with its holder.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final int layoutId = R.layout.list_adapter_debt_item;
            view = inflater.inflate(layoutId, null);

            ViewUtils.setEnabledRecursively((ViewGroup) view, true);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            // A recycled view already carries the holder that was set when it was inflated.
            viewHolder = (ViewHolder) view.getTag();
        }

        SSITaxDebt debt = getItem(position);
        assert debt != null;

        viewHolder.fullNameView.setText(AmountFormatter2.formatName(identification.getFullName()));
        viewHolder.generalNoView.setText(debt.getGeneralNo());
        viewHolder.debtCodeView.setText(debt.getDebtCodeDescription());
        viewHolder.amountView.setText(AmountFormatter2.formatAmount(debt.getAmount()));

        // "-" stays in place when the debt has no last payment date.
        String date = "-";

        if (debt.getLastPaymentDate() != null) {
            date = DateConverter.formatDateDDMMYYYY(debt.getLastPaymentDate());
        }

        viewHolder.dateView.setText(date);
        return view;
    }

}
