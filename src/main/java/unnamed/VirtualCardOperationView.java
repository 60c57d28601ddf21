/*
 * Extends BaseView with a call that shows a virtual card operation confirm response, plus a
 * no-argument reset hook.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.VirtualCardOperationConfirmResponse;

public interface VirtualCardOperationView extends BaseView {

    void showVirtualCardOperation(VirtualCardOperationConfirmResponse virtualCardOperationConfirmResponse);

    void onVirtualCardReset();
}
