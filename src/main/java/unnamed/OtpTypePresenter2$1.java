package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.PushSettingsModel;

import java.util.List;

public final class OtpTypePresenter2$1
    implements PushSettingsCallback
{

    final OtpTypePresenter2 this$0;

    public final void onPushSettingsLoaded(List<PushSettingsModel> pupshlist)
    {
        this$0.view.showPushSettings(pupshlist);
    }

    public final void onBeforeRequest()
    {
        this$0.view.showWaitingDialog();
    }

    public final void onAfterRequest()
    {
        this$0.view.dismissWaitingDialog();
    }

    /**
     * Errors here are cast to VolleyError, not INGError, because the push settings error handler
     * passes the VolleyError on.
     */
    public final void onResponseError(Object obj)
    {
        this$0.handleError((VolleyError)obj);
    }

    public OtpTypePresenter2$1(OtpTypePresenter2 presenter)
    {
        this$0 = presenter;
    }
}
