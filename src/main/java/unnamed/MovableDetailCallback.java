package unnamed;

import com.dorvevel.networking.model.response.account.GetMovableAccountDetailResponse;

/**
 * Request listener handed the movable (securities) account's detail.
 */
public interface MovableDetailCallback extends RequestListener {

    void onMovableDetail(GetMovableAccountDetailResponse response);
}
