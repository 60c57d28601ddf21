package unnamed;

/**
 * Listener whose callbacks all do nothing, so errors and request lifecycle events are discarded.
 */
public final class CardTransactionsPresenter$7 implements PlainCallback2 {
    final CardTransactionsPresenter presenter;

    public CardTransactionsPresenter$7(CardTransactionsPresenter presenter) {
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
