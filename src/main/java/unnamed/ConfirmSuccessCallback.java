package unnamed;

/**
 * The type Confirm success callback.
 */
public final class ConfirmSuccessCallback extends ResponseCallback {
    /**
     * The Listener.
     */
    final InvestmentAccountConfirmView listener;

    /**
     * Instantiates a new Confirm success callback.
     *
     * @param investmentAccountConfirmView the investment account confirm view
     * @param requestListener              the request listener
     */
    public ConfirmSuccessCallback(InvestmentAccountConfirmView investmentAccountConfirmView, RequestListener requestListener) {
        super(requestListener);
        listener = investmentAccountConfirmView;
    }

    @Override
    public final void onSuccess(Object o) {
        // The response body is not read; any success only tells the view that the contract was
        // saved.
        listener.onContractSaved();
    }
}
