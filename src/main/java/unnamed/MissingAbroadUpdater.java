/*
 * Declares the listener types for the identity card upload and the missing abroad update, and
 * sends that update. updateMissingAbroad rejects a null request or listener, calls
 * onBeforeRequest, then enqueues the call through NetworkManager with a ResponseCallback whose
 * success handler does nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.user_operations.UpdateMissingAbroadConnectionRequest;

import retrofit2.Callback;

public final class MissingAbroadUpdater {

    public interface IdCardListener extends RequestListener {
    }

    public interface MissingAbroadListener extends RequestListener {
    }

    public static void updateMissingAbroad(UpdateMissingAbroadConnectionRequest request, MissingAbroadListener listener) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listener.onBeforeRequest();
        NetworkManager instance = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull((Object) instance, "NetworkManager.getInstance()");
        instance.getUserOperationsService().updateMissingAbroadConnection(request).enqueue((Callback) new ResponseCallback((RequestListener) listener) {
            @Override
            public final void onSuccess(Object response) {
            }
        });
    }
}
