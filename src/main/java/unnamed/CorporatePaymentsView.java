/*
 * View contract that adds showing the loaded corporate payment list to BaseView.
 */
package unnamed;

import com.dorvevel.networking.model.common.GetCorporatePaymentsListResponse;

public interface CorporatePaymentsView extends BaseView {
    void showCorporatePayments(GetCorporatePaymentsListResponse corporateList);
}
