/*
 * Sends the POS payment limit fetch request through the application's API client and routes the
 * outcome to a PosPaymentLimitCallback. A fetch calls onBeforeRequest, then on success passes the
 * typed response to onFetched before onAfterRequest, and on error calls onAfterRequest before
 * onResponseError. Four nested static handlers hold the same callback for confirm and execute
 * responses: confirm passes the payload to onConfirmed, and execute ignores the payload and
 * signals onCompleted.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.quick_menu.GetPosPaymentLimitRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.quick_menu.ConfirmPosPaymentLimitResponse;
import com.dorvevel.networking.model.response.quick_menu.GetPosPaymentLimitResponse;

public final class PosPaymentLimitRequester {

    /**
     * Extends RequestListener with one result method for each kind of response: fetched, executed
     * and confirmed.
     */
    public interface PosPaymentLimitCallback extends RequestListener {
        void onFetched(GetPosPaymentLimitResponse response);

        void onCompleted();

        void onConfirmed(ConfirmPosPaymentLimitResponse response);
    }

    public PosPaymentLimitRequester() {
        super();
    }

    public final void fetchPosPaymentLimit(PosPaymentLimitCallback callback) {
        GetPosPaymentLimitRequest request = new GetPosPaymentLimitRequest();
        // Uses the header held by the shared application session, so that session header must be
        // set before the call.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        try {
            ApiService apiClient = INGApplication.getInstance().apiClient;
            // Builds the URL from the client's base URL and the fetch path, serializes the request
            // to JSON, and turns the header into an HTTP header map.
            apiClient.client.postJson(apiClient.baseUrl + "/card/pospaymentlimit/get", apiClient.toJsonObject(request),
                    apiClient.headerToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object o) {
                    // The cast to GetPosPaymentLimitResponse depends on the response type given to
                    // postJson below.
                    CompositionResponse response = (CompositionResponse) o;
                    callback.onFetched((GetPosPaymentLimitResponse) response.getResponse());
                    callback.onAfterRequest();
                }
            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError volleyError) {
                    // On error the bracket closes before the error is reported, the reverse of the
                    // success order.
                    callback.onAfterRequest();
                    callback.onResponseError(volleyError);
                }
            }, request.getResponseType());
        } catch (Exception exception) {
            // An exception while building or sending is printed here, and the callback receives
            // nothing further from this path.
            exception.printStackTrace();
        }
    }

    /**
     * Confirm success: unwraps the payload, passes it to onConfirmed, then calls onAfterRequest.
     */
    public static final class ConfirmSuccessCallback extends JsonResponseHandler {
        final PosPaymentLimitRequester helper;
        final PosPaymentLimitRequester.PosPaymentLimitCallback callback;

        public ConfirmSuccessCallback(PosPaymentLimitRequester helper, PosPaymentLimitRequester.PosPaymentLimitCallback callback) {
            super();
            this.helper = helper;
            this.callback = callback;
        }

        @Override
        public final void handleResponse(Object object) {
            CompositionResponse response = (CompositionResponse) object;
            this.callback.onConfirmed((ConfirmPosPaymentLimitResponse) response.getResponse());
            this.callback.onAfterRequest();
        }
    }

    /**
     * Confirm failure: calls onAfterRequest, then passes the Volley error to onResponseError.
     */
    public static final class ConfirmErrorCallback implements RequestErrorListener {
        final PosPaymentLimitRequester helper;
        final PosPaymentLimitRequester.PosPaymentLimitCallback callback;

        public ConfirmErrorCallback(PosPaymentLimitRequester helper, PosPaymentLimitRequester.PosPaymentLimitCallback callback) {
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
     * Execute success: the payload is read but discarded, and only onCompleted is signalled before
     * onAfterRequest.
     */
    public static final class ExecuteSuccessCallback extends JsonResponseHandler {
        final PosPaymentLimitRequester helper;
        final PosPaymentLimitRequester.PosPaymentLimitCallback callback;

        public ExecuteSuccessCallback(PosPaymentLimitRequester helper, PosPaymentLimitRequester.PosPaymentLimitCallback callback) {
            super();
            this.helper = helper;
            this.callback = callback;
        }

        @Override
        public final void handleResponse(Object object) {
            CompositionResponse response = (CompositionResponse) object;
            response.getResponse();
            this.callback.onCompleted();
            this.callback.onAfterRequest();
        }
    }

    /**
     * Execute failure, handled the same way as a confirm failure.
     */
    public static final class ExecuteErrorCallback implements RequestErrorListener {
        final PosPaymentLimitRequester helper;
        final PosPaymentLimitRequester.PosPaymentLimitCallback callback;

        public ExecuteErrorCallback(PosPaymentLimitRequester helper, PosPaymentLimitRequester.PosPaymentLimitCallback callback) {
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
