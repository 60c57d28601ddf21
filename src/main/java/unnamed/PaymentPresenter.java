/*
 * Starts payment-related requests and gives each one a callback bound to this presenter, so
 * results, waiting-dialog changes and errors all return to the same view. Network calls go through
 * paymentRequests, while recorded-transaction loads go through recordCache. Errors from the
 * network calls end in the inherited handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum;

public final class PaymentPresenter extends BasePresenter {

	/**
	 * Package-private so that the callback classes in this package can reach the view through
	 * presenter.view.
	 */
	DebtPaymentListener view;
	public RecordedTransactionService recordCache;
	public PaymentRequests paymentRequests;

	public PaymentPresenter(DebtPaymentListener view) {
		super(view);
		this.view = view;
		this.paymentRequests = new PaymentRequests();
		this.recordCache = new RecordedTransactionService();
	}

	public void deleteRecordedTransaction(RecordedTransactionModel recordedTransactionModel) {

		// Once the delete succeeds, the anonymous callback clears the view's debts. A failed
		// request goes to handleError.
		paymentRequests.deleteRecordedTransaction(recordedTransactionModel, new RefreshCallback() {

			@Override
			public void onRefresh() {
				view.onDebtsCleared();
			}

			@Override
			public void onBeforeRequest() {
				view.showWaitingDialog();

			}

			@Override
			public void onAfterRequest() {
				view.dismissWaitingDialog();
			}

			@Override
			public void onResponseError(Object object) {
				handleError((VolleyError) object);
			}
		});
	}

	// Written from the tax form's and saved tab's calls, each through its existing callback.
	public void getMtvInstallmentList() {
		paymentRequests.queryMtvInstallments(new PresenterMtvInstallmentListCallback(this));
	}

	public void executeMtvPayment(int transactionId, String approvalResources, String recordName) {
		paymentRequests.executeMtvPayment(transactionId, approvalResources, recordName, new MtvExecuteCallback(this));
	}

	public void executeTrafficFinePayment(int transactionId, String approvalResources, String recordName) {
		paymentRequests.executeTrafficFinePayment(transactionId, approvalResources, recordName, new TrafficFineExecuteCallback(this));
	}

	public void getRecordedTransactions(RecordedTransferTypeEnum transferType) {
		// Unlike the other loads, this callback shows no waiting dialog, and it reports a failure
		// by resetting the view's debts.
		recordCache.getRecordedTransactions(transferType, new RecordedTransactionsCallback(this));
	}
}
