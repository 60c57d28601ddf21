/*
 * Relays the outcome of an execute request for an internal transfer to an IBAN to the presenter's
 * view. The waiting dialog brackets the request, a success passes the response to the view's
 * internal-transfer handler, and errors go to the presenter's error handling.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse;

final class InternalIbanCallback implements InternalIbanTransferResultCallback {

    /**
     * Comes from the executor that builds this callback; its view receives each result.
     */
    final RegularTransferPresenter presenter;

    /**
     * Require parent
     * @param presenter parent
     */
    InternalIbanCallback(RegularTransferPresenter presenter){
        this.presenter = presenter;
    }

    // success response
    @Override
    public void onInternalIbanTransferResult(ExecuteInternalMoneyTransferToIbanResponse response) {
        presenter.view.onInternalTransferExecuted(response);
    }

    @Override
    public void onBeforeRequest() {
        presenter.view.showWaitingDialog();
    }

    @Override
    public void onAfterRequest() {
        presenter.view.dismissWaitingDialog();
    }

    /**
     * The error is cast to VolleyError, so any other error type throws ClassCastException.
     */
    @Override
    public void onResponseError(Object errorResponse) {
        // use the outer method in RegularTransferPresenter
        presenter.handleError((VolleyError) errorResponse);
    }
}
