/*
 * View side of the push notification screen; it receives the loaded condition response.
 */
package unnamed;

import com.dorvevel.networking.model.response.user_operations.PushNotificationConditionResponse;

public interface PushNotificationView extends BaseView {
    void onConditionLoaded(PushNotificationConditionResponse pushNotificationConditionResponse);
}
