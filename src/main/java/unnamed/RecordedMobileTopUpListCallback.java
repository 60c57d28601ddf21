package unnamed;

import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedMobileTopUpListResponse;

/**
 * Callback interface for getting recorded mobile top up list.
 */
public interface RecordedMobileTopUpListCallback extends RequestListener {

    /**
     * Callback for the recorded mobile top up list response.
     * 
     * @param response
     *            Response Model
     */
    void onRecordedMobileTopUps(GetRecordedMobileTopUpListResponse response);

}
