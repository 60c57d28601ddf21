/*
 * Delivers an executed bill payment to the BillPaymentListener view of a BillPaymentPresenter. It
 * stamps the response with the transaction id captured when the callback was made. The request is
 * framed by the view's waiting dialog, and errors go to the presenter's handleError.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.payment.ExecuteBillPaymentResponse;

/**
 * Execute Bill Payment
 */

public final class ExecuteBillPaymentCallback implements BillPaymentExecuteCallback {

    final BillPaymentPresenter presenter;
    /**
     * A boxed Long, copied onto the response unchanged, so a null id ends up as null on the
     * response.
     */
    final Long transactionId;

    public ExecuteBillPaymentCallback(BillPaymentPresenter billPaymentPresenter, Long l) {
        presenter = billPaymentPresenter;
        transactionId = l;
    }

    @Override
    public final void onBillPaymentExecuted(ExecuteBillPaymentResponse executeBillPaymentResponse) {
        // attach the transaction id before handing the result to the view
        executeBillPaymentResponse.setTransactionId(transactionId);
        // getView returns null unless the presenter was built with the BillPaymentListener
        // constructor, so every call in this class needs that constructor.
        BillPaymentPresenter.getView(presenter).onBillPaymentExecuted(executeBillPaymentResponse);
    }

    @Override
    public final void onBeforeRequest() {
        BillPaymentPresenter.getView(presenter).showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        BillPaymentPresenter.getView(presenter).dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object error) {
        // A null error is rejected before the cast; a non-null error that is not a VolleyError
        // fails the cast.
        Intrinsics.checkParameterIsNotNull(error, "error");
        presenter.handleError((VolleyError) error);
    }
}
