package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;

/**
 * Customer Frame Contract Callback
 */

public final class BillOrderFrameContractCallback implements CustomerFrameContractCallback {
    final BillOrderExistsPresenter presenter;

    public BillOrderFrameContractCallback(BillOrderExistsPresenter billOrderExistsPresenter) {
        presenter = billOrderExistsPresenter;
    }

    @Override
    public final void onCustomerFrameContract(GetCustomerFrameContractResponse getCustomerFrameContractResponse) {
        // Reads the presenter's package-private view; the full contract response goes to it.
        presenter.view.onFrameContractLoaded(getCustomerFrameContractResponse);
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
        // Unlike the Volley-based callbacks, errors here are cast to INGError; any other type
        // throws ClassCastException.
        presenter.handleError((INGError) error);
    }
}
