package unnamed;

public final class ConfirmationRepository$1 extends ResponseCallback
{

    @Override
    public final void onSuccess(Object o)
    {
        // The response content is ignored; success alone triggers onDismissed.
        callback.onDismissed();
    }

    final ConfirmationRepository repository;
    final DismissCallback callback;

    public ConfirmationRepository$1(ConfirmationRepository repository, RequestListener requestlistener, DismissCallback dismisscallback)
    {
        super(requestlistener);
        this.repository = repository;
        callback = dismisscallback;
    }
}
