/*
 * View callback, extending BaseView, that receives the loaded info response.
 */
package unnamed;

import com.dorvevel.networking.model.response.info.GetInfoResponse;

public interface GetInfoView extends BaseView {
    void onInfoLoaded(GetInfoResponse response);
}
