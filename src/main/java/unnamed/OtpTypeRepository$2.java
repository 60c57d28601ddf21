package unnamed;

import com.android.volley.VolleyError;

public final class OtpTypeRepository$2
    implements ErrorCallback2
{

    final OtpTypeRepository this$0;
    final PushSettingsCallback val$callback;

    @Override
    public final void onErrorResponse(VolleyError volleyerror)
    {
        // Same order as the success path: the waiting state ends before the error is reported.
        val$callback.onAfterRequest();
        val$callback.onResponseError(volleyerror);
    }

    public OtpTypeRepository$2(OtpTypeRepository otptyperepository, PushSettingsCallback pushSettingsCallback)
    {
        this$0 = otptyperepository;
        val$callback = pushSettingsCallback;
    }
}
