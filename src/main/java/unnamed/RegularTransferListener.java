/*
 * Callbacks for a regular transfer view: list and detail loads, deletion by id, email selection,
 * and three execute results for EFT to IBAN, internal transfer to IBAN and money order to account.
 */
package unnamed;

import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.mbr.RegularTransfer;
import com.dorvevel.networking.model.request.regular_transfer.GetRegularTransferDetailResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse;

import java.util.ArrayList;

public interface RegularTransferListener extends BaseView {

  void onEmailSelected(Email email);

  void onEftToIbanExecuted(ExecuteEftToIbanResponse executeEftToIbanResponse);

  void onInternalTransferExecuted(ExecuteInternalMoneyTransferToIbanResponse executeInternalMoneyTransferToIbanResponse);

  void onMoneyOrderExecuted(ExecuteMoneyOrderToAccountResponse executeMoneyOrderToAccountResponse);

  /**
   * Reports a deletion by id alone, with no response object, unlike the execute callbacks.
   */
  void onRegularTransferDeleted(long id);

  void onRegularTransferDetailLoaded(GetRegularTransferDetailResponse getRegularTransferDetailResponse);

  void onRegularTransfersLoaded(ArrayList<RegularTransfer> transfers);
}
