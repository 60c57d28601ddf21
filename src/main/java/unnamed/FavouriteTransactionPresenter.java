package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.TransactionDetail;
import com.dorvevel.networking.model.mbr.FavouriteTransactionModel;

import java.util.ArrayList;

/**
 * Each constructor fills only one of view and detailView and leaves the other null. Methods that
 * use view need the FavouriteTransactionView constructor, and callbacks that use detailView need the
 * RefreshView one.
 */
public final class FavouriteTransactionPresenter extends BasePresenter {

    public FavouriteTransactionApi transactionService;
    FavouriteTransactionView view;
    RefreshView detailView;

    public FavouriteTransactionPresenter(RefreshView detailView) {
        super(detailView);
        getDataFactory();
        transactionService = Instantiator.createInstance(FavouriteTransactionApi.class);
        this.detailView = detailView;
    }

    public FavouriteTransactionPresenter(FavouriteTransactionView view) {
        super(view);
        getDataFactory();
        transactionService = Instantiator.createInstance(FavouriteTransactionApi.class);
        this.view = view;
    }

    /**
     * The waiting dialog is shown only when showWaiting is true, but it is always dismissed after
     * the request because dismissWaiting is fixed at true.
     */
    public void loadFavourites(final boolean showWaiting) {
        transactionService.fetchFavouriteTransactions(new FavouriteListCallback() {
            private final boolean dismissWaiting = true;

            @Override
            public void onBeforeRequest() {
                if (showWaiting) {
                    view.showWaitingDialog();

                }
            }

            @Override
            public void onAfterRequest() {
                if (dismissWaiting) {
                    view.dismissWaitingDialog();
                }
            }

            @Override
            public void onResponseError(Object error) {
                // Errors here are cast to VolleyError, so any other error type throws
                // ClassCastException.
                handleError((VolleyError) error);
            }

            @Override
            public void onFavouritesLoaded(ArrayList<FavouriteTransactionModel> transactions) {
                view.showFavourites(transactions);
            }
        });
    }

    /**
     * This uses view, so the presenter must have been built with a FavouriteTransactionView. The dialog is
     * shown before every request and dismissed after it.
     */
    public void loadTransactionDetail(Long id) {
        transactionService.fetchFavouriteTransactionDetail(id, new TransactionDetailCallback() {
            @Override
            public void onTransactionDetailReceived(TransactionDetail detail) {
                view.showTransactionDetail(detail);
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();

            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                handleError((VolleyError) error);
            }
        });
    }
}
