/*
 * Passes each step of the corporate payment list request to the presenter's view. The waiting
 * dialog is shown before the request and dismissed after it. The loaded list is displayed, and an
 * error is cast to INGError and shown.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.GetCorporatePaymentsListResponse;
import com.dorvevel.networking.model.common.INGError;

public final class CorporatePaymentsCallbackImpl implements CorporatePaymentsListener {
    /**
     * Only the presenter's view field is used, and every callback goes straight to it.
     */
    final CorporatePaymentsPresenter presenter;

    CorporatePaymentsCallbackImpl(CorporatePaymentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPaymentsListLoaded(GetCorporatePaymentsListResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        presenter.view.showCorporatePayments(response);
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
    public void onResponseError(Object error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        // An error object that is not an INGError fails here with a ClassCastException.
        presenter.view.onError((INGError) error);
    }
}
