package unnamed;

public final class PushSettingsUpdateResponseHandler extends JsonResponseHandler
{

    @Override
    public final void handleResponse(Object o)
    {
        // A silent request skips onAfterRequest, but onFinished is always called. The constructor
        // sets silent to false.
        if (!silent)
        {
            callback.onAfterRequest();
        }
        callback.onFinished();
    }

    final OtpTypeRepository repository;
    final boolean silent;
    final PushSettingFinishedCallback callback;

    public PushSettingsUpdateResponseHandler(OtpTypeRepository otptyperepository, PushSettingFinishedCallback finishedCallback)
    {
        super();
        repository = otptyperepository;
        silent = false;
        callback = finishedCallback;
    }
}
