package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.quick_menu.GetAtmAutoPaymentRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.quick_menu.ConfirmAtmAutoPaymentResponse;
import com.dorvevel.networking.model.response.quick_menu.GetAtmAutoPaymentResponse;

/**
 * Fetches ATM auto-payment settings and reports the result or error through the callback.
 */
public final class AtmAutoPaymentRequester {
    public interface AtmAutoPaymentCallback extends RequestListener {
        void onFetched(GetAtmAutoPaymentResponse response);

        void onCompleted2();

        void onConfirmed(ConfirmAtmAutoPaymentResponse response);
    }

    public AtmAutoPaymentRequester() {
        super();
    }

    /**
     * onBeforeRequest runs before sending. onAfterRequest follows on both the success and error
     * paths.
     */
    public final void fetchAtmAutoPayment(AtmAutoPaymentCallback callback) {
        GetAtmAutoPaymentRequest request = new GetAtmAutoPaymentRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        // If building or sending throws, the exception is only printed and onAfterRequest is not
        // called for this request.
        try {
            ApiClient apiClient = INGApplication.getInstance().apiClient;
            // The path is appended to baseUrl. Headers come from the current session's request
            // header.
            apiClient.httpClient.sendRequest(apiClient.baseUrl + "/card/atmautopayment/get", apiClient.toRequestBody(request),
                    apiClient.toHeaders(request.getHeader()), new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object o) {
                    CompositionResponse response = (CompositionResponse) o;
                    callback.onFetched((GetAtmAutoPaymentResponse) response.getResponse());
                    callback.onAfterRequest();
                }
            }, new ErrorCallback() {
                @Override
                public final void onErrorResponse(VolleyError volleyError) {
                    callback.onAfterRequest();
                    callback.onResponseError(volleyError);
                }
            }, request.getResponseType());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
