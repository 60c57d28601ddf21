/*
 * Adds to RequestListener one call that receives the confirm response for opening a demand deposit
 * account.
 */
package unnamed;

import com.dorvevel.networking.model.response.account.ConfirmOpenDemandDepositAccountResponse;

public interface DemandDepositConfirmCallback extends RequestListener {

    void onDemandDepositConfirmed(ConfirmOpenDemandDepositAccountResponse confirmResponse);
}
