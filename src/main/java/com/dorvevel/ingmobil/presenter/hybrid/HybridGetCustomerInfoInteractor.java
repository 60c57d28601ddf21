/*
 * Fetches hybrid customer information for a keyword and a product list. It posts them, with the
 * session's hybrid header and token, to the customer hybrid path and passes the reply on. Success
 * goes to onInteractorResponse, tagged with this class's name. A network error goes to
 * onAfterRequest and then onResponseError.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.hybrid.ProductDetail;
import com.dorvevel.networking.model.request.hybrid.HibritGetCustomerInfoRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.util.List;

import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;
import unnamed.ApiService;

public class HybridGetCustomerInfoInteractor {

    public void getCustomerInfo(final HybridInteractorCallback callback, final String keyword, final List<ProductDetail> productDetails) {

        HibritGetCustomerInfoRequest request = new HibritGetCustomerInfoRequest();
        request.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        // The token is read from the app session at call time; the account creation interactor
        // stores it there on a successful reply.
        request.setToken(INGApplication.getInstance().appSession.token);
        request.setKeyword(keyword);
        request.setProductDetails(productDetails);

        try {
            // onBeforeRequest runs before serialization, so it is called even if building the
            // request then throws.
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public void handleResponse(Object object) {
                    HibritResponse response = (HibritResponse) object;
                    // The tag is this interactor's fully qualified name, because the anonymous
                    // handler's enclosing class is this class.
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
            apiService.client.postJson(apiService.baseUrl + "/customer/hybrid", apiService.hybridToJsonObject(request),
                    apiService.hybridHeaderToMap(request.getHeader()), responseHandler, errorCallback,
                    request.getResponseType());
        } catch (Exception e) {
            // Unlike the branch, city, contact and education interactors, this catch only prints
            // the exception; the callback is not told.
            e.printStackTrace();
        }
    }

}
