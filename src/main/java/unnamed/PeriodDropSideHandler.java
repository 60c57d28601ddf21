/*
 * Rebuilds a drop-side's period options whenever a form component reports a change under the
 * "date" key. Each of the four options (once, weekly, monthly and yearly) carries the chosen date,
 * so the text it displays follows that date.
 */
package unnamed;

import android.content.Context;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.OaPersonalNotePeriodType;

import java.util.ArrayList;
import java.util.Date;

public final class PeriodDropSideHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    @Override
    public final void onComponentStateChange(FormComponentAdapter formComponentAdapter, String s, Object o) {
        // Any other key is ignored. The casts assume that the adapter reporting a date is a
        // drop-side component and that the value is a Date.
        if(s.equals("date")) {
            ComponentDropSide componentDropSide = (ComponentDropSide)formComponentAdapter;
            Context context = formComponentAdapter.getContext();
            Date date = (Date)o;
            componentDropSide.setOptions(buildPeriodOptions(context, date));
        }
    }

    public static ArrayList<PeriodOption> buildPeriodOptions(Context context, Date date) {
        // A null date yields an empty list, so setOptions receives no choices until a date is
        // picked.
        if(date == null) {
            return new ArrayList<>();
        } else {
            ArrayList<PeriodOption> arrayList = new ArrayList<>();
            // Each option loads its labels from the context, so the context must be non-null even
            // though only the date is checked.
            PeriodOption periodOption = new PeriodOption(context);
            periodOption.periodType = OaPersonalNotePeriodType.Once;
            periodOption.date = date;
            arrayList.add(periodOption);
            periodOption = new PeriodOption(context);
            periodOption.periodType = OaPersonalNotePeriodType.Weekly;
            periodOption.date = date;
            arrayList.add(periodOption);
            periodOption = new PeriodOption(context);
            periodOption.periodType = OaPersonalNotePeriodType.Monthly;
            periodOption.date = date;
            arrayList.add(periodOption);
            periodOption = new PeriodOption(context);
            periodOption.periodType = OaPersonalNotePeriodType.Yearly;
            periodOption.date = date;
            arrayList.add(periodOption);
            return arrayList;
        }
    }
}
