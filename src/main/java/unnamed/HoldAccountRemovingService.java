/*
 * Sends the hold-removal confirm and execute requests as JSON POSTs through the application's API
 * client and reports their progress to a listener. Both methods stamp the session header onto the
 * request, call onBeforeRequest, and build a success handler and an error handler that each call
 * onAfterRequest first. They then post to a fixed path under the account-opening endpoint. If
 * building or posting throws, onAfterRequest still runs so the caller's waiting state ends, and
 * the stack trace is printed.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.account.accountactivate.ConfirmHoldAccountRemovingRequest;
import com.dorvevel.networking.model.request.account.accountactivate.ExecuteHoldAccountRemovingRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.ConfirmHoldAccountRemovingResponse;
import com.dorvevel.networking.model.response.account.ExecuteHoldAccountRemovingResponse;

/**
 * HoldAccountRemoving Service
 */

public final class HoldAccountRemovingService {

    public final void confirm(final ConfirmHoldAccountRemovingRequest request, final ConfirmHoldListener listener) {
        // Set before the try block from the current session on every call; the same header is used
        // again below for the HTTP headers map.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            listener.onBeforeRequest();

            final JsonResponseHandler<CompositionResponse<ConfirmHoldAccountRemovingResponse>> responseListener = new JsonResponseHandler<CompositionResponse<ConfirmHoldAccountRemovingResponse>>() {
                @Override
                public void handleResponse(CompositionResponse<ConfirmHoldAccountRemovingResponse> response) {
                    listener.onAfterRequest();
                    final ConfirmHoldAccountRemovingResponse confirmHoldAccountResponse = response.getResponse();
                    // Confirm reports the response's transaction id as the count, cast to int.
                    listener.onCount((int) confirmHoldAccountResponse.getTransactionId());
                }
            };

            final RequestErrorListener errorListener = new RequestErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    listener.onAfterRequest();
                    listener.onResponseError(error);
                }
            };

            final ApiService apiService = INGApplication.getInstance().apiClient;
            // The two string pieces join into one path below the API base URL; execute uses the
            // same prefix with its own last segment.
            final String url = apiService.baseUrl + "/account/open/" + "holdaccountremoving/confirm";
            apiService.client.postJson(
                    url,
                    apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()),
                    responseListener,
                    errorListener,
                    request.getResponseType());
        } catch (final Exception e) {
            // Balances the onBeforeRequest above when setup or posting throws, so the listener is
            // not left waiting; onResponseError is not called in this case.
            listener.onAfterRequest();
            e.printStackTrace();
        }
    }


    public final void execute(final ExecuteHoldAccountRemovingRequest request, final ExecuteHoldListener listener) {
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);

        try {
            listener.onBeforeRequest();

            final JsonResponseHandler<CompositionResponse<ExecuteHoldAccountRemovingResponse>> responseListener = new JsonResponseHandler<CompositionResponse<ExecuteHoldAccountRemovingResponse>>() {
                @Override
                public void handleResponse(CompositionResponse<ExecuteHoldAccountRemovingResponse> response) {
                    listener.onAfterRequest();
                    final ExecuteHoldAccountRemovingResponse executeHoldAccountResponse = response.getResponse();
                    executeHoldAccountResponse.getTransactionId();
                    // onExecuted carries no data, so the caller learns only that execution
                    // succeeded.
                    listener.onExecuted();
                }
            };

            final RequestErrorListener errorListener = new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.onAfterRequest();
                    listener.onResponseError(error);
                }
            };

            final ApiService apiService = INGApplication.getInstance().apiClient;
            final String url = apiService.baseUrl + "/account/open/" + "holdaccountremoving/execute";
            apiService.client.postJson(
                    url,
                    apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()),
                    responseListener,
                    errorListener,
                    request.getResponseType());
        } catch (final Exception e) {
            // As in confirm, ends the waiting state and prints the trace without reaching
            // onResponseError.
            listener.onAfterRequest();
            e.printStackTrace();
        }
    }
}
