package unnamed;

public final class ConfirmationRepository$1 extends ResponseCallback
{

    @Override
    public final void onSuccess(Object o)
    {
        // The response content is ignored; success alone triggers onDismissed.
        val$callback.onDismissed();
    }

    final ConfirmationRepository this$0;
    final DismissCallback val$callback;

    public ConfirmationRepository$1(ConfirmationRepository repository, RequestListener requestlistener, DismissCallback dismisscallback)
    {
        super(requestlistener);
        this$0 = repository;
        val$callback = dismisscallback;
    }
}
