/*
 * Reads and updates hybrid credit card information through two independent calls that follow one
 * pattern. Each call stamps its request with the session's hybrid header and token, calls
 * onBeforeRequest, and posts the request, one to the card info path and one to its update path.
 * Both report success through onInteractorResponse, tagged with this class's name, and report
 * network errors through onAfterRequest followed by onResponseError. The token is the value the
 * account creation interactor stores in the app session.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.hybrid.ProductDetail;
import com.dorvevel.networking.model.request.hybrid.HybridGetCreditCardInfoRequest;
import com.dorvevel.networking.model.request.hybrid.HybridSetCreditCardInfoRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.util.List;

import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;
import unnamed.ApiService;

public class HybridCreditCardInteractor {

    /**
     * Builds a new info request from the caller's keyword and product list.
     */
    public void getHybridCardInfoRequest(final HybridInteractorCallback callback, final String keyword, final List<ProductDetail> products) {

        HybridGetCreditCardInfoRequest request = new HybridGetCreditCardInfoRequest();
        request.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        request.setToken(INGApplication.getInstance().appSession.token);
        request.setKeyword(keyword);
        request.setProductDetails(products);

        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public void handleResponse(Object object) {
                    HibritResponse response = (HibritResponse) object;
                    // Both calls resolve the tag to this interactor's fully qualified name, so the
                    // callback cannot tell the info reply from the update reply by tag alone.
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
            apiService.client.postJson(apiService.baseUrl + "/creditcard/hybrid", apiService.hybridToJsonObject(request),
                    apiService.hybridHeaderToMap(request.getHeader()), responseHandler, errorCallback,
                    request.getResponseType());
        } catch (Exception e) {
            // An exception here is printed only; the callback is not told.
            e.printStackTrace();
        }
    }

    /**
     * Unlike the info call, this call takes a request built by the caller. It only overwrites that
     * request's header and token with the session's current values, so any header or token the
     * caller set is replaced.
     */
    public void postHybridCardUpdateRequest(final HybridInteractorCallback callback, final HybridSetCreditCardInfoRequest request) {

        request.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        request.setToken(INGApplication.getInstance().appSession.token);

        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public void handleResponse(Object object) {
                    HibritResponse response = (HibritResponse) object;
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
            apiService.client.postJson(apiService.baseUrl + "/creditcard/hybrid/update", apiService.hybridToJsonObject(request),
                    apiService.hybridHeaderToMap(request.getHeader()), responseHandler, errorCallback,
                    request.getResponseType());
        } catch (Exception e) {
            // As in the info call, a thrown exception is printed and is not passed on.
            e.printStackTrace();
        }
    }

}
