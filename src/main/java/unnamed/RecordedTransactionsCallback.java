/*
 * Passes loaded recorded transactions to the presenter's view. On failure it resets the view's
 * debts instead of reporting the error.
 */
package unnamed;

import com.dorvevel.networking.model.mbr.RecordedTransactionModel;

import java.util.ArrayList;

public final class RecordedTransactionsCallback implements RecordedTransactionModelsCallback {

	final PaymentPresenter presenter;

	public RecordedTransactionsCallback(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onRecordedTransactionModels(ArrayList<RecordedTransactionModel> recordedTransactionModels) {
		this.presenter.view.onRecordedTransactionsLoaded(recordedTransactionModels);
	}

	@Override
	public void onResponseError(Object object) {
		// The error object is ignored, so no error message reaches the view from this path.
		this.presenter.view.onDebtsReset();
	}

	/**
	 * Empty, like onBeforeRequest, so this load never shows or dismisses a waiting dialog.
	 */
	@Override
	public void onAfterRequest() {
	}

	@Override
	public void onBeforeRequest() {
	}
}
