/*
 * Callbacks a bill payment view implements for each server result in its flow: company list and
 * detail, bill list, payment confirmation and execution, recorded transactions and regular payment
 * orders. The methods onBack, onCancel, onRetry and onRefresh3 take no arguments.
 */
package unnamed;

import com.dorvevel.networking.model.response.payment.ConfirmBillPaymentResponse;
import com.dorvevel.networking.model.response.payment.ExecuteBillPaymentResponse;
import com.dorvevel.networking.model.response.payment.GetAllCompaniesResponse;
import com.dorvevel.networking.model.response.payment.GetBillListResponse;
import com.dorvevel.networking.model.response.payment.GetCompanyDetailResponse;
import com.dorvevel.networking.model.response.payment.GetRegularPaymentOrderListResponse;
import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedTransactionListResponse;

public interface BillPaymentListener extends BaseView {

  void onBack();

  void onBillListLoaded(GetBillListResponse getBillListResponse);

  /**
   * Confirmation and execution are separate callbacks, and each has its own response type.
   */
  void onBillPaymentConfirmed(ConfirmBillPaymentResponse confirmBillPaymentResponse);

  void onBillPaymentExecuted(ExecuteBillPaymentResponse executeBillPaymentResponse);

  void onCancel();

  void onCompaniesLoaded(GetAllCompaniesResponse getAllCompaniesResponse);

  void onCompanyDetailLoaded(GetCompanyDetailResponse getCompanyDetailResponse);

  void onRecordedTransactionsLoaded(GetRecordedTransactionListResponse getRecordedTransactionListResponse);

  void onRefresh3();

  void onRegularPaymentOrdersLoaded(GetRegularPaymentOrderListResponse getRegularPaymentOrderListResponse);

  void onRetry();
}
