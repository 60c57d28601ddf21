/*
 * Callback a view implements to receive the response of a bill order cancellation.
 */
package unnamed;

import com.dorvevel.networking.model.response.payment.ExecuteBillOrderCancelResponse;

public interface BillOrderCancelListener extends BaseView {

  void onBillOrderCancelled(ExecuteBillOrderCancelResponse executeBillOrderCancelResponse);
}
