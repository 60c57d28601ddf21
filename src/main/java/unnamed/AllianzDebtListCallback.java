/*
 * Callback that receives the Allianz insurance debt list response once loaded.
 */
package unnamed;

import com.dorvevel.networking.model.request.insurance.GetAllianzInsuranceDebtListResponse;

public interface AllianzDebtListCallback extends RequestListener {
  void onDebtListLoaded(GetAllianzInsuranceDebtListResponse response);
}
