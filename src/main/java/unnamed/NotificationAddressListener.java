package unnamed;

import com.dorvevel.networking.model.common.GetNotificationAddressInformationResponse;

/**
* The interface Notification address listener.
*/
public interface NotificationAddressListener extends RequestListener {
    /**
     * On notification address loaded.
     *
     * @param getNotificationAddressInformationResponse the get notification address information response
     */
    void onNotificationAddressLoaded(GetNotificationAddressInformationResponse getNotificationAddressInformationResponse);
}
