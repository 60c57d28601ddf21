package unnamed;

import com.dorvevel.networking.model.response.account.GetOrangeAccountDetailResponse;

/**
 * Request listener handed an orange account's detail.
 */
public interface OrangeDetailCallback extends RequestListener {

    void onOrangeDetail(GetOrangeAccountDetailResponse response);
}
