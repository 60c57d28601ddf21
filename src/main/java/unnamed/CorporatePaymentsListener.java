/*
 * Callback for code that loads the list of corporate payments.
 */
package unnamed;

import com.dorvevel.networking.model.common.GetCorporatePaymentsListResponse;

public interface CorporatePaymentsListener extends RequestListener {
    void onPaymentsListLoaded(GetCorporatePaymentsListResponse response);
}
