package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.orange_account.ConfirmOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.orange_account.ExecuteOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.user_operations.GetPermittedCommunicationResponse;

/**
 * Listener for the permitted communication step. Only onPermittedCommunicationLoaded shows
 * anything, and it needs baseView to be an OrangeAccountOpenView.
 */
public final class PermittedCommunicationListener implements OpenAccountListener {

    final OrangeAccountOpenPresenter presenter;

    public PermittedCommunicationListener(OrangeAccountOpenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOrangeConfirmed(ConfirmOpenOrangeAccountResponse response) {
    }

    @Override
    public final void onOrangeExecuted(ExecuteOpenOrangeAccountResponse response) {
    }

    @Override
    public final void onPermittedCommunicationLoaded(GetPermittedCommunicationResponse response) {
        ((OrangeAccountOpenView) this.presenter.baseView).showPermittedCommunication(response);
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
        // Errors must be INGError and always go to the shared handleError. No code is routed to
        // the view here.
        this.presenter.handleError((INGError) object);
    }
}
