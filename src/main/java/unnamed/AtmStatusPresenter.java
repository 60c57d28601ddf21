package unnamed;

import com.dorvevel.networking.model.request.atm_branch.NotifyAtmStatusRequest;

/**
 * The ATM status form's presenter: sends the report and, once the server has it, tells the form
 * (onCancelled, which shows the success page).
 */
public final class AtmStatusPresenter extends BasePresenter implements ActionCallback {
    private final CancelCallback view;
    private final AtmStatusRemote remote = new AtmStatusRemote();

    public AtmStatusPresenter(CancelCallback view) {
        super(view);
        this.view = view;
    }

    public final void notifyAtmStatus(NotifyAtmStatusRequest request) {
        remote.notifyAtmStatus(request, this);
    }

    @Override
    public final void onSuccess() {
        view.onCancelled();
    }
}
