/*
 * View callback that receives the commission package sales execution response through onResult.
 */
package unnamed;

import com.dorvevel.networking.model.request.payment.ExecuteCommissionPackageSalesResponse;

public interface CommissionPackageSalesCallback extends BaseView {

    void onResult(ExecuteCommissionPackageSalesResponse response);
}
