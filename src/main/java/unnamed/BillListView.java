/*
 * Extends BaseView with one call that shows the bill list taken from a payment record response.
 */
package unnamed;

import com.dorvevel.networking.model.response.news_feed.GetBillListFromPaymentRecordResponse;

public interface BillListView extends BaseView {

    void showBillList(GetBillListFromPaymentRecordResponse getBillListFromPaymentRecordResponse);
}
