/*
 * Extends BaseView with calls to show a list of securities account activities and to clear them.
 */
package unnamed;

import com.dorvevel.networking.model.common.SecuritiesAccountActivityModel;

import java.util.List;

public interface SecuritiesActivityView extends BaseView {

    void showSecuritiesActivities(List<SecuritiesAccountActivityModel> activities);

    void clearActivities();

}
