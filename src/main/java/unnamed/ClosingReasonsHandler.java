/*
 * Connects the closing-reasons request events to an AccountClosePresenter's view. The reason list
 * is shown, the waiting dialog follows the request, and errors go to handleError.
 */
package unnamed;

import com.dorvevel.networking.model.common.AccountClosingReason;
import com.dorvevel.networking.model.common.INGError;

import java.util.List;

public final class ClosingReasonsHandler implements ClosingReasonsCallback {
    final AccountClosePresenter presenter;

    public ClosingReasonsHandler(AccountClosePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClosingReasons(List<AccountClosingReason> reasons) {
        presenter.view.showClosingReasons(reasons);
    }

    @Override
    public final void onBeforeRequest() {
        presenter.view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        presenter.view.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object response) {
        // Only the error model type is accepted here, unlike the close flow's reportError, which
        // also accepts a VolleyError.
        presenter.handleError((INGError) response);
    }
}
