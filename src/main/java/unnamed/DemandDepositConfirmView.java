/*
 * Extends BaseView with one call that shows the confirm response for opening a demand deposit
 * account.
 */
package unnamed;

import com.dorvevel.networking.model.response.account.ConfirmOpenDemandDepositAccountResponse;

public interface DemandDepositConfirmView extends BaseView {

    void showDemandDepositConfirm(ConfirmOpenDemandDepositAccountResponse response);
}
