/*
 * Callbacks for regular payment orders; onIdSelected has the same signature as
 * IdSelectionListener's, so one implementation can satisfy both.
 */
package unnamed;

import com.dorvevel.networking.model.fat.RegularPaymentOrderListModel;

import java.util.List;

public interface RegularPaymentOrderListener extends BaseView {

  void onIdSelected(long id);

  void onRegularPaymentOrdersLoaded(List<RegularPaymentOrderListModel> list);
}
