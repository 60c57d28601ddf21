/*
 * Reply payload with a single flag read from the IsMember key, left false when the key is absent.
 */
package com.dorvevel.networking.model.request.notificationservice;

import com.google.gson.annotations.SerializedName;

public class GetNotificationServiceResponse {

    @SerializedName("IsMember")
    private boolean isMember;

    public boolean isMember() {
        return isMember;
    }
}
