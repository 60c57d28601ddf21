/*
 * Filters the securities presenter's stored activities by a case-insensitive substring match on
 * the description. It then dismisses the waiting dialog and shows the matches newest first.
 */
package unnamed;

import com.dorvevel.networking.model.common.SecuritiesAccountActivityModel;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;

@SuppressWarnings("unused")
public final class SecuritiesSearchTask implements Runnable {

    final String query;
    final SecuritiesAccountPresenter presenter;

    public SecuritiesSearchTask(final SecuritiesAccountPresenter presenter, final String query) {
        super();
        this.presenter = presenter;
        this.query = query;
    }

    @Override
    public void run() {
        // Requires a completed load, because a null list makes the HashSet constructor throw; the
        // set also drops entries that are equal to one another.
        final HashSet<SecuritiesAccountActivityModel> uniqueList = new HashSet<SecuritiesAccountActivityModel>(this.presenter.activities);
        final LinkedList<SecuritiesAccountActivityModel> result = new LinkedList<SecuritiesAccountActivityModel>();

        for (SecuritiesAccountActivityModel item : uniqueList) {
            // Upper-casing both strings lets a query of "fee" match a description containing
            // "Fee".
            if (item.getDescription().toUpperCase().contains(query.toUpperCase())) {
                result.add(item);
            }
        }
        this.presenter.view.dismissWaitingDialog();
        // Sorted here because the HashSet gave the matches no order.
        Collections.sort(result, this.presenter.dateComparator);
        this.presenter.view.showSecuritiesActivities(result);
    }
}
