package unnamed;

public final class OtpTypeRepository$3 extends JsonResponseHandler
{

    @Override
    public final void handleResponse(Object o)
    {
        // A silent request skips onAfterRequest, but onFinished is always called. The constructor
        // sets silent to false.
        if (!val$silent)
        {
            val$callback.onAfterRequest();
        }
        val$callback.onFinished();
    }

    final OtpTypeRepository this$0;
    final boolean val$silent;
    final PushSettingFinishedCallback val$callback;

    public OtpTypeRepository$3(OtpTypeRepository otptyperepository, PushSettingFinishedCallback finishedCallback)
    {
        super();
        this$0 = otptyperepository;
        val$silent = false;
        val$callback = finishedCallback;
    }
}
