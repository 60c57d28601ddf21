/*
 * Sends the NY approval requests (transaction list, order approval, order info, order detail and
 * record rejection) through the application's Volley-based apiClient instead of the NetworkManager
 * services. Each request gets the session's request header, and each method except rejectNY calls
 * onBeforeRequest before sending. The handlers written inline here call onAfterRequest first. On
 * success they then deliver the result; on failure they pass the VolleyError to onResponseError.
 * rejectNY splits its outcome over two callbacks, detail and done.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.NYPOrderListModel;
import com.dorvevel.networking.model.request.approval.ApproveNYPOrderRequest;
import com.dorvevel.networking.model.request.approval.GetNYApprovalTransactionListRequest;
import com.dorvevel.networking.model.request.approval.GetNYApprovalTransactionListResponse;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.request.approval.GetNYPDetailRequest;
import com.dorvevel.networking.model.request.approval.GetNYPDetailResponse;
import com.dorvevel.networking.model.request.approval.GetNYPOrderInfoRequest;
import com.dorvevel.networking.model.request.approval.OrderDetailRejectInfo;
import com.dorvevel.networking.model.request.approval.RejectNYDetailRequest;
import com.dorvevel.networking.model.request.approval.GetNYPOrderInfoResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class NYApprovalApi {
    public interface NYTransactionListCallback extends RequestListener {
        /**
         * The list comes already unwrapped from its response, together with the query's dates and
         * type list.
         */
        void onNYTransactionList(List<NYPOrderListModel> transactionList, Date startDate, Date endDate, ArrayList<String> transactionTypeList);
    }

    public interface NYPOrderInfoCallback extends RequestListener {
        void onNYPOrderInfo(GetNYPOrderInfoResponse response);
    }

    public interface RejectReasonCallback extends RequestListener {
        void onRejectReason(String reason);
    }

    public interface NYPDetailCallback extends RequestListener {
        void onNYPDetail(GetNYPDetailResponse response);
    }

    public interface VoidCallback extends RequestListener {
        void onDone();
    }

    /**
     * The dates and the type list go into the request and are also echoed to onNYTransactionList,
     * so the caller knows which query a list answers.
     */
    public final void getNYApprovalTransactionList(final Date startDate, final Date endDate, final ArrayList<String> transactionTypeList, final NYTransactionListCallback callback) {
        GetNYApprovalTransactionListRequest request = new GetNYApprovalTransactionListRequest(startDate, endDate, transactionTypeList);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
            @Override
            public final void handleResponse(Object apiResponse) {
                GetNYApprovalTransactionListResponse response = (GetNYApprovalTransactionListResponse) ((CompositionResponse) apiResponse).getResponse();
                callback.onAfterRequest();
                // The payload is cast first, then onAfterRequest runs, then the caller gets
                // getApprovalTransactionList with the echoed query values.
                callback.onNYTransactionList(response.getApprovalTransactionList(), startDate, endDate, transactionTypeList);
            }
        }, new RequestErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                callback.onAfterRequest();
                callback.onResponseError(error);
            }
        });
    }


    /**
     * The response body is ignored. On success the callback gets getCorporateRejectReason from the
     * request the caller built, so it carries whatever reason the caller set on it.
     */
    public final void approveNYPOrder(final ApproveNYPOrderRequest request, final RejectReasonCallback callback) {
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
            @Override
            public final void handleResponse(Object o) {
                callback.onAfterRequest();
                callback.onRejectReason(request.getCorporateRejectReason());
            }
        }, new RequestErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                callback.onAfterRequest();
                callback.onResponseError(error);
            }
        });
    }

    /**
     * The order's summary; NYPOrderInfoResponseHandler and $5 end the request and deliver it or the error.
     */
    public final void getNYPOrderInfo(NYPOrderListModel order, NYPOrderInfoCallback callback) {
        GetNYPOrderInfoRequest request = new GetNYPOrderInfoRequest(order);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        // The handlers receive this api and the callback; the request itself is built from the
        // order model alone.
        INGApplication.getInstance().apiClient.send(request, new NYPOrderInfoResponseHandler(this, callback), new NYPOrderInfoErrorHandler(this, callback));
    }

    /**
     * The order's records; NYPDetailResponseHandler and $9 end the request and deliver them or the error.
     */
    public final void getNYPDetail(NYPOrderListModel order, NYPDetailCallback callback) {
        GetNYPDetailRequest request = new GetNYPDetailRequest(order);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        // The detail request mirrors getNYPOrderInfo, with its own pair of handler classes.
        INGApplication.getInstance().apiClient.send(request, new NYPDetailResponseHandler(this, callback), new NYPDetailErrorHandler(this, callback));
    }

    /**
     * Rejects the chosen records of an order. The caller has started the request; the detail
     * callback ends it and hears an error, the done callback hears the success.
     */
    public final void rejectNY(NYPOrderListModel order, List<OrderDetailRejectInfo> rejectInfos, String product, ArrayList<Amount> amounts, String orderUniqueId, String firmCode, ArrayList<String> processNos, String fileNo, final NYPDetailCallback detailCallback, final VoidCallback callback) {
        // The order model and all the record identifiers go into the request as given; this method
        // only adds the session header.
        RejectNYDetailRequest request = new RejectNYDetailRequest(order, rejectInfos, product, amounts, orderUniqueId, firmCode, processNos, fileNo);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        // No onBeforeRequest call here; both outcomes call onAfterRequest on detailCallback, not
        // on callback.
        INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
            @Override
            public final void handleResponse(Object o) {
                detailCallback.onAfterRequest();
                // Success reports to two objects: detailCallback ends the waiting state, then
                // callback.onDone fires; the response body is not read.
                callback.onDone();
            }
        }, new RequestErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                detailCallback.onAfterRequest();
                // Errors go only to detailCallback, so callback hears nothing when the rejection
                // fails.
                detailCallback.onResponseError(error);
            }
        });
    }
}
