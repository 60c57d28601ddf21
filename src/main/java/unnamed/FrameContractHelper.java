package unnamed;


import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;

/**
 * Checks the customer's frame contract for a success page's "make it a standing order" (missing
 * class, written from EftSuccessActivity): the status goes to the page; once the page's contract
 * screen was accepted, the contract is set and the page opens the standing order.
 */
public final class FrameContractHelper implements CustomerFrameContractView {
    /** What the page hears. */
    public interface Callback {
        void onFrameContractResult(GetCustomerFrameContractResponse response);

        void onRegularTransferRequested();
    }

    private final Callback callback;
    private final CustomerFrameContractPresenter presenter;

    public FrameContractHelper(Callback callback) {
        this.callback = callback;
        this.presenter = new CustomerFrameContractPresenter(this);
    }

    public void checkFrameContract() {
        presenter.loadFrameContract();
    }

    /** After the contract screen was accepted: the contract is set, then the order opens. */
    public void recheckFrameContract() {
        presenter.updateFrameContract();
    }

    @Override
    public void showFrameContract(GetCustomerFrameContractResponse response) {
        callback.onFrameContractResult(response);
    }

    @Override
    public void onRefresh() {
        callback.onRegularTransferRequested();
    }

    @Override
    public void showWaitingDialog() {
        if (callback instanceof BaseView) ((BaseView) callback).showWaitingDialog();
    }

    @Override
    public void dismissWaitingDialog() {
        if (callback instanceof BaseView) ((BaseView) callback).dismissWaitingDialog();
    }

    @Override
    public void onError(INGError error) {
        if (callback instanceof BaseView) ((BaseView) callback).onError(error);
    }
}
