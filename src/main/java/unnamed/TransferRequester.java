package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.ConfirmOrangeAssistantMoneyTransferRuleResponse;

/**
 * The answer handlers the other-customer transfer rule form hands its confirm and execute requests:
 * each ends the request, then passes the answer on to the form.
 */
public final class TransferRequester {
    public final TransferRequestCallback callback;

    /** A confirm answer with an error code goes to showExecutionResult, else its transaction to showConfirmation. */
    public final JsonResponseHandler confirmResponseHandler = new JsonResponseHandler() {
        @Override
        public void handleResponse(Object result) {
            CompositionResponse response = (CompositionResponse) result;
            callback.onAfterRequest();
            if (BaseApiRequest.isErrorCode(response.getHeader().getResponseCode())) {
                callback.showExecutionResult(response);
            } else {
                ConfirmOrangeAssistantMoneyTransferRuleResponse confirm = (ConfirmOrangeAssistantMoneyTransferRuleResponse) response.getResponse();
                callback.showConfirmation(confirm.getTransactionId(), confirm.getBeneficiaryIdentification());
            }
        }
    };

    /** An execute answer with an error code goes to onExecutionFailed, else to showSuccess. */
    public final JsonResponseHandler executeResponseHandler = new JsonResponseHandler() {
        @Override
        public void handleResponse(Object result) {
            CompositionResponse response = (CompositionResponse) result;
            callback.onAfterRequest();
            if (BaseApiRequest.isErrorCode(response.getHeader().getResponseCode())) {
                callback.onExecutionFailed(response);
            } else {
                callback.showSuccess();
            }
        }
    };

    public final RequestErrorListener errorCallback = new RequestErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            callback.onAfterRequest();
            callback.onResponseError(error);
        }
    };

    public TransferRequester(TransferRequestCallback callback) {
        this.callback = callback;
    }

    public interface TransferRequestCallback extends RequestListener {
        void showConfirmation(long transactionId, Identification identification);

        void showExecutionResult(CompositionResponse response);

        void showSuccess();

        void onExecutionFailed(CompositionResponse response);
    }
}
