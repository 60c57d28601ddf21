/*
 * Relays the outcome of an EFT-to-IBAN execute request to the presenter's view. The waiting dialog
 * is shown before the request and dismissed after it, a success hands the response to the view,
 * and an error goes to the presenter's shared error handling.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse;

final class EftIbanCallback implements EftToIbanResultCallback {

    /**
     * Comes from the executor that creates this callback; its view field receives every
     * notification.
     */
    final RegularTransferPresenter presenter;

    /**
     * Require parent
     * @param presenter parent
     */
    EftIbanCallback(RegularTransferPresenter presenter){
        this.presenter = presenter;
    }

    // success response
    @Override
    public void onEftToIbanResult(ExecuteEftToIbanResponse response) {
        presenter.view.onEftToIbanExecuted(response);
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
     * The error object is cast to VolleyError, so an error of any other type throws
     * ClassCastException here.
     */
    @Override
    public void onResponseError(Object errorResponse) {
        // use the outer method in RegularTransferPresenter
        presenter.handleError((VolleyError) errorResponse);
    }
}
