/*
 * Fetches customer contact details for a keyword and a product list. It posts them, with the
 * session's hybrid header and token, to the customer hybrid contact path. Success goes to
 * onInteractorResponse, tagged with this class's name. Network errors and exceptions thrown while
 * building or posting both end with onAfterRequest and then onResponseError.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.hybrid.ProductDetail;
import com.dorvevel.networking.model.request.hybrid.HibritGetCustomerContactRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.util.List;

import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;
import unnamed.ApiService;

public class HybridGetCustomerContactInteractor {

    public void getCustomerContact(final HybridInteractorCallback callback, final String keyword, final List<ProductDetail> prodData) {

        HibritGetCustomerContactRequest request = new HibritGetCustomerContactRequest();
        request.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        // The token is whatever the app session holds at call time; the account creation
        // interactor sets it on success.
        request.setToken(INGApplication.getInstance().appSession.token);
        request.setKeyword(keyword);
        request.setProductDetails(prodData);

        try {
            // This call comes before serialization, so the catch below can pair it with
            // onAfterRequest even when the request is never sent.
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public void handleResponse(Object object) {
                    HibritResponse response = (HibritResponse) object;
                    Class<?> enclosingClass = getClass().getEnclosingClass();
                    String loggingTag = enclosingClass != null ? enclosingClass.getName() : getClass().getName();
                    // The tag is this interactor's fully qualified class name, taken from the
                    // anonymous handler's enclosing class.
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
            // If building or posting throws, a stack trace is printed and the callback is told
            // through the error path.
            apiService.client.postJson(apiService.baseUrl + "/customer/hybrid/contact", apiService.hybridToJsonObject(request),
                    apiService.hybridHeaderToMap(request.getHeader()), responseHandler, errorCallback,
                    request.getResponseType());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onAfterRequest();
            // A local exception is wrapped in a VolleyError, so the callback handles it the same
            // way as a network failure.
            callback.onResponseError(new VolleyError(e));
        }
    }

}
