/*
 * Response callback that ignores every successful result and keeps the account list repository it
 * was given.
 */
package unnamed;

public final class EmptyResponseCallback extends ResponseCallback {
    final AccountListRepository repository;

    public EmptyResponseCallback(AccountListRepository repository) {
        super(null);
        this.repository = repository;
    }

    @Override
    public final void onSuccess(Object response) {
    }
}
