package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.atm_branch.GetNearestBranchResponse;

/**
 * Passes the nearest-branch response to the view whole. The waiting dialog brackets the request.
 */
public final class NearestBranchListener implements BankApiClient.NearestBranchCallback {
    final AppointmentPresenter presenter;

    public NearestBranchListener(AppointmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNearestBranchLoaded(GetNearestBranchResponse response) {
        presenter.view.showNearestBranch(response);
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
        // The error is cast to VolleyError, which the BankApiClient error handlers always supply.
        presenter.handleError((VolleyError) error);
    }
}
