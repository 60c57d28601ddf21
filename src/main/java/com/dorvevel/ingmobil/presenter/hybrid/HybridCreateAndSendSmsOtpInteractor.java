/*
 * Asks the server to create and send an SMS one-time password. It posts a request that holds only
 * the session's hybrid header to the SMS OTP send path. Success goes to onInteractorResponse,
 * tagged with the interactor's class name. A network error goes to onAfterRequest and then
 * onResponseError.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritCreateAndSendSmsOtpRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;
import unnamed.ApiService;

public class HybridCreateAndSendSmsOtpInteractor {

	public void createAndSendSmsOtp(final HybridInteractorCallback callback) {

		HibritCreateAndSendSmsOtpRequest request = new HibritCreateAndSendSmsOtpRequest();
		request.setHeader(INGApplication.getInstance().appSession.hybridHeader);

		try {
			// onBeforeRequest runs before serialization, so it fires even when building the
			// request then throws.
			callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public void handleResponse(Object object) {
                    HibritResponse response = (HibritResponse) object;
                    // getEnclosingClass of this anonymous handler returns the interactor class, so
                    // the tag is that class's full name.
                    Class<?> enclosingClass = getClass().getEnclosingClass();
                    String loggingTag = enclosingClass != null ? enclosingClass.getName() : getClass().getName();
                    callback.onInteractorResponse(loggingTag, response);
                }
            };
            RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            };
            apiService.client.postJson(apiService.baseUrl + "/smsotp/send", apiService.hybridToJsonObject(request),
                    apiService.hybridHeaderToMap(request.getHeader()), responseHandler, errorCallback,
                    request.getResponseType());
		} catch (Exception e) {
			// An exception thrown while building or posting is only printed; the callback is not
			// told.
			e.printStackTrace();
		}
	}

}
