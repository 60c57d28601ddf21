/*
 * Sends the SMS OTP requests behind SmsOtpPresenter. Each method stamps its request with the
 * session's request header and calls onBeforeRequest before sending. sendSmsOtp and validateSmsOtp
 * queue through NetworkManager's activation service and override only onSuccess of the
 * ResponseCallback given the callback. The other four post JSON through the application's
 * ApiService client to a fixed path under its baseUrl. Those four call onAfterRequest themselves
 * on success, on a Volley error and on a caught exception, and the order differs between methods,
 * as noted at each handler.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.ccs.TransactionLimitModel;
import com.dorvevel.networking.model.request.activation.ConfirmSmsOtpRequest;
import com.dorvevel.networking.model.request.activation.SendSmsOtpRequest;
import com.dorvevel.networking.model.request.activation.SendTransactionSmsOtpRequest;
import com.dorvevel.networking.model.request.common.ConfirmTransactionAuthenticationSmsOtpRequest;
import com.dorvevel.networking.model.request.common.SendTransactionAuthenticationSmsOtpRequest;
import com.dorvevel.networking.model.request.transaction_limits.UpdateUserLimitsBySmsRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.ConfirmSmsOtpResponse;

import java.util.List;

public class SmsOtpService {
    public final void sendSmsOtp(int i, int i2, final ActionCallback callback) {
        // The request is built as (0, i, i2): the fixed 0 comes first, then both parameters in
        // order.
        SendSmsOtpRequest request = new SendSmsOtpRequest(0, i, i2);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        NetworkManager.getInstance().activationService.sendSmsOtp(request)
                .enqueue(new ResponseCallback(callback) {
                    @Override
                    public void onSuccess(Object response) {
                        // Success carries no data, and onAfterRequest and errors reach the
                        // callback only through the ResponseCallback it was given.
                        callback.onSuccess();
                    }
                });
    }

    public final void validateSmsOtp(String smsOtp, boolean isRequest, final SmsValidateCallback callback) {
        ConfirmSmsOtpRequest request = new ConfirmSmsOtpRequest();
        request.setSmsOtp(smsOtp);
        // isRequest is sent as the request's setHasHceSupport value.
        request.setHasHceSupport(isRequest);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        NetworkManager.getInstance().activationService.validateSmsOtp(request).enqueue(new ResponseCallback(callback) {
            @Override
            public void onSuccess(Object result) {
                CompositionResponse response = (CompositionResponse) result;
                // onSuccess runs before storeXid, so the caller's success code runs while the xid
                // is still unstored, and an exception it throws skips the store. A payload other
                // than ConfirmSmsOtpResponse fails the cast only after the callback has run.
                callback.onSuccess(response);
                ConfigKey.Companion.storeXid(((ConfirmSmsOtpResponse) response.getResponse()).getXid());
            }
        });
    }

    public final void sendTransactionSmsOtp(int i, int i2, final ActionCallback callback) {
        SendTransactionSmsOtpRequest request = new SendTransactionSmsOtpRequest(0, i, i2);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        // onBeforeRequest runs before the try here, so an exception from it propagates uncaught;
        // the two transaction-auth methods call it inside their try.
        callback.onBeforeRequest();
        try {
            ApiService apiClient = INGApplication.getInstance().apiClient;
            // toJsonObject and headerToMap run synchronously, so a failure there lands in the
            // catch below instead of the error listener.
            apiClient.client.postJson(apiClient.baseUrl + "/limit/otp/sms", apiClient.toJsonObject(request),
                    apiClient.headerToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public void handleResponse(Object result) {
                    // Success calls onSuccess before onAfterRequest, the reverse of the validate
                    // and confirm handlers, so the caller's success action runs before its
                    // end-of-request action.
                    callback.onSuccess();
                    callback.onAfterRequest();
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley errors also report before onAfterRequest, while the catch below
                    // reverses that order.
                    callback.onResponseError(error);
                    callback.onAfterRequest();
                }
            }, request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
            callback.onResponseError(e);
        }
    }

    public final void sendTransactionAuthSmsOtp(int i, int i2, int i3, final ActionCallback callback) {
        // The constructor receives (i2, i, i3), so the first two parameters swap positions
        // relative to the method signature.
        SendTransactionAuthenticationSmsOtpRequest request = new SendTransactionAuthenticationSmsOtpRequest(i2, i, i3);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            apiClient.client.postJson(apiClient.baseUrl + "/txn/otp/sms", apiClient.toJsonObject(request),
                    apiClient.headerToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public void handleResponse(Object result) {
                    // Success reports before onAfterRequest, while the error listener below calls
                    // onAfterRequest first.
                    callback.onSuccess();
                    callback.onAfterRequest();
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, request.getResponseType());
        } catch (Exception e) {
            // A synchronous failure here ends the request and reports the error.
            callback.onAfterRequest();
            // Wrapping e in a VolleyError lets a caller that casts non-INGError values to
            // VolleyError, as handleSmsError does, accept it.
            callback.onResponseError(new VolleyError(e));
        }
    }

    public final void validateLimitSmsOtp(String smsOtp, List<TransactionLimitModel> limits, final ActionCallback callback) {
        UpdateUserLimitsBySmsRequest request = new UpdateUserLimitsBySmsRequest();
        request.setSmsOtp(smsOtp);
        request.setLimitList(limits);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        try {
            ApiService apiClient = INGApplication.getInstance().apiClient;
            apiClient.client.postJson(apiClient.baseUrl + "/limit/validate/otp/sms", apiClient.toJsonObject(request),
                    apiClient.headerToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public void handleResponse(Object result) {
                    // onAfterRequest comes before the outcome call on success, Volley error and
                    // caught exception alike, so the caller's end-of-request action always runs
                    // first.
                    callback.onAfterRequest();
                    callback.onSuccess();
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
            callback.onResponseError(e);
        }
    }

    public final void confirmTransactionAuthSmsOtp(String smsOtp, long transactionId, final ActionCallback callback) {
        ConfirmTransactionAuthenticationSmsOtpRequest request = new ConfirmTransactionAuthenticationSmsOtpRequest();
        request.setSmsOtp(smsOtp);
        // transactionId is the transaction id this OTP confirms.
        request.setTransactionId(transactionId);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            apiClient.client.postJson(apiClient.baseUrl + "/txn/otp/sms/confirm", apiClient.toJsonObject(request),
                    apiClient.headerToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public void handleResponse(Object result) {
                    // The result must be a CompositionResponse, or the cast throws before
                    // onAfterRequest is called.
                    CompositionResponse response = (CompositionResponse)result;
                    callback.onAfterRequest();
                    response.getResponse();
                    callback.onSuccess();
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors and caught exceptions end the request before reporting, the same
                    // order as the success path of this method.
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
            callback.onResponseError(e);
        }
    }
}
