package unnamed;

import com.android.volley.VolleyError;

public final class OtpTypeRepository$4
    implements ErrorCallback2
{

    @Override
    public final void onErrorResponse(VolleyError volleyerror)
    {
        // Unlike the success path, a silent failure reports nothing, not even onFinished. Here
        // silent is always false.
        if (!val$silent)
        {
            val$callback.onAfterRequest();
            val$callback.onResponseError(volleyerror);
        }
    }

    final OtpTypeRepository this$0;
    final boolean val$silent;
    final PushSettingFinishedCallback val$callback;

    public OtpTypeRepository$4(OtpTypeRepository otptyperepository, PushSettingFinishedCallback finishedCallback)
    {
        this$0 = otptyperepository;
        val$silent = false;
        val$callback = finishedCallback;
    }
}
