/*
 * Fetches POS merchant data through the network manager's POS service: the merchant list, one
 * merchant's detail, and a dated report. Each request method calls the listener's onBeforeRequest
 * and then enqueues the call. On success it unwraps the CompositionResponse, calls onAfterRequest,
 * and passes the inner response to the matching callback interface. The same listener is also
 * handed to each ResponseCallback's constructor.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.pos.GetPosMerchantReportRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.pos.GetPosMerchantDetailResponse;
import com.dorvevel.networking.model.response.pos.GetPosMerchantReportResponse;
import com.dorvevel.networking.model.response.pos.GetPosMerchantsResponse;

import java.util.Date;

final public class PosMerchantService {
    /**
     * Each callback extends RequestListener, so implementers supply the before and after hooks
     * alongside their result method.
     */
    public interface PosMerchantReportCallback extends RequestListener {
        public void onPosMerchantReport(GetPosMerchantReportResponse posMerchantReport);
    }

    public interface PosMerchantDetailCallback extends RequestListener {
        public void onPosMerchantDetail(GetPosMerchantDetailResponse posMerchantDetailResponse);
    }

    public interface PosMerchantListCallback extends RequestListener {
        public void onPosMerchants(GetPosMerchantsResponse response);
    }

    public void getPosMerchants(final PosMerchantListCallback callback) {
        callback.onBeforeRequest();
        // The listener goes into ResponseCallback's constructor and is also captured for use in
        // onSuccess.
        NetworkManager.getInstance().posService.getPosMerchantList().enqueue(new ResponseCallback(callback) {
            @Override
            public void onSuccess(Object responseObject) {
                CompositionResponse<GetPosMerchantsResponse> response1 = (CompositionResponse<GetPosMerchantsResponse>) responseObject;
                GetPosMerchantsResponse response = response1.getResponse();
                callback.onAfterRequest();
                callback.onPosMerchants(response);
            }
        });
    }

    /**
     * Same flow as getPosMerchants, except that merchantId goes straight to the POS service call;
     * no request object or header is built here.
     */
    public void getPosMerchantDetail(String merchantId, final PosMerchantDetailCallback callback) {
        callback.onBeforeRequest();
        NetworkManager.getInstance().posService.getPosMerchantDetail(merchantId).enqueue(new ResponseCallback(callback) {
            @Override
            public void onSuccess(Object responseObject) {
                CompositionResponse<GetPosMerchantDetailResponse> response1 = (CompositionResponse<GetPosMerchantDetailResponse>) responseObject;
                callback.onAfterRequest();
                callback.onPosMerchantDetail(response1.getResponse());
            }
        });
    }

    public void getPosMerchantReport(String merchantId, Date startDate, Date endDate, final PosMerchantReportCallback callback) {
        // Unlike the other two calls, the report needs a request object that carries the session
        // header, the merchant id, and the begin and end dates.
        GetPosMerchantReportRequest request = new GetPosMerchantReportRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setMerchantId(merchantId);
        request.setBeginDate(startDate);
        request.setEndDate(endDate);
        // onBeforeRequest runs only after the request is fully built, just before the call is
        // queued.
        callback.onBeforeRequest();

        NetworkManager.getInstance().posService.getPosMerchantReport(request).enqueue(new ResponseCallback(callback) {
            @Override
            public void onSuccess(Object responseObject) {
                CompositionResponse<GetPosMerchantReportResponse> response1 = (CompositionResponse<GetPosMerchantReportResponse>) responseObject;
                GetPosMerchantReportResponse response = response1.getResponse();
                callback.onAfterRequest();
                callback.onPosMerchantReport(response);
            }
        });
    }
}
