/*
 * Manages SSI payment orders: confirming a new order, listing regular orders, and cancelling one.
 * Each method builds a typed request and stamps it with the session request header. It sends the
 * request with a success handler that unwraps the CompositionResponse and an error listener that
 * forwards the VolleyError to the caller's callback. confirmPaymentOrder uses apiClient.send; the
 * list is fetched with getJson from /payment/ssi/order, and cancellation is posted to
 * /payment/ssi/order/cancel. The list call differs in its lifecycle hooks: it never calls
 * onBeforeRequest, and calls onAfterRequest only when sending throws.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.fat.RegularPaymentOrderListModel;
import com.dorvevel.networking.model.request.payment.CancelSSIPaymentOrderRequest;
import com.dorvevel.networking.model.request.payment.ConfirmSSIPaymentOrderRequest;
import com.dorvevel.networking.model.request.payment.GetRegularPaymentOrderListRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ConfirmSSIPaymentOrderResponse;
import com.dorvevel.networking.model.response.payment.ExecuteBillOrderCancelResponse;
import com.dorvevel.networking.model.response.payment.GetRegularPaymentOrderListResponse;
import com.dorvevel.networking.model.vrg.SSITaxPaymentTypeListItemModel;

import java.util.Date;
import java.util.List;

final public class SsiPaymentOrderService {

    public interface SsiPaymentOrderTypeListCallback extends RequestListener {
        public void onPaymentOrderTypeList(List<SSITaxPaymentTypeListItemModel> paymentOrderTypeList);
    }

    public interface RegularPaymentOrderListCallback extends RequestListener {
        public void onRegularPaymentOrderList(List<RegularPaymentOrderListModel> regularPaymentOrderList);
    }

    public interface ApprovalIdCallback extends RequestListener {
        public void onApprovalId(long approvalId);
    }

    /**
     * Receives the three fields of the confirm response split out, rather than the response object
     * itself.
     */
    public interface PaymentOrderConfirmCallback extends RequestListener {
        void onPaymentOrderConfirmed(int transactionId, Identification confirmCode, String transactionStatement);
    }

    public void confirmPaymentOrder(Account creditAccount, String dueDateString,
                                    int partialDebtFlag, Card card,
                                    final PaymentOrderConfirmCallback callback) {

        ConfirmSSIPaymentOrderRequest request = new ConfirmSSIPaymentOrderRequest(
                creditAccount,
                dueDateString,
                partialDebtFlag,
                card);

        request.setHeader(INGApplication.getInstance().appSession.requestHeader);

        try {
            callback.onBeforeRequest();
            INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler(){
                @Override
                public void handleResponse(Object response) {
                    // getResponse() is read three times; if it returns null, the first getter
                    // throws inside the handler after onAfterRequest has already run.
                    CompositionResponse<ConfirmSSIPaymentOrderResponse> response1 = (CompositionResponse<ConfirmSSIPaymentOrderResponse>) response;
                    callback.onAfterRequest();
                    callback.onPaymentOrderConfirmed(
                            response1.getResponse().getTransactionId(),
                            response1.getResponse().getIdentification(),
                            response1.getResponse().getTransactionStatement());
                }
            }, new RequestErrorListener(){
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors end loading first, and only then does the VolleyError go to
                    // onResponseError.
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            });
        } catch (Exception e) {
            callback.onAfterRequest();
        }

    }

    /**
     * Fetches the session's regular payment orders and passes only the order list, not the
     * wrapping response, to the callback.
     */
    public void getRegularPaymentOrderList(final RegularPaymentOrderListCallback callback) {

        GetRegularPaymentOrderListRequest request = new GetRegularPaymentOrderListRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);


        // There is no onBeforeRequest here, and neither handler calls onAfterRequest, so callers
        // that show a loading state must manage it themselves; only a thrown exception reaches
        // onAfterRequest.
        try {
            ApiService apiClient = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler(){
                @Override
                public void handleResponse(Object response) {
                    CompositionResponse<GetRegularPaymentOrderListResponse> response1 = (CompositionResponse<GetRegularPaymentOrderListResponse>) response;
                    GetRegularPaymentOrderListResponse orderListResponse = response1.getResponse();
                    // A null inner response would throw here, before the callback runs.
                    callback.onRegularPaymentOrderList(orderListResponse.getOrderList());
                }
            };
            RequestErrorListener errorCallback = new RequestErrorListener(){
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onResponseError(error);
                }
            };
            // A GET that still passes the request serialized as JSON together with the header map;
            // the path /payment/ssi/order is fixed.
            apiClient.client.getJson(apiClient.baseUrl + "/payment/ssi/order", apiClient.toJsonObject(request),
                    apiClient.headerToMap(request.getHeader()), responseHandler, errorCallback,
                    request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }

    /**
     * Cancels one order by paymentOrderId. queryParameters, today's date, the funds account and
     * card, identification and originId all go into the cancel request. The result arrives as an
     * ExecuteBillOrderCancelResponse on a BillOrderCancelCallback.
     */
    public void cancelPaymentOrder(List<Parameter> queryParameters,
                                        Date today,
                                        Account fundsAccount,
                                        Card fundsCard,
                                        Identification identification,
                                        int paymentOrderId,
                                        String originId,
                                        final BillOrderCancelCallback cancelPaymentOrderCallback) {

        CancelSSIPaymentOrderRequest request = new CancelSSIPaymentOrderRequest(
                queryParameters,
                today,
                fundsAccount,
                fundsCard,
                identification,
                paymentOrderId,
                originId);

        request.setHeader(INGApplication.getInstance().appSession.requestHeader);

        try {
            // onBeforeRequest runs inside the try, so the catch's onAfterRequest pairs with it
            // even when creating the handlers or posting fails.
            cancelPaymentOrderCallback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler(){
                @Override
                public void handleResponse(Object response) {
                    CompositionResponse<ExecuteBillOrderCancelResponse> response1 = (CompositionResponse<ExecuteBillOrderCancelResponse>) response;
                    ExecuteBillOrderCancelResponse executeBillOrderCancelResponse = response1.getResponse();
                    // The cancel result is delivered after onAfterRequest, as in the confirm flow.
                    cancelPaymentOrderCallback.onAfterRequest();
                    cancelPaymentOrderCallback.onBillOrderCancelled(executeBillOrderCancelResponse);
                }
            };
            RequestErrorListener errorCallback = new RequestErrorListener(){
                @Override
                public void onErrorResponse(VolleyError error) {
                    cancelPaymentOrderCallback.onAfterRequest();
                    cancelPaymentOrderCallback.onResponseError(error);
                }
            };
            apiClient.client.postJson(apiClient.baseUrl + "/payment/ssi/order/cancel", apiClient.toJsonObject(request),
                    apiClient.headerToMap(request.getHeader()), responseHandler, errorCallback,
                    request.getResponseType());
        } catch (Exception e) {
            // The exception is dropped here; the callback sees only onAfterRequest.
            cancelPaymentOrderCallback.onAfterRequest();
        }

    }
}
