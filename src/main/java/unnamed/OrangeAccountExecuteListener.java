package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.orange_account.ConfirmOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.orange_account.ExecuteOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.user_operations.GetPermittedCommunicationResponse;

/**
 * Listener for the execute step. Only onOrangeExecuted shows anything, and it needs baseView to be
 * an OrangeAccountOpenView.
 */
public final class OrangeAccountExecuteListener implements OpenAccountListener {

    final OrangeAccountOpenPresenter presenter;

    public OrangeAccountExecuteListener(OrangeAccountOpenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOrangeConfirmed(ConfirmOpenOrangeAccountResponse response) {
    }

    @Override
    public final void onOrangeExecuted(ExecuteOpenOrangeAccountResponse response) {
        ((OrangeAccountOpenView) this.presenter.baseView).showOrangeExecute(response);
    }

    @Override
    public final void onPermittedCommunicationLoaded(GetPermittedCommunicationResponse response) {
    }

    @Override
    public final void onCommunicationSkipped() {
    }

    @Override
    public final void onBeforeRequest() {
        this.presenter.baseView.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        this.presenter.baseView.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object object) {
        // Errors must be INGError. No error code is sent to the view here, unlike in
        // openOrangeAccount.
        this.presenter.handleError((INGError) object);
    }
}
