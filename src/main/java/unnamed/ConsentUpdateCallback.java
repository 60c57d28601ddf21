/*
 * Connects a contract-text request to ApplicationContractPresenter's view: it shows the waiting
 * dialog before the request, dismisses it afterwards, and calls onRetry on success. Errors are
 * cast to INGError before they reach the presenter's handleError, so an error of any other type
 * throws.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;

public final class ConsentUpdateCallback implements ContractTextCallback {
    final ApplicationContractPresenter presenter;

    public ConsentUpdateCallback(ApplicationContractPresenter presenter2) {
        this.presenter = presenter2;
    }

    @Override
    public final void onSuccess() {
        this.presenter.view.onRetry();
    }

    @Override
    public final void onBeforeRequest() {
        this.presenter.view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        this.presenter.view.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object error) {
        this.presenter.handleError((INGError) error);
    }
}
