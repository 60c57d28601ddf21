package unnamed;

import com.dorvevel.networking.model.common.GetInterestOptionsResponse;

/**
 * The interface Interest options listener.
 */
public interface InterestOptionsListener extends RequestListener {
    /**
     * On interest options loaded.
     *
     * @param getInterestOptionsResponse the get interest options response
     */
    void onInterestOptionsLoaded(GetInterestOptionsResponse getInterestOptionsResponse);
}
