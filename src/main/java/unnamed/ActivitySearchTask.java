/*
 * Filters the presenter's stored activities to those whose first description contains the query,
 * ignoring case by upper-casing both sides. It then shows the matches to the view newest first,
 * using the presenter's comparator.
 */
package unnamed;

import com.dorvevel.networking.model.common.AccountActivityModel;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;

@SuppressWarnings("unused")
public final class ActivitySearchTask implements Runnable {

    final String query;
    final AccountActivitiesPresenter presenter;

    public ActivitySearchTask(final AccountActivitiesPresenter presenter, final String query) {
        super();
        this.presenter = presenter;
        this.query = query;
    }


    @Override
    public void run() {
        // Needs a completed load: the HashSet constructor throws NullPointerException on a null
        // list, and copying to a set drops entries that are equal to one another.
        final HashSet<AccountActivityModel> uniqueList = new HashSet<AccountActivityModel>(this.presenter.activities);
        final LinkedList<AccountActivityModel> result = new LinkedList<AccountActivityModel>();

        for (AccountActivityModel item : uniqueList) {
            if (item.getDescription1().toUpperCase().contains(query.toUpperCase())) {
                result.add(item);
            }
        }
        this.presenter.view.dismissWaitingDialog();
        // A HashSet gives no iteration order, so the matches are sorted again here.
        Collections.sort(result, this.presenter.dateComparator);
        this.presenter.view.showAccountActivities(result);

    }

}
