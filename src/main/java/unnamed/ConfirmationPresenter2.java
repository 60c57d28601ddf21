package unnamed;

public final class ConfirmationPresenter2 extends BasePresenter
{

    public ConfirmationPresenter2(RefreshCallback2 callback)
    {
        super(callback);
        // The callback serves as both the base view and the target of onRefresh.
        view = callback;
        repository = new ConfirmationRepository();
    }
   RefreshCallback2 view;
   public ConfirmationRepository repository;
}
