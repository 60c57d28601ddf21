/*
 * Bridges a calendar view to OaRulePresenter: loadCalendar passes a date range with this presenter
 * as the callback, and each loaded list goes to the view unchanged.
 */
package unnamed;

import com.dorvevel.networking.model.common.CalendarItem;

import java.util.Date;
import java.util.List;

public final class CalendarItemPresenter extends BasePresenter implements OaRulePresenter.CalendarCallback {
    private CalendarView view;
    private OaRulePresenter presenter;

    public interface CalendarView extends BaseView {
        void showCalendarItems(List<CalendarItem> list);
    }

    public CalendarItemPresenter(CalendarView view) {
        super(view);
        this.view = view;
        // Each presenter creates and owns its own OaRulePresenter, once, here.
        this.presenter = new OaRulePresenter();
    }

    public final void loadCalendar(Date fromDate, Date toDate) {
        this.presenter.loadCalendarItems(fromDate, toDate, this);
    }

    @Override
    public final void onCalendarLoaded(List<CalendarItem> calendarItems) {
        this.view.showCalendarItems(calendarItems);
    }
}
