/*
 * Posts customer information together with a keyword and a list of product details to
 * /customer/hybrid/update, using the session's hybrid header and token. Success delivers the
 * response to the callback's onInteractorResponse, tagged with this class's name. A Volley error
 * calls onAfterRequest and then onResponseError.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.hybrid.CustomerInformation;
import com.dorvevel.networking.model.common.hybrid.ProductDetail;
import com.dorvevel.networking.model.request.hybrid.HibritSetCustomerInfoRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.util.List;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridSetCustomerInfoInteractor {
    public void setCustomerInfo(final HybridInteractorCallback callback, CustomerInformation customerInformation, String keyword, List<ProductDetail> productDetails) {
        HibritSetCustomerInfoRequest request = new HibritSetCustomerInfoRequest();
        request.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        request.setToken(INGApplication.getInstance().appSession.token);
        request.setCustomer(customerInformation);
        request.setKeyword(keyword);
        request.setProductDetails(productDetails);
        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.postJson(apiService.baseUrl + "/customer/hybrid/update", apiService.hybridToJsonObject(request), apiService.hybridHeaderToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public void handleResponse(Object response) {
                    // The tag is computed inside the handler because getClass() there is the
                    // anonymous class, and its enclosing class names this interactor.
                    Class enclosingClass = getClass().getEnclosingClass();
                    String TAG = (enclosingClass != null) ? enclosingClass.getName() : getClass().getName();
                    callback.onInteractorResponse(TAG, (HibritResponse) response);
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Only this error path calls onAfterRequest; the success handler passes the
                    // response on without it.
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, request.getResponseType());
        } catch (Exception e) {
            // Failures thrown synchronously, after onBeforeRequest has run, are printed and not
            // reported to the callback.
            e.printStackTrace();
        }
    }
}
