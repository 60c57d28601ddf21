/*
 * Connects a RecommendedTransactionView to a FavouriteTransactionApi. Loading uses
 * RecommendedTransactionCallbackImpl, which shows the list and a waiting dialog. Making a
 * favourite and removing each use a new RecommendedRefreshCallbackImpl, which clears the list
 * without a dialog.
 */
package unnamed;

import com.dorvevel.networking.model.request.favourite_transactions.MakeRecommendedTransactionFavouriteRequest;

public final class RecommendedTransactionPresenter extends BasePresenter {
    /**
     * The service is created directly with new, whereas FavouriteTransactionPresenter gets its
     * service from Instantiator.
     */
    public FavouriteTransactionApi transactionService = new FavouriteTransactionApi();
    RecommendedTransactionView view;

    public RecommendedTransactionPresenter(RecommendedTransactionView view) {
        super(view);
        this.view = view;
    }

    public void getRecommendations() {
        transactionService.fetchRecommendedTransactions(new RecommendedTransactionCallbackImpl(this));
    }

    public void makeFavourite(MakeRecommendedTransactionFavouriteRequest request) {
        transactionService.makeRecommendedTransactionFavourite(request, new RecommendedRefreshCallbackImpl(this));
    }

    public void removeRecommendedTransaction(long id) {
        transactionService.removeRecommendedTransaction(id, new RecommendedRefreshCallbackImpl(this));
    }
}
