/*
 * Callbacks for a debt payment view covering two debt kinds, Mtv and traffic fines. Each kind has
 * a debt list result and separate confirm and execute results, and Mtv also has an installment
 * list. Recorded transactions arrive as a plain list, and onDebtsCleared and onDebtsReset carry no
 * payload.
 */
package unnamed;

import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.response.payment.ConfirmMtvPaymentResponse;
import com.dorvevel.networking.model.response.payment.ConfirmTrafficFinePaymentResponse;
import com.dorvevel.networking.model.response.payment.ExecuteMtvPaymentResponse;
import com.dorvevel.networking.model.response.payment.ExecuteTrafficFinePaymentResponse;
import com.dorvevel.networking.model.response.payment.GetMtvDebtListResponse;
import com.dorvevel.networking.model.response.payment.GetMtvInstallmentListResponse;
import com.dorvevel.networking.model.response.payment.GetTrafficFineDebtListResponse;

import java.util.ArrayList;

public interface DebtPaymentListener extends BaseView {

  void onDebtsCleared();

  void onDebtsReset();

  void onMtvDebtsLoaded(GetMtvDebtListResponse getMtvDebtListResponse);

  void onMtvInstallmentsLoaded(GetMtvInstallmentListResponse getMtvInstallmentListResponse);

  void onMtvPaymentConfirmed(ConfirmMtvPaymentResponse confirmMtvPaymentResponse);

  void onMtvPaymentExecuted(ExecuteMtvPaymentResponse executeMtvPaymentResponse);

  /**
   * Unlike the other loads, this receives an already extracted model list rather than a response
   * object.
   */
  void onRecordedTransactionsLoaded(ArrayList<RecordedTransactionModel> transactions);

  void onTrafficFineDebtsLoaded(GetTrafficFineDebtListResponse getTrafficFineDebtListResponse);

  void onTrafficFinePaymentConfirmed(ConfirmTrafficFinePaymentResponse confirmTrafficFinePaymentResponse);

  void onTrafficFinePaymentExecuted(ExecuteTrafficFinePaymentResponse executeTrafficFinePaymentResponse);
}
