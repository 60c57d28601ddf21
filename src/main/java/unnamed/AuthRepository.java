/*
 * Builds and sends the login, pre-registration, communication, version-check and xid-removal
 * requests. Login and pre-registration requests carry the customer flag and the session's request
 * header. Logins also carry a time-based soft OTP derived from the crypt key, encrypted together
 * with the PIN. Each method calls onBeforeRequest, except removeXId, which does not, and each
 * enqueues its call with a ResponseCallback around the caller's callback. When anything in the try
 * block throws, loginWithUser, loginWithTckn and preRegisterWithTckn only call onAfterRequest.
 * preRegisterWithUser, by contrast, only logs a failed PIN encryption and still sends.
 */
package unnamed;

import com.dorvevel.networking.model.request.activation.CommunicationRequest;
import com.dorvevel.ingmobil.api.service.ApplicationService;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.request.activation.LoginBaseRequest;
import com.dorvevel.networking.model.request.activation.LoginWithTcknRequest;
import com.dorvevel.networking.model.request.activation.LoginWithUserRequest;
import com.dorvevel.networking.model.request.activation.PreRegisterBaseRequest;
import com.dorvevel.networking.model.request.activation.PreRegisterWithTcknRequest;
import com.dorvevel.networking.model.request.activation.PreRegisterWithUserRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.LoginBaseResponse;
import com.dorvevel.networking.model.response.application.CheckApplicationVersionResponse;

import java.util.Date;
import java.util.TimeZone;

public class AuthRepository {
    /**
     * Captured once from the NetworkManager singleton at construction, whereas the other calls
     * read NetworkManager.getInstance() for each request.
     */
    private ApplicationService applicationService;

    public AuthRepository() {
        this.applicationService = NetworkManager.getInstance().applicationService;
    }

    public final void loginWithUser(final LoginUserInfo userInfo, boolean hasHceSupport,
            final LoginWithUserCallback callback) {
        final LoginWithUserRequest request;
        try {
            request = new LoginWithUserRequest();
            applyCustomerType(request);
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            // Set before the OTP and encryption steps, so the flag is already false even if one of
            // those steps later throws.
            TransactionNavigator.setFlag(Boolean.FALSE);
            DateFormatter.initialize();
            // The OTP is derived from the crypt key and the current Unix time in whole seconds;
            // for example, 12345678 ms gives 12345.
            String softPassword = DateFormatter.generateTimeOtp(INGApplication.getInstance().crypt.getKey(), System.currentTimeMillis() / 1000);
            String userId = userInfo.userId;
            if (!userId.startsWith("i") && !userId.startsWith("I")) {
                userId = "I" + userId;
            }
            request.setUserId(userId);
            request.setRememberMeChecked(userInfo.rememberMe);
            request.setHasHceSupport(hasHceSupport);
            // The helper is keyed by this login's OTP and the stored cipher salt, so the encrypted
            // login type is tied to the OTP sent with it.
            CryptoHelper cryptoHelper = new CryptoHelper(softPassword, UserSession.getCipherSalt());
            // A pattern login is sent only when pattern-lock login is active and the app session
            // is valid; otherwise NO_PIN is sent. Both branches pass the plain type, its encrypted
            // form and the OTP.
            if (UserSession.isPatternLockLoginActive() && INGApplication.getInstance().appSession.isSessionValid) {
                String loginTyp = cryptoHelper.encrypt(LoginBaseRequest.LoginType.WITH_PATTERN.getCurrentType());
                request.setLoginType(LoginBaseRequest.LoginType.WITH_PATTERN, loginTyp, softPassword);
            } else {
                String loginTyp = cryptoHelper.encrypt(LoginBaseRequest.LoginType.NO_PIN.getCurrentType());
                request.setLoginType(LoginBaseRequest.LoginType.NO_PIN, loginTyp, softPassword);
            }
            // The PIN and the OTP are encrypted with the application crypt, not with the OTP-keyed
            // helper above.
            request.setPin(INGApplication.getInstance().crypt.encrypt(userInfo.pin));
            request.setSoftOtp(INGApplication.getInstance().crypt.encrypt(softPassword));
            // Called only after the whole request is built; the catch calls onAfterRequest
            // whichever step threw.
            callback.onBeforeRequest();
            NetworkManager.getInstance().activationService.loginWithUser(request).enqueue(new ResponseCallback(callback) {
                @Override
                public final void onSuccess(Object response) {
                    CompositionResponse compositionResponse = (CompositionResponse) response;
                    // onAfterRequest runs before onLoginSuccess, and the xid from the
                    // LoginBaseResponse payload is stored only after onLoginSuccess returns.
                    callback.onAfterRequest();
                    callback.onLoginSuccess(compositionResponse);
                    ConfigKey.Companion.storeXid(((LoginBaseResponse) compositionResponse.getResponse()).getXid());
                }
            });
        } catch (Exception e) {
            // The exception is dropped and only the waiting state is ended; onLoginSuccess is not
            // called.
            callback.onAfterRequest();
        }
    }

