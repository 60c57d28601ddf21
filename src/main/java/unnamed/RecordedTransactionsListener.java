package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedTransactionListResponse;

public final class RecordedTransactionsListener implements RecordedTransactionListCallback {
    final BillPaymentPresenter presenter;

    public RecordedTransactionsListener(BillPaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onRecordedTransactions(GetRecordedTransactionListResponse response) {
        BillPaymentPresenter.getView(presenter).onRecordedTransactionsLoaded(response);
    }

    @Override
    public final void onResponseError(Object volleyError) {
        Intrinsics.checkParameterIsNotNull(volleyError, "error");
        // Errors skip handleError; the view is asked to retry instead.
        BillPaymentPresenter.getView(presenter).onRetry();
    }

    /**
     * No waiting dialog is shown or dismissed around this request.
     */
    @Override
    public final void onAfterRequest() {
    }

    @Override
    public final void onBeforeRequest() {
    }
}
