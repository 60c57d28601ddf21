package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.quick_menu.GetPosPaymentLimitRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.quick_menu.ConfirmPosPaymentLimitResponse;
import com.dorvevel.networking.model.response.quick_menu.GetPosPaymentLimitResponse;

/**
 * Fetches POS payment limit settings and reports the result or error through the callback.
 */
public final class PosPaymentLimitRequester {

    public interface PosPaymentLimitCallback extends RequestListener {
        void onFetched(GetPosPaymentLimitResponse response);

        void onCompleted();

        void onConfirmed(ConfirmPosPaymentLimitResponse response);
    }

    public PosPaymentLimitRequester() {
        super();
    }

    /**
     * onBeforeRequest runs before sending. onAfterRequest follows on both the success and error
     * paths.
     */
    public final void fetchPosPaymentLimit(PosPaymentLimitCallback callback) {
        GetPosPaymentLimitRequest request = new GetPosPaymentLimitRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        // If building or sending throws, the exception is only printed and onAfterRequest is not
        // called for this request.
        try {
            ApiClient apiClient = INGApplication.getInstance().apiClient;
            // The path is appended to baseUrl. Headers come from the current session's request
            // header.
            apiClient.httpClient.sendRequest(apiClient.baseUrl + "/card/pospaymentlimit/get", apiClient.toRequestBody(request),
                    apiClient.toHeaders(request.getHeader()), new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object o) {
                    CompositionResponse response = (CompositionResponse) o;
                    callback.onFetched((GetPosPaymentLimitResponse) response.getResponse());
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
