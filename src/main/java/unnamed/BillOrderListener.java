/*
 * Callbacks for a bill order view: the existence check, the frame contract load and the order
 * entry result each arrive with their own response type.
 */
package unnamed;

import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.payment.ExecuteBillOrderEntryResponse;
import com.dorvevel.networking.model.response.payment.GetBillOrderExistsResponse;

public interface BillOrderListener extends BaseView {

  void onBillOrderEntered(ExecuteBillOrderEntryResponse executeBillOrderEntryResponse);

  void onBillOrderExistsChecked(GetBillOrderExistsResponse getBillOrderExistsResponse);

  /**
   * Unlike the other three callbacks, this one carries no data.
   */
  void onContractReset();

  void onFrameContractLoaded(GetCustomerFrameContractResponse getCustomerFrameContractResponse);
}
