package unnamed;

import com.dorvevel.networking.model.common.INGError;

public final class RefreshOnDismissCallback
    implements DismissCallback
{

    final ConfirmationPresenter2 presenter;

    public final void onDismissed()
    {
        // A successful dismiss causes the view to refresh.
        presenter.view.onRefresh();
    }

    public final void onBeforeRequest()
    {
        presenter.view.showWaitingDialog();
    }

    public final void onAfterRequest()
    {
        presenter.view.dismissWaitingDialog();
    }

    public final void onResponseError(Object error)
    {
        // Errors go to the view's own onError, not to handleError, after a cast to INGError.
        presenter.view.onError((INGError)error);
    }

    public RefreshOnDismissCallback(ConfirmationPresenter2 presenter)
    {
        this.presenter = presenter;
    }
}
