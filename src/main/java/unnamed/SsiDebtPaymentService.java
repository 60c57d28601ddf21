/*
 * Sends SSI tax debt requests: confirming a debt payment, listing debts, and executing the
 * payment. The confirm call goes through apiClient.send with inline handlers. The list and execute
 * calls share post, which builds a JSON POST to baseUrl plus a fixed path, using handler classes
 * bound to this service and the callback. Every path stamps the session request header and calls
 * onBeforeRequest before sending. An exception thrown while sending only triggers onAfterRequest.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.request.payment.ConfirmSSIDebtPaymentRequest;
import com.dorvevel.networking.model.request.payment.ExecuteSSIDebtPaymentRequest;
import com.dorvevel.networking.model.request.payment.GetSSITaxDebtListRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ConfirmSSIPaymentResponse;
import com.dorvevel.networking.model.response.payment.GetSSIAccountancyListResponse;
import com.dorvevel.networking.model.response.payment.GetSSITaxDebtListResponse;
import com.dorvevel.networking.model.vrg.SSITaxDebt;
import com.dorvevel.networking.model.vrg.SSITaxPaymentTypeListItemModel;

import java.util.List;

final public class SsiDebtPaymentService {

    /**
     * Callback contracts for SSI results; each extends RequestListener, so implementers also
     * handle onBeforeRequest, onAfterRequest and onResponseError.
     */
    public interface PaymentTypeListCallback extends RequestListener {
        public void onPaymentTypeList(List<SSITaxPaymentTypeListItemModel> list);
    }

    public interface TaxDebtListCallback extends RequestListener {
        public void onTaxDebtList(GetSSITaxDebtListResponse list);
    }

    public interface AccountancyListCallback extends RequestListener {
        public void onAccountancyList(GetSSIAccountancyListResponse list);
    }

    public interface PaymentConfirmCallback extends RequestListener {
        public void onDebtPaymentConfirmed (ConfirmSSIPaymentResponse debtPaymentConfirmResponse);
    }

    public void confirmDebtPayment(Account account, Card card, Amount amount, String accountantsString,
                                   int recurrence, SSITaxDebt ssiTaxDebt, Identification identification,
                                   boolean isVrgPayment, Integer executeTransactionWebPos,
                                   final PaymentConfirmCallback callback) {

        // The constructor's argument order differs from this method's parameter order (amount
        // comes before accountantsString, and card near the end), so keep the two matched when
        // editing.
        ConfirmSSIDebtPaymentRequest request = new ConfirmSSIDebtPaymentRequest(
                account, amount, accountantsString, recurrence, isVrgPayment, identification,
                ssiTaxDebt, card, executeTransactionWebPos);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);

        try {
            callback.onBeforeRequest();
            // Both handlers call onAfterRequest first, so the listener leaves its loading state
            // before it sees either the confirmed response or the VolleyError.
            INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler(){
                @Override
                public void handleResponse(Object response) {
                    CompositionResponse<ConfirmSSIPaymentResponse> response1 = (CompositionResponse<ConfirmSSIPaymentResponse>) response;
                    callback.onAfterRequest();
                    callback.onDebtPaymentConfirmed (response1.getResponse());
                }
            }, new RequestErrorListener(){
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            });
        } catch (Exception e) {
            // If building or sending throws, the exception is dropped after onAfterRequest; the
            // callback gets no result call and no error call.
            callback.onAfterRequest();
        }

    }

    /**
     * Lists the debts of a registration number (/payment/ssi/debt). The result and errors reach
     * the callback through the TaxDebtListCallback handlers.
     */
    public void getSsiTaxDebtList(GetSSITaxDebtListRequest request, TaxDebtListCallback callback) {
        post("/payment/ssi/debt", request, new SsiTaxDebtListResponseHandler(this, callback), new SsiTaxDebtListErrorHandler(this, callback), callback);
    }

    /**
     * Executes the confirmed payment (/payment/ssi/execute); the receipt or approval id reaches
     * the callback.
     */
    public void validateSsiPayment(ExecuteSSIDebtPaymentRequest request, ReceiptCallback callback) {
        post("/payment/ssi/execute", request, new SsiPaymentExecuteResponseHandler(this, callback), new SsiPaymentExecuteErrorHandler(this, callback), callback);
    }

    /**
     * Shared sender for the list and execute calls. It sets the session header, signals
     * onBeforeRequest, and posts the request as JSON with the header converted to a map and the
     * request's own response type passed along.
     */
    private void post(String path, com.dorvevel.networking.model.request.CompositionRequest request, JsonResponseHandler onSuccess, RequestErrorListener onError, RequestListener callback) {
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            ApiService api = INGApplication.getInstance().apiClient;
            // The URL is baseUrl and path joined with no separator added, e.g. baseUrl followed
            // directly by /payment/ssi/execute.
            api.client.postJson(api.baseUrl + path, api.toJsonObject(request), api.headerToMap(request.getHeader()), onSuccess, onError, request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }

    /**
     * Both the receipt and the approval id arrive in one call.
     */
    public interface ReceiptCallback extends RequestListener {
        public void onReceipt(Receipt receipt, long approvalId);
    }
}
