/*
 * Repository for the user's OTP type and push notification settings, where each method calls the
 * callback's onBeforeRequest before starting its request. The OTP type calls go through
 * NetworkManager's activation service and enqueue. The push setting calls post JSON through the
 * application's ApiService client, with separate response and error handler objects. The
 * constructor captures the ApiService and request header once, so the push calls use the header as
 * it was at construction. updateOtpType instead reads the session header afresh on every call.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.ActivationService;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.PushSettingsModel;
import com.dorvevel.networking.model.request.RequestHeader;
import com.dorvevel.networking.model.request.activation.UpdateUserOtpTypeRequest;
import com.dorvevel.networking.model.request.push_notification.GetPushNotificationSettingsListRequest;
import com.dorvevel.networking.model.request.push_notification.UpdatePushNotificationSettingsRequest;
import com.dorvevel.networking.model.sas.OTPTypeEnum;

import java.util.List;

public final class OtpTypeRepository {

    public final void updateOtpType(OTPTypeEnum type, RequestListener callback) {
        UpdateUserOtpTypeRequest request = new UpdateUserOtpTypeRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setOtpType(type);
        // Called only after the request is built, so a failure while building it never starts the
        // waiting state.
        callback.onBeforeRequest();
        NetworkManager serviceLocator = NetworkManager.getInstance();
        ActivationService activationService = serviceLocator.activationService;
        activationService.updateUserOtpType(request).enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object o) {
                // the response carries nothing to process
            }  
        });
    }

    public ApiService userSession;
    public RequestHeader requestHeader;

    public OtpTypeRepository() {
        INGApplication ingApplication = INGApplication.getInstance();
        userSession = ingApplication.apiClient;
        RequestHeader reqHeader = ingApplication.appSession.requestHeader;
        requestHeader = reqHeader;
    }

    /** The user's push notification settings; PushSettingsResponseHandler hands their list on. */
    public final void getPushSettings(PushSettingsCallback callback) {
        GetPushNotificationSettingsListRequest request = new GetPushNotificationSettingsListRequest();
        request.setHeader(requestHeader);
        try {
            callback.onBeforeRequest();
            // The URL is baseUrl plus a fixed path. Both handlers get this repository and the
            // callback, so they can report the result to the listener.
            userSession.client.postJson(userSession.baseUrl + "/push/settings", userSession.toJsonObject(request), userSession.headerToMap(request.getHeader()), new PushSettingsResponseHandler(this, callback), new PushSettingsErrorHandler(this, callback), request.getResponseType());
        } catch (Exception e) {
            // If anything before or during the post throws synchronously, the exception is
            // swallowed and only onAfterRequest is called. No error callback reaches the listener,
            // but the waiting state still ends.
            callback.onAfterRequest();
        }
    }

    /** Sends the whole settings list with the one changed setting in it. */
    public final void updatePushSettings(List<PushSettingsModel> settings, PushSettingFinishedCallback callback) {
        UpdatePushNotificationSettingsRequest request = new UpdatePushNotificationSettingsRequest();
        request.setHeader(requestHeader);
        // The caller's list is sent as given, so it must already hold every setting, not just the
        // changed one.
        request.setPushSettingsList(settings);
        try {
            callback.onBeforeRequest();
            userSession.client.postJson(userSession.baseUrl + "/push/settings/update", userSession.toJsonObject(request), userSession.headerToMap(request.getHeader()), new PushSettingsUpdateResponseHandler(this, callback), new PushSettingsUpdateErrorHandler(this, callback), request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }

    /** Whether the user confirms with the soft OTP; UserOtpTypeResponseCallback hands the flag on. */
    public final void getOtpType(OtpTypeCallback callback) {
        callback.onBeforeRequest();
        // The same callback is passed twice to UserOtpTypeResponseCallback. There is no try/catch
        // here, so a synchronous failure would leave onAfterRequest uncalled.
        NetworkManager.getInstance().activationService.getUserOtpType().enqueue(new UserOtpTypeResponseCallback(this, callback, callback));
    }
}
