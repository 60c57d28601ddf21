/*
 * Extends BaseView with a call that shows a customer frame contract response and a no-argument
 * refresh hook.
 */
package unnamed;

import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;

public interface CustomerFrameContractView extends BaseView {

    void showFrameContract(GetCustomerFrameContractResponse response);

    void onRefresh();
}
