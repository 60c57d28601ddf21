package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.transaction_limits.GetUserLimitsRequest;
import com.dorvevel.networking.model.request.transaction_limits.UpdateUserLimitsRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.transaction_limits.GetUserLimitsResponse;
import com.dorvevel.networking.model.response.transaction_limits.UpdateUserLimitsResponse;

/**
 * The user limits service (written from its callers, the limit presenters): the limits from
 * /limit and their update on /limit/update, through the app's Volley sender, each reported to the
 * callback between onBeforeRequest and onAfterRequest.
 */
public final class LimitRepository {

    public final void getUserLimits(GetUserLimitsRequest request, final UserLimitsCallback callback) {
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        try {
            INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
                @Override
                public void handleResponse(Object result) {
                    callback.onAfterRequest();
                    callback.onUserLimits((GetUserLimitsResponse) ((CompositionResponse) result).getResponse());
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            });
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }

    public final void updateUserLimits(UpdateUserLimitsRequest request, final UserLimitsCallback callback) {
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        try {
            ApiService apiClient = INGApplication.getInstance().apiClient;
            apiClient.client.postJson(apiClient.baseUrl + "/limit/update", apiClient.toJsonObject(request),
                    apiClient.headerToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public void handleResponse(Object result) {
                    callback.onAfterRequest();
                    callback.onUserLimitsUpdated((UpdateUserLimitsResponse) ((CompositionResponse) result).getResponse());
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }
}
