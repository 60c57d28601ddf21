/*
 * Sends the ATM auto-payment fetch request through the application's API client and routes the
 * outcome to an AtmAutoPaymentCallback. Every call is bracketed by onBeforeRequest and
 * onAfterRequest. On success the typed response goes to onFetched before onAfterRequest, while on
 * error onAfterRequest runs before onResponseError. Four nested static handlers hold the same
 * callback for confirm and execute responses: confirm passes the typed payload to onConfirmed, and
 * execute ignores the payload and signals onCompleted2.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.quick_menu.GetAtmAutoPaymentRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.quick_menu.ConfirmAtmAutoPaymentResponse;
import com.dorvevel.networking.model.response.quick_menu.GetAtmAutoPaymentResponse;

public final class AtmAutoPaymentRequester {
    /**
     * Callers get onBeforeRequest and onAfterRequest from RequestListener, plus one result method
     * for each kind of response.
     */
    public interface AtmAutoPaymentCallback extends RequestListener {
        void onFetched(GetAtmAutoPaymentResponse response);

        void onCompleted2();

        void onConfirmed(ConfirmAtmAutoPaymentResponse response);
    }

    public AtmAutoPaymentRequester() {
        super();
    }

    public final void fetchAtmAutoPayment(AtmAutoPaymentCallback callback) {
        GetAtmAutoPaymentRequest request = new GetAtmAutoPaymentRequest();
        // The header comes from the shared application session, so the session must hold a request
        // header before this is called.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        // Fires before any network work, so it pairs with the onAfterRequest on whichever path
        // completes.
        callback.onBeforeRequest();
        // If building or sending throws, the exception is printed, onAfterRequest is called and the
        // error is reported through onResponseError.
        try {
            ApiService apiClient = INGApplication.getInstance().apiClient;
            // The URL is the client's base URL plus the fetch path; the body is the request
            // serialized to JSON, and the header object becomes a map of HTTP headers.
            apiClient.client.postJson(apiClient.baseUrl + "/card/atmautopayment/get", apiClient.toJsonObject(request),
                    apiClient.headerToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object o) {
                    // The client delivers a CompositionResponse wrapper; the payload cast relies
                    // on the response type passed below matching GetAtmAutoPaymentResponse.
                    CompositionResponse response = (CompositionResponse) o;
                    callback.onFetched((GetAtmAutoPaymentResponse) response.getResponse());
                    callback.onAfterRequest();
                }
            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError volleyError) {
                    // The error path calls onAfterRequest first, the reverse of the success path,
                    // so callbacks must not rely on one fixed order.
                    callback.onAfterRequest();
                    callback.onResponseError(volleyError);
                }
            }, request.getResponseType());
        } catch (Exception exception) {
            exception.printStackTrace();
            callback.onAfterRequest();
            callback.onResponseError(new VolleyError(exception));
        }
    }

    /**
     * Success handler for a confirm call: it unwraps the CompositionResponse, hands the payload to
     * onConfirmed, and then calls onAfterRequest.
     */
    public static final class ConfirmSuccessCallback extends JsonResponseHandler {
        final AtmAutoPaymentRequester helper;
        final AtmAutoPaymentRequester.AtmAutoPaymentCallback callback;

        public ConfirmSuccessCallback(AtmAutoPaymentRequester helper, AtmAutoPaymentRequester.AtmAutoPaymentCallback callback) {
            super();
            this.helper = helper;
            this.callback = callback;
        }

        @Override
        public final void handleResponse(Object object) {
            CompositionResponse response = (CompositionResponse) object;
            this.callback.onConfirmed((ConfirmAtmAutoPaymentResponse) response.getResponse());
            this.callback.onAfterRequest();
        }
    }

    /**
     * Error handler for a confirm call, with the same order as the fetch error path:
     * onAfterRequest, then onResponseError.
     */
    public static final class ConfirmErrorCallback implements RequestErrorListener {
        final AtmAutoPaymentRequester helper;
        final AtmAutoPaymentRequester.AtmAutoPaymentCallback callback;

        public ConfirmErrorCallback(AtmAutoPaymentRequester helper, AtmAutoPaymentRequester.AtmAutoPaymentCallback callback) {
            this.helper = helper;
            this.callback = callback;
        }

        @Override
        public final void onErrorResponse(VolleyError volleyError) {
            this.callback.onAfterRequest();
            this.callback.onResponseError(volleyError);
        }
    }

    /**
     * Success handler for an execute call: the payload is read but not passed on, and only
     * onCompleted2 is signalled.
     */
    public static final class ExecuteSuccessCallback extends JsonResponseHandler {
        final AtmAutoPaymentRequester helper;
        final AtmAutoPaymentRequester.AtmAutoPaymentCallback callback;

        public ExecuteSuccessCallback(AtmAutoPaymentRequester helper, AtmAutoPaymentRequester.AtmAutoPaymentCallback callback) {
            super();
            this.helper = helper;
            this.callback = callback;
        }

        @Override
        public final void handleResponse(Object object) {
            CompositionResponse response = (CompositionResponse) object;
            response.getResponse();
            this.callback.onCompleted2();
            this.callback.onAfterRequest();
        }
    }

    /**
     * Error handler for an execute call, the same as the confirm one: onAfterRequest, then
     * onResponseError.
     */
    public static final class ExecuteErrorCallback implements RequestErrorListener {
        final AtmAutoPaymentRequester helper;
        final AtmAutoPaymentRequester.AtmAutoPaymentCallback callback;

        public ExecuteErrorCallback(AtmAutoPaymentRequester helper, AtmAutoPaymentRequester.AtmAutoPaymentCallback callback) {
            this.helper = helper;
            this.callback = callback;
        }

        @Override
        public final void onErrorResponse(VolleyError volleyError) {
            this.callback.onAfterRequest();
            this.callback.onResponseError(volleyError);
        }
    }
}
