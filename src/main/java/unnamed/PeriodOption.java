/*
 * Holds one selectable repetition period for a dated personal note, shown in a drop-side list.
 * Labels are read from string resources at construction, each with a leading space.
 * getDropSideItemText then combines the label for the current period type with part of the date.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.content.Context;

import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.DropSideable;
import com.dorvevel.networking.model.common.OaPersonalNotePeriodType;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PeriodOption implements DropSideable, Serializable {
    public OaPersonalNotePeriodType periodType;
    public Date date;

    public String onceLabel;
    public String weeklyLabel;
    public String monthlyLabel;
    public String yearlyLabel;

    public PeriodOption(Context context) {
        loadLabels(context);
    }

    public PeriodOption(Context context, OaPersonalNotePeriodType oaPersonalNotePeriodType) {
        periodType = oaPersonalNotePeriodType;
        loadLabels(context);
    }

    private void loadLabels(Context context) {
        // The leading space separates the label from the date text it is appended to.
        onceLabel = " " + context.getString(R.string.pg_personal_notes_period_once);
        weeklyLabel = " " + context.getString(R.string.pg_personal_notes_period_weekly);
        monthlyLabel = " " + context.getString(R.string.pg_personal_notes_period_monthly);
        yearlyLabel = " " + context.getString(R.string.pg_personal_notes_period_yearly);
    }

    @Override
    public final String getDropSideItemText() {
        // Until both the type and the date are set, the item shows as empty text.
        if (periodType == null || date == null) {
            return "";
        }
        // The weekday name is always formatted in Turkish, regardless of the device locale.
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", new Locale("TR"));
        String dateString = DateConverter.formatDateDDMMYYYY(date);
        switch (periodType) {
            default:
            case Undefined:
                return "";
            case Once:
                return dateString + onceLabel;
            case Weekly:
                return dayFormat.format(date) + weeklyLabel;
            case Monthly:
                // Assumes the formatted date begins with a two-digit day, one separator and a
                // two-digit month: Monthly shows only the day, and Yearly shows the day and the
                // month.
                return dateString.substring(0, 2) + monthlyLabel;
            case Yearly:
                return dateString.substring(0, 5) + yearlyLabel;
        }
    }

    @Override
    public final String getSearchText() {
        return getDropSideItemText();
    }

    @Override
    public final String getDropSideItemCodeText() {
        return null;
    }
}
