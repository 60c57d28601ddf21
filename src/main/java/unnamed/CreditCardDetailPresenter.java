/*
 * Loads one credit card's details through CreditCardDetailsLoader and drives the view. A waiting
 * dialog is shown before the request and dismissed after it. Details go to the view on success,
 * and errors go to the base presenter's handleError.
 */
package unnamed;

import com.dorvevel.networking.model.common.CardType;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.card.GetCreditCardDetailResponse;

public final class CreditCardDetailPresenter extends BasePresenter {
    CreditCardDetailView view;
    private CardType cardType;
    private String cardNumber;
    private CreditCardDetailsLoader loader;

    public CreditCardDetailPresenter(CreditCardDetailView view, CardType cardType, String cardNumber) {
        super(view);
        this.view = view;
        this.cardType = cardType;
        this.cardNumber = cardNumber;
        this.loader = new CreditCardDetailsLoader();
    }

    public final void loadCardDetails() {
        // A new anonymous callback is made on each call. It reaches the view through the
        // presenter's field, so reassigning view changes where later replies land.
        loader.loadCreditCardDetails(new CreditCardDetailCallback() {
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
                handleError((INGError) error);
            }

            @Override
            public void onCreditCardDetail(GetCreditCardDetailResponse response) {
                view.showCreditCardDetail(response);
            }
        }, cardType, cardNumber);
    }
}
