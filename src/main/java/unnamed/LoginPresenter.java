/*
 * Presenter for the login and activation screens. It sends login, pre-registration, Xid removal
 * and location requests through AuthRepository, and turns their callbacks into view calls and
 * writes on the application's appSession. A login success goes to handleLoginResponse, which
 * refills the session and then starts a second session request whose callback picks the next
 * screen. Activation runs in a fixed order: handlePreRegisterResponse decrypts the activation key
 * into encryptionKey, then removeXId and getCommunication are sent with the same callback, and
 * handlePhoneNumbers uses that key to decrypt the phone number list. Most error paths end in
 * handleError2, which maps server error codes to view calls and can track them.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.request.map.SaveLocationRequest;
import com.dorvevel.networking.model.request.notificationservice.UpdatePushActionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.CommunicationResponse;
import com.dorvevel.networking.model.response.activation.LoginBaseResponse;
import com.dorvevel.networking.model.response.activation.PreRegisterBaseResponse;
import com.dorvevel.networking.model.response.activation.PreRegisterWithTcknResponse;

import java.util.Arrays;
import java.util.List;

public class LoginPresenter extends BasePresenter {
    /**
     * Every request method reads this field at call time, not at construction.
     */
    public AuthRepository service;
    /**
     * Also read directly by LoginCallback and by the session-start callback, which drive this view
     * from outside the presenter.
     */
    PhoneNumberView view;
    /**
     * Read by the session-start callback: dashboard offers are requested after login only when
     * this is true.
     */
    final boolean fromDashboard;
    /**
     * Written by handlePreRegisterResponse from the decrypted activation key and read by
     * handlePhoneNumbers. It stays null until handlePreRegisterResponse decrypts an activation
     * key, so phone numbers can be decrypted only after a pre-registration.
     */
    private String encryptionKey;

    public LoginPresenter(PhoneNumberView view, final boolean fromDashboard) {
        super(view);
        this.view = view;
        getDataFactory();
        service = Instantiator.createInstance(AuthRepository.class);
        this.fromDashboard = fromDashboard;
    }

    /**
     * The waiting dialog is shown here before sending and again by onBeforeRequest. The info's
     * rememberMe flag ends up as the session's enabled flag.
     */
    public final void loginWithCredentials(LoginUserInfo loginUserInfo, boolean amEnabled) {
        view.showWaitingDialog();
        // The anonymous callback captures the info object itself, so rememberMe is read when the
        // response arrives, not when the request is sent.
        final LoginUserInfo finalLoginUserInfoUser = loginUserInfo;
        service.loginWithUser(loginUserInfo, amEnabled, new LoginWithUserCallback() {
            @Override
            public void onLoginSuccess(CompositionResponse<? extends LoginBaseResponse> response) {
                handleLoginResponse(response, finalLoginUserInfoUser.rememberMe);
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                // Errors are tracked under "login" with NonAdjust, the same as in LoginCallback.
                handleError2(error, "login", AdobeTracker.TrackingType.NonAdjust);
            }
        });
    }

    /**
     * Same flow as loginWithCredentials, but sent through loginWithTckn with a LoginTcknInfo;
     * success also lands in handleLoginResponse.
     */
    public final void loginWithTckn(LoginTcknInfo loginTcknInfo, boolean amEnabled) {
        view.showWaitingDialog();
        final LoginTcknInfo finalLoginUserInfoTckn = loginTcknInfo;
        service.loginWithTckn(loginTcknInfo, amEnabled, new LoginWithTcknCallback() {
            @Override
            public void onLoginSuccess(CompositionResponse<? extends LoginBaseResponse> response) {
                handleLoginResponse(response, finalLoginUserInfoTckn.rememberMe);
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                handleError2(error, "login", AdobeTracker.TrackingType.NonAdjust);
            }
        });
    }

    /**
     * Activation errors are tracked under "activation_start" with tracking type All, unlike the
     * login errors.
     */
    public final void startActivation(LoginUserInfo loginUserInfo) {
        final LoginUserInfo finalLoginUserInfoUser = loginUserInfo;
        service.preRegisterWithUser(loginUserInfo, new PreRegisterWithUserCallback() {
            @Override
            public void onPreRegisterSuccess(CompositionResponse<? extends PreRegisterBaseResponse> response) {
                // This must run before getCommunication is sent, because it sets encryptionKey,
                // which handlePhoneNumbers needs to decrypt the list that request returns.
                handlePreRegisterResponse(response, finalLoginUserInfoUser.rememberMe);
                // The same callback object listens to both follow-up requests. Their dialog and
                // error events therefore use the handlers below, and the communication result
                // arrives in onCommunicationReceived.
                service.removeXId(this);
                service.getCommunication(this);
            }

            @Override
            public void onCommunicationReceived(CompositionResponse<CommunicationResponse> response) {
                handlePhoneNumbers(response);
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                handleError2(error, "activation_start", AdobeTracker.TrackingType.All);
            }
        });
    }

    /**
     * Tckn variant of startActivation with the same order: store the pre-registration, remove the
     * Xid, then fetch the communication data.
     */
    public final void startActivationWithTckn(LoginTcknInfo loginTcknInfo) {
        final LoginTcknInfo finalLoginUserInfoTckn = loginTcknInfo;
        service.preRegisterWithTckn(loginTcknInfo, new PreRegisterWithTcknCallback() {
            @Override
            public void onPreRegisterSuccess(CompositionResponse<PreRegisterWithTcknResponse> response) {
                handlePreRegisterResponse(response, finalLoginUserInfoTckn.rememberMe);
                service.removeXId(this);
                service.getCommunication(this);
            }

            @Override
            public void onCommunicationReceived(CompositionResponse<CommunicationResponse> response) {
                handlePhoneNumbers(response);
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                handleError2(error, "activation_start", AdobeTracker.TrackingType.All);
            }
        });
    }

    /**
     * The response body must be non-null, since it is read outside the try. Inside the try, any
     * failure (decryption, bad JSON, missing body) is printed and passed to handleError2, so the
     * view gets an error call.
     */
    public final void handlePhoneNumbers(CompositionResponse<CommunicationResponse> response) {
        String phoneNumberListEncrypted = response.getResponse().getPhoneNumberList();

        try {
            // Decrypts with encryptionKey, the activation key decrypted in
            // handlePreRegisterResponse, together with the shared salt, not with the app cipher
            // key.
            String phoneNumberListDecrypted = new CryptoHelper(encryptionKey, UserSession.getCipherSalt()).decrypt(phoneNumberListEncrypted);
            // Gson reads the plain text as a JSON array of PhoneNumber; a JSON null yields a null
            // list.
            List<PhoneNumber> phoneList = new Gson().fromJson(phoneNumberListDecrypted, new TypeToken<List<PhoneNumber>>(){}.getType());
            // No numbers, whether the list is null or empty, sends the view to onDeleteNumber.
            // Otherwise the list is shown with the transaction id from the same response.
            if (phoneList == null || phoneList.size() == 0) {
                view.onDeleteNumber();
            } else {
                view.showPhoneNumbers(phoneList, response.getResponse().getTransactionId());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is wrapped in a VolleyError so handleError2 can parse it. The null key
            // means this failure is shown but not tracked.
            handleError2(new VolleyError(e), null, AdobeTracker.TrackingType.All);
        }
    }

    /**
     * Sends removeXId with a listener whose three events are empty, so neither success nor failure
     * reaches the view or handleError2.
     */
    public void refreshSession() {
        service.removeXId(new RequestListener() {
            @Override
            public void onBeforeRequest() {

            }

            @Override
            public void onAfterRequest() {

            }

            @Override
            public void onResponseError(Object error) {

            }
        });
    }

    /**
     * latitude and longitude must be non-null, since they are unboxed for the request. view must
     * also be a Context for the locality lookup.
     */
    public final void saveLocation(final Double latitude, final Double longitude) {
        getDataFactory();
        Instantiator.createInstance(LocationHelper.class);
        // The locality name found for the coordinates is sent as the request's province.
        final String cityName = LocationHelper.getLocalityName((Context)view, latitude, longitude);
        // Only errors have an effect here. They reach handleError2 with a null key, so they show
        // on the view but are not tracked; onBeforeRequest, onAfterRequest and onDone are empty.
        CompletionCallback callback = new CompletionCallback() {
            @Override
            public void onBeforeRequest() {

            }

            @Override
            public void onAfterRequest() {

            }

            @Override
            public void onDone() {
            }

            @Override
            public void onResponseError(Object error) {
                handleError2(error, null, AdobeTracker.TrackingType.All);
            }
        };
        SaveLocationRequest request = new SaveLocationRequest();
        request.setLatitude(String.valueOf(latitude.doubleValue()));
        request.setLongitude(String.valueOf(longitude.doubleValue()));
        request.setProvince(cityName);
        // The request carries the header held in the current app session.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            // The request goes straight to the app's apiClient, so the listener's onBeforeRequest
            // is invoked here by hand. The response and error handlers receive service and this
            // callback.
            callback.onBeforeRequest();
            INGApplication.getInstance().apiClient.send(request, new SaveLocationResponseHandler(service, callback), new SaveLocationErrorHandler(service, callback));
        } catch (Exception e) {
            // A failure while sending only triggers the empty onAfterRequest, so it has no visible
            // effect on the view.
            callback.onAfterRequest();
        }
    }

    /**
     * error must be an INGError or a VolleyError, which parseError converts, and the resulting
     * error code must be non-null for the String switch. The method is synchronized on the
     * presenter, so calls from different callbacks run one at a time.
     */
    final synchronized void handleError2(Object error, String key, AdobeTracker.TrackingType target) {
        INGError ingError = error instanceof INGError ? (INGError) error : parseError((VolleyError)error);
        String onError = ingError.getMessage();
        // Each code picks one view handler, and most cases follow it with onAddNumber. For
        // example, code 34900 or 34793 both lead to showOperator with the server message, then
        // onAddNumber.
        switch (ingError.getErrorCode()) {
            case "34159":
                view.showType(onError);
                view.onAddNumber();
                break;

            case "34109":
                view.showExtension(onError);
                view.onAddNumber();
                break;

            case "34323":
                view.showCode(onError);
                view.onAddNumber();
                break;

            case "34242":
                view.showStatus(onError);
                view.onAddNumber();
                break;

            case "11029":
                view.showSummary(onError);
                view.onAddNumber();
                break;

            case "34900":
            case "34793":
                view.showOperator(onError);
                view.onAddNumber();
                break;

            case "34269":
                view.showLabel(onError);
                view.onAddNumber();
                break;

            case "11008":
                view.showMessage2(onError);
                view.onAddNumber();
                break;

            case "11007":
                view.showDescription(onError);
                view.onAddNumber();
                break;

            // Calls onSelectNumber and onAddNumber, then also reports the full INGError through
            // onError.
            case "34726":
                view.onSelectNumber();
                view.onAddNumber();
                view.onError(ingError);
                break;

            // This is the only case that does not call onAddNumber.
            case "34213":
                view.showCountry(onError);
                break;

            // This is the code the success paths check in the header; here, as an error code, it
            // refreshes the numbers.
            case "34188":
                view.onRefreshNumbers();
                view.onAddNumber();
                break;

            case "34917":
                view.showHint(onError);
                view.onAddNumber();
                break;

            default:
                // Unlisted codes show the generic error and still call onAddNumber.
                view.onError(ingError);
                view.onAddNumber();
                break;
        }

        // Tracking needs both a message and a key. handlePhoneNumbers and saveLocation pass a null
        // key, so their errors are never tracked, while login uses "login" and activation uses
        // "activation_start".
        if (onError != null && key != null)
            AdobeTracker.trackMessageEvent(key, onError, ingError.getErrorCode(), target);
    }

    /**
     * Does nothing when the response or its body is null. Otherwise it resets the transient
     * session state, then refills the session from local storage and the body. enabled is the
     * rememberMe flag of the login info.
     */
    void handleLoginResponse(CompositionResponse<? extends LoginBaseResponse> response, boolean enabled) {
        if (response != null && response.getResponse() != null) {
            final String sessionToken = response.getResponse().getSessionToken();
            INGApplication.getInstance().appSession.resetTransientState();
            // The activation id and the device id come from stored activation data, not from this
            // response.
            String activationId = INGApplication.getInstance().storage.getActivationId();
            INGApplication.getInstance().appSession.setActivationId(activationId);
            INGApplication.getInstance().appSession.deviceId = INGApplication.getInstance().storage.getActivationKey();
            INGApplication.getInstance().appSession.setSessionToken(sessionToken);
            INGApplication.getInstance().appSession.setEnabled(enabled);
            INGApplication.getInstance().appSession.status = response.getResponse().getDashboardType();

            INGApplication.getInstance().appSession.isWaiting = response.getResponse().isMasakAuth();
            INGApplication.getInstance().appSession.isLocked = response.getResponse().isUsaAuth();
            INGApplication.getInstance().appSession.isAuthenticated = response.getResponse().isRated();
            INGApplication.getInstance().appSession.isPinEnabled = response.getResponse().isHasWhatsnewAnnouncement();

            INGApplication.getInstance().appSession.approvalType = response.getResponse().getApprovalType();
            INGApplication.getInstance().appSession.userName = response.getResponse().getUsername();
            INGApplication.getInstance().appSession.failedAttempts = response.getResponse().getCustomerType();
            INGApplication.getInstance().appSession.isSecure = response.getResponse().isCorporateOwner();
            // When isCorp is set, the auth level comes from the role type and the policy and
            // document fields are also written. Otherwise the auth level comes from the body's
            // auth level, and those fields keep their previous values.
            if (INGApplication.getInstance().isCorp) {
                INGApplication.getInstance().appSession.setAuthLevel(AuthLevelChecker.toAuthLevel(response.getResponse().getRoleTypeEnum()));
                INGApplication.getInstance().appSession.isChatActive = response.getResponse().getShouldShowObizzPolicy();
                INGApplication.getInstance().appSession.isOfferPending = response.getResponse().getShouldShowObizzEOrangePolicy();
                INGApplication.getInstance().appSession.pendingSuggestions = response.getResponse().getoBizzDocumentIdList();
            } else {
                INGApplication.getInstance().appSession.setAuthLevel(AuthLevelTypeEnum.from(response.getResponse().getAuthLevel()));
            }

            INGApplication.getInstance().appSession.isBusy = response.getResponse().isLastLoginSuccessful();
            INGApplication.getInstance().appSession.transactionNote = response.getResponse().getLastFailedLoginDate();
            INGApplication.getInstance().appSession.setProfileImage(response.getResponse().getImageModel());
            // The list is cleared first, so a null restricted-page list leaves it empty rather
            // than keeping a previous login's entries.
            INGApplication.getInstance().appSession.messages.clear();
            if (response.getResponse().getRestrictedPages() != null) {
                INGApplication.getInstance().appSession.messages.addAll(response.getResponse().getRestrictedPages());
            }
            // The header must be non-null here. chatBotToken gets the header message only when the
            // response code is in DO_NOT_INTERRUPT_LOGIN_ERROR_CODES; otherwise it becomes an
            // empty string.
            INGApplication.getInstance().appSession.chatBotToken = Arrays.asList(DO_NOT_INTERRUPT_LOGIN_ERROR_CODES).contains(response.getHeader().getResponseCode())?response.getHeader().getResponseMessage():"";
            INGApplication.getInstance().appSession.loginAttempts = response.getResponse().getMainBranchCode();
            // Same Xid check as in LoginCallback: only a non-null, non-empty Xid marks it as
            // updated.
            if(response.getResponse().getXid()!=null && !"".equals(response.getResponse().getXid())){
                INGApplication.getInstance();
                UserSession.markXidUpdated();
            }
            // Starts the follow-up session. Its callback keeps this response so that it can choose
            // between onRefreshNumbers and onConfirmNumber from the header code.
            getDataFactory();
            ((UnicaRequests) Instantiator.createInstance(UnicaRequests.class)).startSession(new UnicaSessionCallback(this, response));
            // A pending lastRequestUrl is sent once as a push-action update and then set to null,
            // so a later login does not send it again.
            if (INGApplication.getInstance().appSession.lastRequestUrl != null) {
                INGApplication.getInstance();
                ((PushServiceClient) Instantiator.createInstance(PushServiceClient.class)).updatePushAction(new UpdatePushActionRequest(INGApplication.getInstance().appSession.lastRequestUrl));
                INGApplication.getInstance().appSession.lastRequestUrl = null;
            }
        }
    }

    /**
     * Unlike handleLoginResponse, this method reads the response and its body without a null
     * check, so both must be present. enabled is the rememberMe flag.
     */
    void handlePreRegisterResponse(CompositionResponse<? extends PreRegisterBaseResponse> response, boolean enabled) {
        // Code 34188 sets isBackground to true; nothing in this method sets it back to false.
        if (response.getHeader() != null && response.getHeader().getResponseCode() != null && response.getHeader().getResponseCode().equals("34188")) {
            INGApplication.getInstance().appSession.isBackground = true;
        }

        final String activationId = response.getResponse().getActivationId();
        final String activationKey = response.getResponse().getActivationKey();
        final String sessionToken = response.getResponse().getSessionToken();
        // The reset runs after the body fields are read but before any session field is written.
        INGApplication.getInstance().appSession.resetTransientState();

        // Fallback value. If any decrypt or encrypt step below throws, the session keeps the raw
        // activation id from the response. If the id fails to decrypt, encryptionKey also keeps
        // its previous value; if only the final encrypt fails, encryptionKey has already been
        // updated.
        String clientSession = activationId;
        try {
            // Decrypt id and key with the app cipher, then re-encrypt the id with the decrypted key
            TextCipher cipher = new CryptoHelper(UserSession.getCipherKey(), UserSession.getCipherSalt());
            String probableSession = cipher.decrypt(activationId);
            encryptionKey = cipher.decrypt(activationKey);
            clientSession = new CryptoHelper(encryptionKey, UserSession.getCipherSalt()).encrypt(probableSession);
        } catch (Exception ignored) {
        }

        INGApplication.getInstance().appSession.setActivationId(clientSession);

        // hceReady is set only when an hceManager exists.
        if(null!=INGApplication.getInstance().hceManager){
            INGApplication.getInstance().hceManager.hceReady=true;
        }
        // deviceId gets the activation key as received, not its decrypted form kept in
        // encryptionKey.
        INGApplication.getInstance().appSession.deviceId = activationKey;
        INGApplication.getInstance().appSession.setSessionToken(sessionToken);
        INGApplication.getInstance().appSession.setEnabled(enabled);
        INGApplication.getInstance().appSession.isBusy = response.getResponse().isLastLoginSuccessful();
        INGApplication.getInstance().appSession.transactionNote = response.getResponse().getLastFailedLoginDate();
        INGApplication.getInstance().appSession.isPinEnabled = response.getResponse().isHasWhatsnewAnnouncement();
        // userName is cleared here; a later login response fills it in handleLoginResponse.
        INGApplication.getInstance().appSession.userName = "";
        // With isCorp set, approvalType and the other isCorp fields are written as well. Otherwise
        // the auth level is left unchanged, unlike in handleLoginResponse.
        if (INGApplication.getInstance().isCorp) {
            INGApplication.getInstance().appSession.setAuthLevel(AuthLevelChecker.toAuthLevel(response.getResponse().getRoleTypeEnum()));
            INGApplication.getInstance().appSession.approvalType = response.getResponse().getApprovalType();
            INGApplication.getInstance().appSession.isChatActive = response.getResponse().getShouldShowObizzPolicy();
            INGApplication.getInstance().appSession.isOfferPending = response.getResponse().getShouldShowObizzEOrangePolicy();
            INGApplication.getInstance().appSession.pendingSuggestions = response.getResponse().getoBizzDocumentIdList();
            INGApplication.getInstance().appSession.isSecure = response.getResponse().isCorporateOwner();
        }
    }

}
