/*
 * Implements PlainCallback with every hook empty, so a request using it has no visible effect on
 * success or on failure, where the error is dropped.
 */
package unnamed;

public final class EmptyPlainCallback implements PlainCallback {
    final CardStatementPresenter presenter;

    public EmptyPlainCallback(CardStatementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onBeforeRequest() {
        //Nothing to implement
    }

    @Override
    public final void onAfterRequest() {
        //Nothing to implement
    }

    @Override
    public final void onResponseError(Object volleyError) {
        //Nothing to implement
    }
}
