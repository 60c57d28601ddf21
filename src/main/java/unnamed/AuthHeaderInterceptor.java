/*
 * Adds identification and session headers to each outgoing OkHttp request. The values come from
 * the application-wide UserSession and its RequestHeader, read at the moment the request is sent.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.RequestHeader;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
	@Override
	public final Response intercept(final Chain chain) throws IOException {
		final Request original = chain.request();
		final UserSession s = INGApplication.getInstance().appSession;
		final RequestHeader h = s.requestHeader;

		// Builder.header replaces any header of the same name already on the request rather than
		// adding a second one; a null SessionToken is sent as an empty string.
		final Request.Builder request = original.newBuilder()
			.header("ApplicationId", "ING_CHAT_PROXY")
			.header("AuthKey", h.getAuthKey())
			.header("ActivationId", h.getActivationId())
			.header("SessionToken", h.getSessionToken() != null ? h.getSessionToken() : "")
			.header("DeviceId", h.getDeviceId())
			.header("DeviceModel", h.getDeviceModel())
			.header("Language", h.getLanguage());

		String token = s.sessionToken;
		// Without an active xid, the request also carries nsSessionToken (empty when chatUserId is
		// null), and gms_user switches from sessionToken to unicaSessionParam.
		if (!UserSession.hasActiveXid()) {
			request.header("nsSessionToken", s.chatUserId != null ? s.chatUserId : "");
			token = s.unicaSessionParam;
		}

		request.header("gms_user", token);

		return chain.proceed(request.build());
	}
}
