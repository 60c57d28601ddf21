/*
 * Renders securities account activity rows. Each row shows the date split into day, Turkish month
 * name and year, then balance, debit and credit amounts with two decimals, and a description. Rows
 * are recycled through a view holder stored as the row's tag, so the view lookups happen once per
 * inflated row.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.SecuritiesAccountActivityModel;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public final class SecuritiesActivityAdapter extends CollectionAdapter<SecuritiesAccountActivityModel> {

    public SecuritiesActivityAdapter(Context ctx, Collection<SecuritiesAccountActivityModel> c) {
        super(ctx, c);
    }


    /**
     * Caches the seven text views of a row so recycled rows need no findViewById calls.
     */
    static final class ActivityViewHolder {
        TextView credit;
        TextView balance;
        TextView debit;
        TextView year;
        TextView month;
        TextView day;
        TextView description;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ActivityViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.securities_activity_row, null);
            TextView day = (TextView) convertView.findViewById(R.id.day);
            TextView month = (TextView) convertView.findViewById(R.id.month);
            TextView year = (TextView) convertView.findViewById(R.id.year);
            TextView balance = (TextView) convertView.findViewById(R.id.balance);
            TextView debit = (TextView) convertView.findViewById(R.id.debit);
            TextView credit = (TextView) convertView.findViewById(R.id.credit);
            TextView description = (TextView) convertView.findViewById(R.id.description);
            holder = new ActivityViewHolder();
            holder.day = day;
            holder.month = month;
            holder.year = year;
            holder.balance = balance;
            holder.debit = debit;
            holder.credit = credit;
            holder.description = description;
            convertView.setTag(holder);
        } else {
            // Recycled rows already carry the holder set when they were inflated above.
            holder = (ActivityViewHolder) convertView.getTag();
        }
        // Every row, new or recycled, is enabled again before being filled.
        ViewUtils.setEnabledRecursively((ViewGroup) convertView, true);
        // getItem returns Object, so the cast restores the model type.
        SecuritiesAccountActivityModel activity = (SecuritiesAccountActivityModel) getItem(position);
        // The date is formatted with the YYYYMMDDThhmmIngFormat pattern and parsed back below with
        // the same pattern, so only the fields that pattern keeps are read.
        String dateStr = activity.getDate() == null ? null : new java.text.SimpleDateFormat(DateConverter.getDateFormat(DateConverter.DateFormatType.YYYYMMDDThhmmIngFormat)).format(activity.getDate());
        // Day, month and year are written only for a non-empty date that parses. Otherwise they
        // are left empty.
        holder.day.setText("");
        holder.month.setText("");
        holder.year.setText("");
        if (dateStr != null && !TextUtils.isEmpty(dateStr)) {
            try {
                Date activityDate = DateConverter.toDate(dateStr, DateConverter.getDateFormat(DateConverter.DateFormatType.YYYYMMDDThhmmIngFormat));
                Calendar cal = Calendar.getInstance();
                cal.setTime(activityDate);
                // Integer.toString adds no leading zero, so the fifth of the month shows as 5.
                holder.day.setText(Integer.toString(cal.get(Calendar.DAY_OF_MONTH)));
                // The full month name is taken in Turkish whatever the device locale, e.g. a March
                // date shows Mart.
                String monthStr = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("tr", "TR"));
                holder.month.setText(monthStr);
                holder.year.setText(Integer.toString(cal.get(Calendar.YEAR)));

            } catch (ParseException e) {
                // A date that fails to parse is logged and leaves the three fields empty from the
                // reset above; the amounts are still filled.
                e.getMessage();
                ErrorLogger.logError();
            }
        }
        holder.balance.setText(AmountFormatter2.formatAmountTwoDecimals(activity.getBalance()));
        holder.debit.setText(AmountFormatter2.formatAmountTwoDecimals(activity.getDebit()));
        holder.credit.setText(AmountFormatter2.formatAmountTwoDecimals(activity.getCredit()));
        holder.description.setText(activity.getDescription());

        return convertView;
    }

}
