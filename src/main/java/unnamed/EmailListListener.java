package unnamed;

import com.dorvevel.networking.model.response.user_operations.GetUserEmailListResponse;

/**
 * The type Email list listener.
 */
public interface EmailListListener extends RequestListener {
    /**
     * On email list loaded.
     *
     * @param getUserEmailListResponse the get user email list response
     */
    void onEmailListLoaded(GetUserEmailListResponse getUserEmailListResponse);
}
