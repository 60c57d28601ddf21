package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.PushSettingsModel;

import java.util.List;

public final class OtpTypePresenter2$1
    implements PushSettingsCallback
{

    final OtpTypePresenter2 presenter;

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

    public OtpTypePresenter2$1(OtpTypePresenter2 presenter)
    {
        this.presenter = presenter;
    }
}
