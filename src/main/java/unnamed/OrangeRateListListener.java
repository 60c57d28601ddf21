package unnamed;

import com.dorvevel.networking.model.mfz.GetOrangeAccountRateListResponse;

/**
 * Request listener whose successful result is the Orange account's rate list, written from its
 * callers (OrangeAccountRateLoader hands the list on, the Orange calculator receives it).
 */
public interface OrangeRateListListener extends RequestListener {
    void onOrangeRateListLoaded(GetOrangeAccountRateListResponse response);
}
