package unnamed;

import com.dorvevel.networking.model.response.news_feed.GetBillListFromPaymentRecordResponse;

/**
 * Request listener handed the bills of a payment record (the news-feed bill reminder).
 */
public interface BillListCallback extends RequestListener {

    void onBillListReceived(GetBillListFromPaymentRecordResponse response);
}
