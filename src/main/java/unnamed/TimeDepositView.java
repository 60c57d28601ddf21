/*
 * Extends BaseView with one call that shows the time deposit account response.
 */
package unnamed;

import com.dorvevel.networking.model.response.account.TimeDepositAccountResponse;

public interface TimeDepositView extends BaseView {

    void showTimeDeposit(TimeDepositAccountResponse timeDepositAccountResponse);
}
