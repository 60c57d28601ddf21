/*
 * Binds account activity records to list rows for an adapter built on CollectionAdapter. getView
 * inflates a row only when none is recycled, caches its child views in an ActivityRowHolder stored
 * as the row tag, and on each call fills them from the model at that position: the split date,
 * activity type, formatted amount, joined descriptions and channel. Rows whose model is repeatable
 * show a tappable area that forwards the model to the OnRepeatListener, which is the context
 * passed to the constructor.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.conversiontracking.R;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.AccountActivityModel;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

public final class AccountActivityAdapter extends CollectionAdapter<AccountActivityModel> {
    /**
     * The constructor's context, cast once; it receives the repeat taps from every row.
     */
    private OnRepeatListener listener;

    /**
     * Implemented by the hosting context and called with the model of the row whose repeat area
     * was tapped.
     */
    public interface OnRepeatListener
    {
        void onRepeatRequested(AccountActivityModel model);
    }

    public AccountActivityAdapter(Context context, Collection<AccountActivityModel> collection)
    {
        super(context, collection);
        // Precondition: the context must implement OnRepeatListener, or this cast throws
        // ClassCastException and the adapter is not built.
        this.listener = ((AccountActivityAdapter.OnRepeatListener)context);
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ActivityRowHolder holder;
        // A null convertView means there is no recycled row to reuse, so a new one is inflated and
        // its views are looked up once.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(this.context).inflate(com.dorvevel.ingmobil.R.layout.account_activity_row, null);
            TextView dayView = (TextView)convertView.findViewById(R.id.activityRowDay);
            TextView monthView = (TextView)convertView.findViewById(R.id.activityRowMonth);
            TextView yearView = (TextView)convertView.findViewById(R.id.activityRowYear);
            TextView typeView = (TextView)convertView.findViewById(R.id.activityRowType);
            TextView amountView = (TextView)convertView.findViewById(R.id.activityRowAmount);
            TextView descriptionView = (TextView)convertView.findViewById(R.id.activityRowDescription);
            TextView channelView = (TextView)convertView.findViewById(R.id.activityRowChannel);
            LinearLayout detailsLayout = (LinearLayout)convertView.findViewById(R.id.accountActivityDetailsLayout);
            holder = new ActivityRowHolder();
            holder.dayText = dayView;
            holder.monthText = monthView;
            holder.yearText = yearView;
            holder.typeText = typeView;
            holder.amountText = amountView;
            holder.descriptionText = descriptionView;
            holder.channelText = channelView;
            holder.repeatLayout = detailsLayout;
            // Storing the holder as the tag lets the else branch reuse these lookups when the row
            // is recycled.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ActivityRowHolder)convertView.getTag();
        }
        // Runs with true on every bind, for new and recycled rows alike.
        ViewUtils.setEnabledRecursively((ViewGroup)convertView, true);
        final AccountActivityModel model = (AccountActivityModel)getItem(position);
        String date = model.getReceipt().getDate();
        // The date views are cleared first because a recycled row still shows the previous row's
        // date, which would remain if this date is null, empty or fails to parse.
        holder.dayText.setText("");
        holder.monthText.setText("");
        holder.yearText.setText("");
        if ((date != null) && (!TextUtils.isEmpty(date))) {
            try {
                // The date is parsed with the YYYYMMDDThhmm format. A ParseException is only
                // logged, and the date views are left empty.
                Date parsedDate = DateConverter.toDate(date, DateConverter.getDateFormat(DateConverter.DateFormatType.YYYYMMDDThhmmIngFormat));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(parsedDate);

                // Calendar.DATE is the day of the month and is written without padding, so day 7
                // shows as 7; the month is its long name in the current locale and the year is the
                // full number.
                holder.dayText.setText(Integer.toString(calendar.get(Calendar.DATE)));
                String monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, LocaleUtils.getCurrentLocale());
                holder.monthText.setText(monthName);
                holder.yearText.setText(Integer.toString(calendar.get(Calendar.YEAR)));
            } catch (ParseException e) {
                e.getMessage();
                ErrorLogger.logError();
            }
        }
        holder.typeText.setText(model.getActivitiesType().toString());
        // The amount is formatted to two decimal places, then a space and the currency symbol are
        // appended.
        holder.amountText.setText(AmountFormatter2.formatDecimal(model.getAmount().getValue(), 2) + " " + model.getAmount().getCurrency().getSymbol());
        // Both description parts are joined with a spaced dash; Java concatenation writes a null
        // part as the text null.
        holder.descriptionText.setText(model.getDescription1() + " - " + model.getDescription2());
        holder.channelText.setText(model.getChannelType());
        // GONE removes the repeat area from the layout, so a non-repeatable row takes no space for
        // it and cannot be tapped there.
        if (model.isRepeatable())
            holder.repeatLayout.setVisibility(View.VISIBLE);
        else {
            holder.repeatLayout.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, replacing the one from the row's previous use, so a
        // recycled row reports the model it now shows; the model is captured as a final local for
        // the inner class.
        holder.repeatLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onRepeatRequested(model);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is inflated.
     */
    static final class ActivityRowHolder
    {
        TextView dayText;
        TextView monthText;
        TextView yearText;
        TextView typeText;
        TextView amountText;
        TextView descriptionText;
        TextView channelText;
        LinearLayout repeatLayout;
    }
}
