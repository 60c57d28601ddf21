package unnamed;

import com.android.volley.VolleyError;

public final class PushSettingsUpdateErrorHandler
    implements RequestErrorListener
{

    @Override
    public final void onErrorResponse(VolleyError volleyerror)
    {
        // Unlike the success path, a silent failure reports nothing, not even onFinished. Here
        // silent is always false.
        if (!silent)
        {
            callback.onAfterRequest();
            callback.onResponseError(volleyerror);
        }
    }

    final OtpTypeRepository repository;
    final boolean silent;
    final PushSettingFinishedCallback callback;

    public PushSettingsUpdateErrorHandler(OtpTypeRepository otptyperepository, PushSettingFinishedCallback finishedCallback)
    {
        repository = otptyperepository;
        silent = false;
        callback = finishedCallback;
    }
}
