package unnamed;

import com.dorvevel.networking.model.common.INGError;

public final class ConfirmationPresenter2$1
    implements DismissCallback
{

    final ConfirmationPresenter2 this$0;

    public final void onDismissed()
    {
        // A successful dismiss causes the view to refresh.
        this$0.view.onRefresh();
    }

    public final void onBeforeRequest()
    {
        this$0.view.showWaitingDialog();
    }

    public final void onAfterRequest()
    {
        this$0.view.dismissWaitingDialog();
    }

    public final void onResponseError(Object obj)
    {
        // Errors go to the view's own onError, not to handleError, after a cast to INGError.
        this$0.view.onError((INGError)obj);
    }

    public ConfirmationPresenter2$1(ConfirmationPresenter2 presenter)
    {
        this$0 = presenter;
    }
}
