/*
 * Drives SMS blacklist removal requests. A corporate removal is one confirm call through
 * NetworkManager's activationService, answered through SmsBlacklistListener.onConfirmed. An
 * individual's removal has a confirm step and an execute step. Each step is a JSON POST through
 * the application's ApiService client, with a success handler and a Volley error handler built
 * around the same listener. Every method calls the listener's onBeforeRequest before its request
 * goes out.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.request.activation.ConfirmRemoveCorporateUserSmsBlacklistRequest;
import com.dorvevel.networking.model.request.user_operations.ConfirmRemoveUserSmsBlacklistRequest;
import com.dorvevel.networking.model.request.user_operations.ExecuteRemoveUserSmsBlacklistRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.ConfirmRemoveCorporateUserSmsBlacklistResponse;

public final class SmsBlacklistService {
    /**
     * Listener for corporate removal. ConfirmRemoveCallback calls onCompleted, and the callback in
     * confirmRemoveBlacklist calls onConfirmed.
     */
    public interface SmsBlacklistListener extends RequestListener {
        void onCompleted();

        void onConfirmed(ConfirmRemoveCorporateUserSmsBlacklistResponse confirmRemoveCorporateUserSmsBlacklistResponse);
    }

    public final void confirmRemoveBlacklist(long customerNo, PhoneNumber phoneNumber, String identityNo, final SmsBlacklistListener listener) {
        ConfirmRemoveCorporateUserSmsBlacklistRequest builder = new ConfirmRemoveCorporateUserSmsBlacklistRequest();
        builder.setCustomerNo(customerNo);
        builder.setPhoneNumber(phoneNumber);
        // identityNo goes into the request's Tckn field.
        builder.setTckn(identityNo);
        // Runs synchronously before the enqueue, so the listener's start hook always comes before
        // any reply.
        listener.onBeforeRequest();
        // The listener is also given to ResponseCallback as its RequestListener. The success
        // branch casts the CompositionResponse's inner response to
        // ConfirmRemoveCorporateUserSmsBlacklistResponse.
        NetworkManager.getInstance().activationService.confirmRemoveCorporateUserSmsBlacklist(builder).enqueue(new ResponseCallback(listener) {
            @Override
            public final void onSuccess(Object response) {
                listener.onConfirmed((ConfirmRemoveCorporateUserSmsBlacklistResponse) ((CompositionResponse) response).getResponse());
            }
        });
    }

    /**
     * The individual's removal, confirm step: posted to "/user/blacklist/sms/confirm" (a guessed
     * path beside the corporate one); ConfirmUserBlacklistCallback and BlacklistErrorCallback answer.
     */
    public final void confirmRemoveUserSmsBlacklist(ConfirmRemoveUserSmsBlacklistRequest request, SmsBlacklistRemoveCallback listener) {
        ApiService apiService = INGApplication.getInstance().apiClient;
        // The header comes from the current app session. It has to be set before the call below
        // builds the JSON body and the header map from the request.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        listener.onBeforeRequest();
        // Both handlers wrap the same listener, and the request's own response type is passed
        // through to the client.
        apiService.client.postJson(apiService.baseUrl + "/user/blacklist/sms/confirm", apiService.toJsonObject(request),
                apiService.headerToMap(request.getHeader()), new ConfirmUserBlacklistCallback(this, listener),
                new BlacklistErrorCallback(this, listener), request.getResponseType());
    }

    /** The execute step, posted to "/user/blacklist/sms/execute"; ConfirmBlacklistCallback and BlacklistVolleyErrorCallback answer. */
    public final void executeRemoveUserSmsBlacklist(ExecuteRemoveUserSmsBlacklistRequest request, SmsBlacklistExecuteCallback listener) {
        ApiService apiService = INGApplication.getInstance().apiClient;
        // Same header step as the confirm call, so each request carries the session header current
        // at call time.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        listener.onBeforeRequest();
        // ConfirmBlacklistCallback ends in onAction and BlacklistVolleyErrorCallback ends in
        // onResponseError, each after onAfterRequest.
        apiService.client.postJson(apiService.baseUrl + "/user/blacklist/sms/execute", apiService.toJsonObject(request),
                apiService.headerToMap(request.getHeader()), new ConfirmBlacklistCallback(this, listener),
                new BlacklistVolleyErrorCallback(this, listener), request.getResponseType());
    }
}
