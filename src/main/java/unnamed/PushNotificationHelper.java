/*
 * Holds the user-operations service taken from the NetworkManager singleton, and declares the
 * callback through which a push notification condition result is delivered.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.UserOperationsService;
import com.dorvevel.networking.model.response.user_operations.PushNotificationConditionResponse;

public final class PushNotificationHelper {
    public final UserOperationsService service;

    public PushNotificationHelper() {
        NetworkManager locator = NetworkManager.getInstance();
        // If the singleton is null, construction throws here.
        Intrinsics.checkNotNullExpressionValue(locator, "NetworkManager.getInstance()");
        this.service = locator.getUserOperationsService();
    }

    public interface PushNotificationCallback extends RequestListener {
        void onConditionLoaded(PushNotificationConditionResponse response);
    }
}
