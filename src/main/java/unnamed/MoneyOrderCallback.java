/*
 * Passes the outcome of a money-order execute request to the presenter's view. A success hands the
 * response to the view's money-order handler, the waiting dialog is shown before the request and
 * dismissed after it, and errors go to the presenter's shared handling.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse;

final class MoneyOrderCallback implements MoneyOrderToAccountResultCallback {

    /**
     * Comes from MoneyOrderExecutor; its view receives each result.
     */
    final RegularTransferPresenter presenter;

    /**
     * Constructor to obtain parent reference
     * @param presenter parent reference
     */
    MoneyOrderCallback(RegularTransferPresenter presenter) {

        this.presenter = presenter;
    }

    // response element
    @Override
    public void onMoneyOrderToAccountResult(
            ExecuteMoneyOrderToAccountResponse response) {
        presenter.view.onMoneyOrderExecuted(response);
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
     * The error is cast to VolleyError, so any other type throws ClassCastException.
     */
    @Override
    public void onResponseError(Object errorResponse) {
        // use the outer method
        presenter.handleError((VolleyError) errorResponse);
    }
}
