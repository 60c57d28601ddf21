/*
 * Loads the city list by sending the session's hybrid header with getJson to the cities path.
 * onBeforeRequest runs first. Success goes to onInteractorResponse, tagged with this class's name.
 * Network errors and local exceptions both end in onAfterRequest followed by onResponseError.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritGetCitiesRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;
import unnamed.ApiService;

public class HybridGetCitiesInteractor {

	public void getCities(final HybridInteractorCallback callback) {
		// The request carries nothing except the session header.
		HibritGetCitiesRequest request = new HibritGetCitiesRequest();
		request.setHeader(INGApplication.getInstance().appSession.hybridHeader);

		try {
			callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public void handleResponse(Object object) {
                    HibritResponse response = (HibritResponse) object;
                    // The anonymous handler's enclosing class is this interactor, so the tag is
                    // its fully qualified name.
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
            // A serialization or send exception is printed, and the request is ended and reported to
            // the callback as an error.
            apiService.client.getJson(apiService.baseUrl + "/cities", apiService.hybridToJsonObject(request),
                    apiService.hybridHeaderToMap(request.getHeader()), responseHandler, errorCallback,
                    request.getResponseType());
		} catch (Exception e) {
			e.printStackTrace();
			callback.onAfterRequest();
			// Wrapping the exception in a VolleyError gives local failures the same type that the
			// error listener passes on.
			callback.onResponseError(new VolleyError(e));
		}
	}

}
