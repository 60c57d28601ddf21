/*
 * OkHttp interceptor that copies the current session's request header values onto every outgoing
 * call. After each HTTP 200 reply it broadcasts a timer-reset intent inside the app. It reads
 * INGApplication's appSession on each call, so the headers follow the session as it changes.
 */
package unnamed;

import android.support.v4.content.LocalBroadcastManager;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.RequestHeader;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class HeaderInterceptor implements Interceptor {

    private final Context context;

    HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request Request = chain.request();
        RequestHeader header = INGApplication.getInstance().appSession.requestHeader;
        String activationId2 = header.getActivationId();

        // OkHttp rejects null header values, so ActivationId and SessionToken fall back to an
        // empty string. Every other value read here must already be non-null.
        if (activationId2 == null) activationId2 = "";

        Request = Request.newBuilder()
                .header("ApplicationId", INGApplication.getChannelCode())
                .header("AuthKey", header.getAuthKey())
                .header("ActivationId", activationId2)
                .header("SessionToken", header.getSessionToken() != null ? header.getSessionToken() : "")
                .header("DeviceId", header.getDeviceId())
                .header("DeviceModel", header.getDeviceModel())
                .header("Language", header.getLanguage())
                .header("Channel", header.getChannel())
                .header("IpAddress", header.getIpAddress())
                .header("Port", header.getPort())
                .header("ApplicationVersion", header.getApplicationVersion())
                .build();

        Response proceed = chain.proceed(Request);
        // Only an exact 200 resets the timer; other success codes such as 204 do not.
        if (proceed.code() == 200) {
            Intent intent = new Intent("com.dorvevel.ingmobil.ING_TIMER_RESET");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        return proceed;
    }
}
