/*
 * Presenter that pairs a base view with its own new AccountActivityRepository, exposed through a
 * public field.
 */
package unnamed;

public final class AccountActivityPresenter extends BasePresenter {
    public AccountActivityRepository repository;
    BaseView view;

    public AccountActivityPresenter(BaseView view) {
        super(view);
        this.view = view;
        this.repository = new AccountActivityRepository();
    }
}
