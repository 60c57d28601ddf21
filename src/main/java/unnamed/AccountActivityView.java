/*
 * Extends BaseView with calls to show a collection of account activities and one money-transfer
 * detail, a no-argument onLoadMore hook, and a call that empties the shown activities.
 */
package unnamed;

import com.dorvevel.networking.model.common.AccountActivityModel;
import com.dorvevel.networking.model.response.account.GetMoneyTransferTransactionDetailResponse;

import java.util.Collection;

public interface AccountActivityView extends BaseView {
    void showAccountActivities(Collection<AccountActivityModel> activities);

    void showMoneyTransferDetail(GetMoneyTransferTransactionDetailResponse response);

    void onLoadMore();

    void clearActivities();
}
