package unnamed;

import com.android.volley.VolleyError;

/**
 * Receives the appointment code. The waiting dialog is shown before the request and dismissed
 * after it.
 */
public final class InsertAppointmentListener implements BankApiClient.AppointmentCodeCallback {
    final AppointmentPresenter presenter;

    public InsertAppointmentListener(AppointmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onAppointmentCodeReceived(String code) {
        presenter.view.showAppointmentCode(code);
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
        // The error is cast to VolleyError. The BankApiClient handlers always pass one.
        presenter.handleError((VolleyError) error);
    }
}
