package unnamed;

import com.dorvevel.networking.model.common.SecuritiesAccountActivityModel;

import java.util.Collections;
import java.util.LinkedList;

/**
 * Filters the securities account's activities by their description (as ActivitySearchTask does
 * for an account's activities) and shows the matches in date order.
 */
public final class SecuritiesAccountFilterTask implements Runnable {
    final SecuritiesAccountPresenter presenter;
    final String query;

    public SecuritiesAccountFilterTask(SecuritiesAccountPresenter presenter, String query) {
        this.presenter = presenter;
        this.query = query;
    }

    @Override
    public void run() {
        LinkedList<SecuritiesAccountActivityModel> result = new LinkedList<>();
        for (SecuritiesAccountActivityModel item : presenter.activities) {
            if (TurkishStringUtils.normalizeUpper(item.getDescription()).contains(query)) {
                result.add(item);
            }
        }
        presenter.view.dismissWaitingDialog();
        Collections.sort(result, presenter.dateComparator);
        presenter.view.showSecuritiesActivities(result);
    }
}
