/*
 * Sends the hybrid product approval update to the server. It fills a request from the session's
 * hybrid header and token plus the caller's verification method, arrival time, courier address,
 * courier vendor id and keyword, then posts it as JSON to /product/hybrid/approve/update. The
 * caller's HybridInteractorCallback hears onBeforeRequest before the post. On success it gets
 * onInteractorResponse with a HibritResponse; on failure it gets onAfterRequest and then
 * onResponseError.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.hybrid.ArrivalTime;
import com.dorvevel.networking.model.common.hybrid.CourierAddress;
import com.dorvevel.networking.model.request.hybrid.HibritPostProductApproveUpdateRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridPostProductApproveUpdateInteractor {
    public void postProductApproveUpdate(final HybridInteractorCallback callback, String verificationMethod, ArrivalTime arrivalTime, CourierAddress courierAddress, double courierVendorId, String keyword) {
        HibritPostProductApproveUpdateRequest request = new HibritPostProductApproveUpdateRequest();
        request.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        request.setKeyword(keyword);
        request.setToken(INGApplication.getInstance().appSession.token);
        request.setVerificationMethod(verificationMethod);
        request.setArrivalTime(arrivalTime);
        request.setCourierAddress(courierAddress);
        request.setCourierVendorId(courierVendorId);
        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.postJson(apiService.baseUrl + "/product/hybrid/approve/update", apiService.hybridToJsonObject(request), apiService.hybridHeaderToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public void handleResponse(Object response) {
                    // getClass() here is the anonymous handler, so its enclosing class gives this
                    // interactor's fully qualified name as TAG, e.g.
                    // com.dorvevel.ingmobil.presenter.hybrid.HybridPostProductApproveUpdateInteractor.
                    Class enclosingClass = getClass().getEnclosingClass();
                    String TAG = (enclosingClass != null) ? enclosingClass.getName() : getClass().getName();
                    callback.onInteractorResponse(TAG, (HibritResponse) response);
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, request.getResponseType());
        } catch (Exception e) {
            // An exception thrown by onBeforeRequest, by serialization or by the post call is only
            // printed, and the callback is not told.
            e.printStackTrace();
        }
    }
}
