/*
 * Extends BaseView with two display calls, one for each account-detail response type, so an
 * implementer handles the orange and movable account details separately.
 */
package unnamed;

import com.dorvevel.networking.model.response.account.GetMovableAccountDetailResponse;
import com.dorvevel.networking.model.response.account.GetOrangeAccountDetailResponse;

public interface AccountDetailView extends BaseView {

    void showOrangeAccountDetail(GetOrangeAccountDetailResponse response);

    void showMovableAccountDetail(GetMovableAccountDetailResponse response);
}
