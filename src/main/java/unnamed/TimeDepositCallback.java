/*
 * Adds to RequestListener one call that receives the time deposit account response.
 */
package unnamed;

import com.dorvevel.networking.model.response.account.TimeDepositAccountResponse;

public interface TimeDepositCallback extends RequestListener {

    void onTimeDepositLoaded(TimeDepositAccountResponse timeDepositAccountResponse);
}
