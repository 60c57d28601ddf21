/*
 * Delivers a loaded list of commission items to a view.
 */
package unnamed;

import com.dorvevel.networking.model.fon.MKKCommissionListItem;

import java.util.List;

public interface MkkCommissionListListener extends BaseView {

  void onMkkCommissionsLoaded(List<MKKCommissionListItem> list);
}
