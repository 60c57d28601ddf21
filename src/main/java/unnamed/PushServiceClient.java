/*
 * Wraps the push service obtained from NetworkManager for two fire-and-forget calls: registering
 * an XID with an active flag, and updating a push action. Both are enqueued asynchronously and
 * pass no RequestListener, so callers get no result back. The static XID update fetches the
 * service on every call, while an instance keeps the one fetched when it was constructed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.PushService;
import com.dorvevel.networking.model.request.notificationservice.InsertPushActionResponse;
import com.dorvevel.networking.model.request.notificationservice.UpdatePushActionRequest;
import com.dorvevel.networking.model.request.ralnevan.RegisterPushXIDRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class PushServiceClient {

    /**
     * Extends RequestListener with a hook for the insert-push-action result, which
     * InsertPushCallback invokes with the unwrapped payload.
     */
    public interface PushActionCallback extends RequestListener {

        void onPushActionInserted(InsertPushActionResponse response);
    }

    /**
     * Sends the XID with its active flag and passes no RequestListener. Success only logs, and xID
     * must be non-null.
     */
    public static void updateXid2(String xID, boolean active) {
        Intrinsics.checkParameterIsNotNull(xID, "xID");

        RegisterPushXIDRequest request = new RegisterPushXIDRequest(xID, active);
        NetworkManager networkManager = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(networkManager, "NetworkManager.getInstance()");
        PushService service = networkManager.getPushService();
        // The anonymous callback captures request, which is effectively final, so it can use
        // request.toString when building the log message.
        service.updateXid(request).enqueue(new ResponseCallback((RequestListener) null) {
            @Override
            public final void onSuccess(Object o) {
                Intrinsics.checkParameterIsNotNull((CompositionResponse) o, "response");
                StringBuilder message = new StringBuilder().append("Token updated: ");
                String payload = request.toString();
                message.append(payload);
                ErrorLogger.logInfo();
            }
        });
    }

    public final PushService pushService;

    public PushServiceClient() {
        NetworkManager networkManager = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(networkManager, "NetworkManager.getInstance()");
        this.pushService = networkManager.getPushService();
    }

    public final void updatePushAction(UpdatePushActionRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        PushService service = this.pushService;
        // Each call gets a fresh NoOpPushCallback, so a successful response is only checked for
        // null.
        service.updatePushActionWithPushID(request).enqueue(new NoOpPushCallback());
    }
}
