package unnamed;

import com.dorvevel.networking.model.common.PhoneListResponse;

/**
 * The interface Phone list listener.
 */
public interface PhoneListListener extends RequestListener {
    /**
     * On phone list loaded.
     *
     * @param getPhoneListResponse the get phone list response
     */
    void onPhoneListLoaded(PhoneListResponse getPhoneListResponse);
}
