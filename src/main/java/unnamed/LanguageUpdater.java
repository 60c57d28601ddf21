/*
 * Queues a language-update request on the application service and tells the listener just before
 * the request is sent.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Callback;

public final class LanguageUpdater {

    public interface LanguageUpdateListener extends RequestListener {
    }

    public static void updateLanguage2(LanguageUpdateListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listener.onBeforeRequest();
        NetworkManager instance = NetworkManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "NetworkManager.getInstance()");
        // The call runs asynchronously, and the success override adds no handling of its own.
        instance.getApplicationService().updateLanguage().enqueue((Callback) new ResponseCallback(listener) {
            @Override
            public void onSuccess(Object response) {

            }
        });
    }
}
