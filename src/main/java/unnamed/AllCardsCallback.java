/*
 * Passes the result of an all-cards request to the CardStatementPresenter's view and any error to
 * the presenter's handleError. The before and after hooks do nothing, so no waiting dialog is tied
 * to this request.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.card.GetAllCardListResponse;

public final class AllCardsCallback implements AllCardListCallback {
    final CardStatementPresenter presenter;

    public AllCardsCallback(CardStatementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onAllCardList(GetAllCardListResponse getAllCardListResponse) {
        presenter.view.onAllCardsLoaded(getAllCardListResponse);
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
        presenter.handleError((VolleyError) volleyError);
    }
}
