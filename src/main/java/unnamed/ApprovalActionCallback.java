/*
 * Relays the outcome of an approve request to the presenter's view. The waiting dialog is shown
 * before the request and dismissed after it, a result goes to showApproved, and an error goes to
 * the presenter's handleError.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.approval.ApproveResponse;

public final class ApprovalActionCallback implements ApprovalApi.ApproveCallback {
    final ApprovalPresenter presenter;

    public ApprovalActionCallback(ApprovalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onApproved(ApproveResponse response) {
        presenter.view.showApproved(response);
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
    public final void onResponseError(Object extra) {
        // The error payload is cast to INGError, so an object of any other type throws
        // ClassCastException here.
        presenter.handleError((INGError) extra);
    }
}