    public final void loginWithTckn(final LoginTcknInfo info, boolean hasHceSupport, final LoginWithTcknCallback callback) {
        final LoginWithTcknRequest loginWithTcknRequest;
        try {
            loginWithTcknRequest = new LoginWithTcknRequest();
            applyCustomerType(loginWithTcknRequest);
            loginWithTcknRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
            DateFormatter.initialize();
            String softPassword = DateFormatter.generateTimeOtp(INGApplication.getInstance().crypt.getKey(), System.currentTimeMillis() / 1000);
            // Here the flag is reset after the OTP is generated, so an OTP failure leaves it
            // untouched, unlike in loginWithUser.
            TransactionNavigator.setFlag(Boolean.FALSE);
            loginWithTcknRequest.setTckn(info.tckn);
            loginWithTcknRequest.setRememberMeChecked(info.rememberMe);
            // A TCKN login is always sent as NO_PIN; this method has no pattern-lock branch.
            loginWithTcknRequest.setLoginType(LoginBaseRequest.LoginType.NO_PIN, new CryptoHelper(softPassword, UserSession.getCipherSalt()).encrypt(LoginBaseRequest.LoginType.NO_PIN.getCurrentType()), softPassword);
            loginWithTcknRequest.setPin(INGApplication.getInstance().crypt.encrypt(info.pin));
            loginWithTcknRequest.setSoftOtp(INGApplication.getInstance().crypt.encrypt(softPassword));
            loginWithTcknRequest.setHasHceSupport(hasHceSupport);
            callback.onBeforeRequest();
            NetworkManager.getInstance().activationService.loginWithTckn(loginWithTcknRequest).enqueue(new ResponseCallback(callback) {
                @Override
                public final void onSuccess(Object response) {
                    CompositionResponse compositionResponse = (CompositionResponse) response;
                    callback.onAfterRequest();
                    callback.onLoginSuccess(compositionResponse);
                    ConfigKey.Companion.storeXid(((LoginBaseResponse) compositionResponse.getResponse()).getXid());
                }
            });
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }

    /**
     * Pre-registration by user id. As in loginWithUser, "I" is prepended unless the id already
     * starts with i or I.
     */
    public final void preRegisterWithUser(final LoginUserInfo userInfo, final PreRegisterWithUserCallback callback) {
        PreRegisterWithUserRequest request = new PreRegisterWithUserRequest();
        applyCustomerType(request);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        String userId = userInfo.userId;
        if (!userId.startsWith("i") && !userId.startsWith("I")) {
            userId = "I" + userId;
        }
        request.setUserId(userId);
        // Client time is the current time, formatted in GMT with the YYYYMMDDThhmmZINGMobile
        // pattern and the Turkish locale.
        request.setClientTime(DateConverter.formatDate(new Date(), DateConverter.DateFormatType.YYYYMMDDThhmmZINGMobile, DateConverter.DateLocaleLanguage.TR, TimeZone.getTimeZone("GMT")));
        request.setRememberMeChecked(userInfo.rememberMe);
        // Only the PIN encryption is guarded; on failure setPin is skipped and the request is
        // still sent.
        try {
            request.setPin(INGApplication.getInstance().crypt.encrypt(userInfo.pin));
        } catch (Exception e) {
            e.getMessage();
            ErrorLogger.logInfo();
        }
        callback.onBeforeRequest();
        NetworkManager.getInstance().activationService.preRegisterWithUser(request).enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object response) {
                // Unlike the login methods, this success handler does not call onAfterRequest and
                // passes the whole envelope rather than its payload.
                callback.onPreRegisterSuccess((CompositionResponse) response);
            }
        });
    }

    public final void preRegisterWithTckn(final LoginTcknInfo tcknInfo, final PreRegisterWithTcknCallback callback) {
        final PreRegisterWithTcknRequest request;
        try {
            request = new PreRegisterWithTcknRequest();
            applyCustomerType(request);
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            request.setTckn(tcknInfo.tckn);
            request.setClientTime(DateConverter.formatDate(new Date(), DateConverter.DateFormatType.YYYYMMDDThhmmZINGMobile, DateConverter.DateLocaleLanguage.TR, TimeZone.getTimeZone("GMT")));
            request.setRememberMeChecked(tcknInfo.rememberMe);
            // Everything, PIN encryption included, sits inside the try block, so a failure calls
            // onAfterRequest and sends nothing, unlike in preRegisterWithUser.
            request.setPin(INGApplication.getInstance().crypt.encrypt(tcknInfo.pin));
            callback.onBeforeRequest();
            NetworkManager.getInstance().activationService.preRegisterWithTckn(request).enqueue(new ResponseCallback(callback) {
                @Override
                public final void onSuccess(Object response) {
                    callback.onPreRegisterSuccess((CompositionResponse) response);
                }
            });
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }

    public final void getCommunication(final CommunicationCallback callback) {
        // The header is set on a request that is not passed to the call.
        CommunicationRequest request = new CommunicationRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        // The service call takes no argument, and the whole CompositionResponse is passed to
        // onCommunicationReceived.
        NetworkManager.getInstance().activationService.getCommunication().enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object response) {
                callback.onCommunicationReceived((CompositionResponse) response);
            }
        });
    }

    public final void checkApplicationVersion(final VersionCheckCallback callback) {
        callback.onBeforeRequest();
        applicationService.checkApplicationVersion().enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object response) {
                CompositionResponse apiResponse = (CompositionResponse) response;
                // Both the payload and the header's response message go to the callback, so the
                // envelope must carry a header.
                callback.onVersionChecked((CheckApplicationVersionResponse) apiResponse.getResponse(), apiResponse.getHeader().getResponseMessage());
            }
        });
    }

    /**
     * A customer is sent as 1, anyone else as 2. There are two overloads because login and
     * pre-registration requests have separate base types, and only the login overload is public.
     */
    public static void applyCustomerType(LoginBaseRequest request) {
        request.setIsCustomer(SessionUtils.isCustomer() ? 1 : 2);
    }

    private static void applyCustomerType(PreRegisterBaseRequest request) {
        request.setIsCustomer(SessionUtils.isCustomer() ? 1 : 2);
    }

    /**
     * onSuccess is empty and onBeforeRequest is not called, so the listener only learns what
     * ResponseCallback reports.
     */
    public final void removeXId(RequestListener callback) {
        NetworkManager.getInstance().activationService.removeXId().enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object response) {
            }
        });
    }
}
