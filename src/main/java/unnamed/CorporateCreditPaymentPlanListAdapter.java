/*
 * Fills the rows of a credit payment plan list. getView inflates a row holding six text views and
 * takes the item at the given position from the list kept since construction. It writes the
 * maturity and five amounts, each formatted by AmountFormatter2.formatAmountTwoDecimals. The last
 * position is handled differently and shows a dash in place of a maturity. The same list is passed
 * to ArrayAdapter, so row positions line up with it.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorvevel.networking.model.common.CorporateCreditPaymentPlanListItem;

import java.util.List;

/**
 * Payment plan adapter for credit payment plan list.
 */
public final class CorporateCreditPaymentPlanListAdapter extends ArrayAdapter<CorporateCreditPaymentPlanListItem> {
    private Context context;
    private List<CorporateCreditPaymentPlanListItem> items;
    private LayoutInflater inflater;

    /**
     * Instantiates a new Corporate credit payment plan list adapter.
     *
     * @param context the context
     * @param items   the items
     */
    public CorporateCreditPaymentPlanListAdapter(Context context, List<CorporateCreditPaymentPlanListItem> items) {
        super(context, R.layout.listitem_payment_plan_list, items);
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        @SuppressLint("ViewHolder")
        View rowView = inflater.inflate(R.layout.listitem_corp_credit_payment_plan, null);
        ViewUtils.setEnabledRecursively(((ViewGroup) rowView), true);
        TextView maturity = rowView.findViewById(R.id.maturity);
        TextView currencyAmountValue = rowView.findViewById(R.id.currencyAmountValue);
        TextView capital = rowView.findViewById(R.id.capital);
        TextView interest = rowView.findViewById(R.id.interest);
        TextView BSMV = rowView.findViewById(R.id.BSMV);
        TextView balance = rowView.findViewById(R.id.balance);
        CorporateCreditPaymentPlanListItem item = items.get(position);

        // A null entry leaves the row with whatever text its layout defines.
        if (item != null) {

            // The last item gets "-" for maturity. With 5 items, position 4 shows "-" while
            // positions 0 to 3 show their own maturity values.
            if (position == items.size() - 1) {
                maturity.setText("-");
            } else {
                maturity.setText(item.getMaturity());
            }
            currencyAmountValue.setText(AmountFormatter2.formatAmountTwoDecimals(item.getInstalmentAmount()));
            capital.setText(AmountFormatter2.formatAmountTwoDecimals(item.getCapital()));
            interest.setText(AmountFormatter2.formatAmountTwoDecimals(item.getInterest()));
            BSMV.setText(AmountFormatter2.formatAmountTwoDecimals(item.getBSMVAmount()));
            balance.setText(AmountFormatter2.formatAmountTwoDecimals(item.getBalance()));
        }
        return rowView;
    }

}
