/*
 * Asks the server whether hybrid mobile credit is available. It builds a request that carries only
 * the session's hybrid header, calls onBeforeRequest, and then sends the request with getJson to
 * the credit check path. The anonymous handlers report the reply to the same callback.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.CheckHybridMobileCreditRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;
import unnamed.ApiService;

public class CheckHybridMobileCreditInteractor {

	public void getCheckHybridMobileCreditInteractor(final HybridInteractorCallback callback) {
		CheckHybridMobileCreditRequest request = new CheckHybridMobileCreditRequest();
		// The header is read from the shared app session at call time, so it reflects whatever
		// session state is stored at that moment.
		request.setHeader(INGApplication.getInstance().appSession.hybridHeader);

		try {
			callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public void handleResponse(Object object) {
                    HibritResponse response = (HibritResponse) object;
                    // The tag is an empty string here, while the other interactors in this package
                    // pass their enclosing class name. In this method onAfterRequest is called
                    // only from the error listener.
                    callback.onInteractorResponse("", response);
                }
            };
            RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            };
            apiService.client.getJson(apiService.baseUrl + "/loan/hybrid/credit/check", apiService.hybridToJsonObject(request),
                    apiService.hybridHeaderToMap(request.getHeader()), responseHandler, errorCallback,
                    request.getResponseType());
		} catch (Exception e) {
			// An exception thrown while building or sending is printed and is not passed to the
			// callback.
			e.printStackTrace();
		}
	}

}
