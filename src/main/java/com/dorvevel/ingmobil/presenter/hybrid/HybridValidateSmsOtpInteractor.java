/*
 * Validates an SMS one-time password by posting it to /smsotp/validate with the current hybrid
 * header. No session token is set on this request, unlike the hybrid update interactors. The
 * callback gets onBeforeRequest, then either onInteractorResponse with the HibritResponse tagged
 * by this class's name, or onAfterRequest and onResponseError.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritValidateSmsOtpRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridValidateSmsOtpInteractor {
    public void validateSmsOtp(final HybridInteractorCallback callback, String mOtp) {
        HibritValidateSmsOtpRequest request = new HibritValidateSmsOtpRequest();
        request.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        // The code is sent as given; this method does not check its format or length.
        request.setmOtp(mOtp);
        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.postJson(apiService.baseUrl + "/smsotp/validate", apiService.hybridToJsonObject(request), apiService.hybridHeaderToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public void handleResponse(Object response) {
                    Class enclosingClass = getClass().getEnclosingClass();
                    String TAG = (enclosingClass != null) ? enclosingClass.getName() : getClass().getName();
                    callback.onInteractorResponse(TAG, (HibritResponse) response);
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Error order is onAfterRequest first, then onResponseError with the
                    // VolleyError.
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, request.getResponseType());
        } catch (Exception e) {
            // Exceptions thrown while preparing or sending are printed only.
            e.printStackTrace();
        }
    }
}
