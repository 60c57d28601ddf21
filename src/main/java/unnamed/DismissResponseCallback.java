package unnamed;

public final class DismissResponseCallback extends ResponseCallback
{

    @Override
    public final void onSuccess(Object o)
    {
        // The response content is ignored; success alone triggers onDismissed.
        callback.onDismissed();
    }

    final ConfirmationRepository repository;
    final DismissCallback callback;

    public DismissResponseCallback(ConfirmationRepository repository, RequestListener requestlistener, DismissCallback dismisscallback)
    {
        super(requestlistener);
        this.repository = repository;
        callback = dismisscallback;
    }
}
