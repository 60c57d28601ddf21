package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.PushSettingsModel;

import java.util.List;

public final class PushSettingsLoadListener
    implements PushSettingsCallback
{

    final NotificationSettingsPresenter presenter;

    public final void onPushSettingsLoaded(List<PushSettingsModel> pupshlist)
    {
        presenter.view.showPushSettings(pupshlist);
    }

    public final void onBeforeRequest()
    {
        presenter.view.showWaitingDialog();
    }

    public final void onAfterRequest()
    {
        presenter.view.dismissWaitingDialog();
    }

    /**
     * Errors here are cast to VolleyError, not INGError, because the push settings error handler
     * passes the VolleyError on.
     */
    public final void onResponseError(Object error)
    {
        presenter.handleError((VolleyError)error);
    }

    public PushSettingsLoadListener(NotificationSettingsPresenter presenter)
    {
        this.presenter = presenter;
    }
}
