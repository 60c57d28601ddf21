/*
 * Forwards the result of an e-mail request to the presenter's view. The e-mail goes to the view's
 * selection handler, the waiting dialog brackets the request, and errors go to the presenter's
 * error handling cast as VolleyError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.Email;

public final class PresenterEmailCallback implements EmailCallback {

    final RegularTransferPresenter presenter;

    public PresenterEmailCallback(RegularTransferPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The e-mail is handed to the view unchanged, including when it is null.
     */
    @Override
    public void onEmail(Email email) {
        presenter.view.onEmailSelected(email);
    }

    @Override
    public void onBeforeRequest() {
        presenter.view.showWaitingDialog();
    }

    @Override
    public void onAfterRequest() {
        presenter.view.dismissWaitingDialog();
    }

    @Override
    public void onResponseError(Object errorResponse) {
        presenter.handleError((VolleyError) errorResponse);
    }

}
