package unnamed;

import com.android.volley.VolleyError;

public final class OtpTypeRepository$2
    implements ErrorCallback2
{

    final OtpTypeRepository repository;
    final PushSettingsCallback callback;

    @Override
    public final void onErrorResponse(VolleyError volleyerror)
    {
        // Same order as the success path: the waiting state ends before the error is reported.
        callback.onAfterRequest();
        callback.onResponseError(volleyerror);
    }

    public OtpTypeRepository$2(OtpTypeRepository otptyperepository, PushSettingsCallback pushSettingsCallback)
    {
        repository = otptyperepository;
        callback = pushSettingsCallback;
    }
}
