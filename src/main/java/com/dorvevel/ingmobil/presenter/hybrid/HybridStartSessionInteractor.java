/*
 * Starts a hybrid session by posting an activation request, built from UserSession.getFixedKey()
 * and the current hybrid header, to /session/start. On success it stores the returned base session
 * token in the shared session, both as deviceSecret and inside hybridHeader, before telling the
 * callback. Requests that other hybrid interactors build afterwards read that same hybridHeader.
 * Unlike the update interactors, no session token is set on this request.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritStartActivationRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;
import com.dorvevel.networking.model.response.hybrid.HibritStartActivationResponse;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;
import unnamed.UserSession;

public class HybridStartSessionInteractor {
    public void startSession(final HybridInteractorCallback callback) {

        HibritStartActivationRequest request = new HibritStartActivationRequest(UserSession.getFixedKey());
        request.setHeader(INGApplication.getInstance().appSession.hybridHeader);

        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.postJson(apiService.baseUrl + "/session/start", apiService.hybridToJsonObject(request), apiService.hybridHeaderToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public void handleResponse(Object response) {
                    HibritResponse hibritResponse = (HibritResponse)response;
                    UserSession appSession = INGApplication.getInstance().appSession;
                    // The chained assignment writes the base session token to
                    // appSession.deviceSecret and to the local variable in one step; the cast
                    // requires the response payload to be a HibritStartActivationResponse.
                    String baseSessionToken = appSession.deviceSecret = ((HibritStartActivationResponse) hibritResponse.getResponse()).getBaseSessionToken();
                    appSession.hybridHeader.setmBaseSessionToken(baseSessionToken);
                    Class enclosingClass = getClass().getEnclosingClass();
                    String TAG = (enclosingClass != null) ? enclosingClass.getName() : getClass().getName();
                    // The callback is notified only after the session is updated, so it sees the
                    // new header.
                    callback.onInteractorResponse(TAG, hibritResponse);
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, request.getResponseType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
