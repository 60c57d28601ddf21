/*
 * Delivers a loaded list of fund purchase items to a view.
 */
package unnamed;

import com.dorvevel.networking.model.fon.FundPurchaseListItem;

import java.util.List;

public interface FundPurchaseListListener extends BaseView {

  void onFundPurchaseListLoaded(List<FundPurchaseListItem> list);
}
