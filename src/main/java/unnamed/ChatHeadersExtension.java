/*
 * Adds session credentials to outgoing chat requests after the headers the base extension sets.
 * When a non-empty gms user is given, it copies auth, activation, session, device and language
 * values from the application's current request header. It adds the chat user id as nsSessionToken
 * only while UserSession reports no active xid.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.RequestHeader;

import java.util.Map;

public final class ChatHeadersExtension extends HeaderExtension {
    final ChatSession session;
    final String gmsUser;

    public ChatHeadersExtension(ChatSession session, Map headers, CometClient client, String gmsUser) {
        super(headers, client);
        this.session = session;
        this.gmsUser = gmsUser;
    }

    @Override
    public final void customize(RequestExchange m) {
        // The base headers are applied first, before any of the credential headers.
        super.customize(m);
        // A null or empty gms user leaves the request with the base headers only.
        if (gmsUser != null && !gmsUser.isEmpty()) {
            // Every credential header below is read from the application session at request time,
            // so each request carries the current values.
            RequestHeader requestHeader = INGApplication.getInstance().appSession.requestHeader;
            m.setHeader("ApplicationId", "YOUR_APPLICATION_ID");
            m.setHeader("AuthKey", requestHeader.getAuthKey());
            m.setHeader("ActivationId", requestHeader.getActivationId());
            m.setHeader("SessionToken", requestHeader.getSessionToken());
            m.setHeader("DeviceId", requestHeader.getDeviceId());
            m.setHeader("DeviceModel", requestHeader.getDeviceModel());
            m.setHeader("Language", requestHeader.getLanguage());
            m.setHeader("gms_user", gmsUser);
            INGApplication.getInstance();
            if (!UserSession.hasActiveXid()) {
                m.setHeader("nsSessionToken", INGApplication.getInstance().appSession.chatUserId);
            }
        }
    }
}
