/*
 * Opens a hybrid account by posting to the hybrid login path. The request holds the loan amount,
 * firm name, keyword and hybrid id, along with the session header and a phone number parsed from
 * the session's encryptedCustomerNo. On success the returned token is saved in the shared app
 * session, where the token-bearing requests of the other interactors in this package read it.
 * Network errors go to onAfterRequest and then onResponseError.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.request.hybrid.HibritCreateAccountRequest;
import com.dorvevel.networking.model.response.hybrid.HibritCreateAccountResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;
import unnamed.ApiService;

public class HybridCreateAccountInteractor {

    public void createAccount(final HybridInteractorCallback callback, final Double loanAmount, final String firmName, final String keyword, final int hybridId) {
        HibritCreateAccountRequest request = new HibritCreateAccountRequest();
        request.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        request.setLoanAmount(loanAmount);
        request.setFirmName(firmName);
        request.setKeyword(keyword);
        request.setHybridId(hybridId);

        String phoneNumber = INGApplication.getInstance().appSession.encryptedCustomerNo;
        // Strip spaces, parentheses and the leading 90 country code from a formatted number
        if (phoneNumber != null && phoneNumber.contains("(") && phoneNumber.contains(" ")) {
            // Example: "90 (555) 000 11 22" becomes "90(555)0001122", then "(555)0001122", then
            // "5550001122". A value that lacks either "(" or a space is left unchanged.
            phoneNumber = phoneNumber.replaceAll(" ", "")
                    .replaceFirst("90", "")
                    .replaceAll("\\(", "")
                    .replace(")", "");
        }
        if (phoneNumber != null) {
            try {
                PhoneNumber aPhoneNumber = new PhoneNumber();
                // The first three characters become the area code and the next seven become the
                // number, so "5550001122" gives area "555" and number "0001122". A value shorter
                // than ten characters throws here, and the request is then sent without a phone
                // number.
                aPhoneNumber.setAreaCode(phoneNumber.substring(0, 3));
                aPhoneNumber.setCountryCode("90");
                aPhoneNumber.setNumber(phoneNumber.substring(3, 10));
                aPhoneNumber.setPhoneType("MobilePhone");
                request.setPhoneNumber(aPhoneNumber);
            } catch (Exception exception) {
                exception.getMessage();
            }
        }

        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public void handleResponse(Object object) {
                    HibritResponse response = (HibritResponse) object;
                    // The cast expects the inner response to be a HibritCreateAccountResponse. The
                    // new token is stored before the callback runs, so the callback already sees
                    // it in the session.
                    INGApplication.getInstance().appSession.token = ((HibritCreateAccountResponse) response.getResponse()).getmToken();
                    // The enclosing class of this anonymous handler is the interactor, so the tag
                    // is its fully qualified name. The fallback is used only when no enclosing
                    // class is found.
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
            apiService.client.postJson(apiService.baseUrl + "/login/hybrid", apiService.hybridToJsonObject(request),
                    apiService.hybridHeaderToMap(request.getHeader()), responseHandler, errorCallback,
                    request.getResponseType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
