/*
 * Issues user-operation requests by two routes. fetchEmailList builds a request stamped with the
 * session header and sends it through the application's ApiService. It then unwraps the composite
 * reply into an email list. loadReceiptHtml and sendChargeBackForm instead enqueue calls on
 * NetworkManager's receipt and card services. Both methods that take a callback call
 * onBeforeRequest first. fetchEmailList calls onAfterRequest on success, on error and on any
 * exception it catches, ahead of any result.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.appeal_spending.SendChargeBackFormRequest;
import com.dorvevel.networking.model.request.receipt.GetReceiptHtmlRequest;
import com.dorvevel.networking.model.request.receipt.GetReceiptHtmlResponse;
import com.dorvevel.networking.model.request.user_operations.GetUserEmailListRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetUserEmailListResponse;

import java.util.ArrayList;

public class OperationService {
    public final void fetchEmailList(EmailListCallback callback) {
        try {
            // Inside the try, so a failure while building or sending the request still reaches
            // onAfterRequest in the catch.
            callback.onBeforeRequest();
            GetUserEmailListRequest request = new GetUserEmailListRequest();
            // The request carries the header held by the app session at call time, so a session
            // must already exist.
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);

            ApiService api = INGApplication.getInstance().apiClient;
            api.send(request, new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    CompositionResponse compositionCompositionResponse = (CompositionResponse) response;
                    // Ends the request phase before the payload is read, so a waiting dialog
                    // closes even if the cast below throws.
                    callback.onAfterRequest();
                    GetUserEmailListResponse getUserEmailListResponse = (GetUserEmailListResponse) compositionCompositionResponse.getResponse();
                    ArrayList<Email> emailList = getUserEmailListResponse.getEmailList();
                    callback.onEmails(emailList);
                }
            },
            (RequestErrorListener) error -> {
                // Same order as on success: the request phase ends before the error is reported.
                callback.onAfterRequest();
                callback.onResponseError(error);
            });
        } catch (Exception e) {
            // An exception here is swallowed. The callback only gets onAfterRequest, with neither
            // emails nor onResponseError.
            callback.onAfterRequest();
        }
    }

    public final void loadReceiptHtml(Receipt receipt, TransactionType type, ReceiptHtmlCallback callback) {
        // Outside any try, so an exception while building or enqueueing propagates to the caller
        // after onBeforeRequest has fired.
        callback.onBeforeRequest();

        GetReceiptHtmlRequest request = new GetReceiptHtmlRequest(receipt, type);
        // The caller's callback becomes ResponseCallback's request listener. This override
        // supplies only the success handling.
        ResponseCallback requestListener = new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object result) {
                CompositionResponse response = (CompositionResponse) result;
                callback.onReceiptHtml((GetReceiptHtmlResponse) response.getResponse());
            }
        };
        NetworkManager.getInstance().receiptService.getReceiptHtml(request).enqueue(requestListener);
    }

    public final void sendChargeBackForm(SendChargeBackFormRequest request) {
        // Takes no callback. A null request listener and an empty success body mean no caller is
        // told the outcome.
        NetworkManager.getInstance().cardService.sendChargeBackForm(request).
                enqueue(new ResponseCallback(null) {
                    @Override
                    public final void onSuccess(Object response) {
                    }
                });
    }
}
