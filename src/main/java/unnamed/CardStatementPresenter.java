/*
 * Presents card statement data. It owns the spending-map and transaction APIs and exposes its view
 * and the inherited handleError to the standalone callback classes that take this presenter.
 * loadSpendingMap wires a spending-map request straight to the view.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.kkr.StatementPeriod;
import com.dorvevel.networking.model.response.user_operations.GetCreditCardSpendingMapResponse;

public final class CardStatementPresenter extends BasePresenter {

    public CardSpendingMapApi spendingMapApi;
    public CardTransactionApi statementService;
    /**
     * Package-private so that callbacks in this package, such as AllCardsCallback and
     * MerchantCallback, can reach the view through the presenter.
     */
    CardStatementListener view;

    public CardStatementPresenter(CardStatementListener view) {
        super(view);

        this.spendingMapApi = new CardSpendingMapApi();
        this.statementService = new CardTransactionApi();
        this.view = view;
    }

    public final void loadSpendingMap(StatementPeriod statementPeriod, Card card) {
        spendingMapApi.fetchSpendingMap(statementPeriod, card, new CreditCardSpendingCallback() {
            @Override
            public final void onCreditCardSpending(GetCreditCardSpendingMapResponse getCreditCardSpendingMapResponse) {
                view.onCreditCardSpendingLoaded(getCreditCardSpendingMapResponse);
            }

            // Both hooks are empty, so this request shows no waiting dialog.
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
                handleError((VolleyError) volleyError);
            }
        });
    }
}
