package unnamed;

import com.android.volley.VolleyError;

public final class PushSettingsErrorHandler
    implements RequestErrorListener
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

    public PushSettingsErrorHandler(OtpTypeRepository otptyperepository, PushSettingsCallback pushSettingsCallback)
    {
        repository = otptyperepository;
        callback = pushSettingsCallback;
    }
}
