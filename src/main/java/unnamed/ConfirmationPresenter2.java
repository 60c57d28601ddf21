/*
 * Presenter that only holds a RefreshableView and a new ConfirmationRepository, with no methods of
 * its own.
 */
package unnamed;

public final class ConfirmationPresenter2 extends BasePresenter
{

    public ConfirmationPresenter2(RefreshableView callback)
    {
        super(callback);
        view = callback;
        repository = new ConfirmationRepository();
    }
   RefreshableView view;
   public ConfirmationRepository repository;
}
