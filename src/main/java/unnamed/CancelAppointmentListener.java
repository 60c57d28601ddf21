package unnamed;

import com.android.volley.VolleyError;

/**
 * Reports a finished appointment request that returns no data. Its errors are routed through
 * handleError.
 */
public final class CancelAppointmentListener implements BankApiClient.VoidCallback {
    final AppointmentPresenter presenter;

    public CancelAppointmentListener(AppointmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess() {
        presenter.view.onAppointmentDone();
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
