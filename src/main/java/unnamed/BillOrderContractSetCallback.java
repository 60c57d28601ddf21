package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.application.SetCustomerFrameContractResponse;

/**
 * Set Frame Contract CallBack
 */

public final class BillOrderContractSetCallback implements SetFrameContractCallback {
    final BillOrderExistsPresenter presenter;

    public BillOrderContractSetCallback(BillOrderExistsPresenter billOrderExistsPresenter) {
        presenter = billOrderExistsPresenter;
    }

    @Override
    public final void onFrameContractSet(SetCustomerFrameContractResponse setCustomerFrameContractResponse) {
        // The set response is not passed on; the view is only told the contract was reset.
        presenter.view.onContractReset();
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
    public final void onResponseError(Object error) {
        // Errors are cast to INGError; any other type throws ClassCastException.
        presenter.handleError((INGError) error);
    }
}
