package unnamed;

import com.dorvevel.networking.model.response.user_operations.ConfirmRemoveUserSmsBlacklistResponse;

/**
 * Callback interface for SMS blacklist remove.
 */
public interface SmsBlacklistRemoveCallback extends RequestListener {

    /**
     * Callback for response of SMS blacklist remove.
     * 
     * @param response
     *            SMS blacklist remove response.
     */
    void onSmsBlacklistRemoved(ConfirmRemoveUserSmsBlacklistResponse response);

}
