package unnamed;

/**
 * Listener whose callbacks all do nothing, so errors and request lifecycle events are discarded.
 */
public final class EmptyCardTransactionsListener implements PlainCallback2 {
    final CardTransactionsPresenter presenter;

    public EmptyCardTransactionsListener(CardTransactionsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onAfterRequest() {
    }

    @Override
    public final void onBeforeRequest() {
    }

    @Override
    public final void onResponseError(Object error) {
    }
}
