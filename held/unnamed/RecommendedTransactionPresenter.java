package unnamed;

public final class RecommendedTransactionPresenter extends BasePresenter {
    /**
     * The API is constructed directly here, not through Instantiator as in
     * FavouriteTransactionPresenter.
     */
    public FavouriteTransactionApi transactionService = new FavouriteTransactionApi();
    RecommendedTransactionView view;

    public RecommendedTransactionPresenter(RecommendedTransactionView view) {
        super(view);
        this.view = view;
    }
}
