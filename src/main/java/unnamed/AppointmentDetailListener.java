package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.AppointmentDetail;

/**
 * Receives the appointment detail. The waiting dialog is shown before the request and dismissed
 * after it.
 */
public final class AppointmentDetailListener implements BankApiClient.AppointmentDetailCallback {
    final AppointmentPresenter presenter;

    public AppointmentDetailListener(AppointmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onAppointmentDetailLoaded(AppointmentDetail detail) {
        presenter.view.showAppointmentDetail(detail);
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
