/*
 * Presenter for one card's transaction screens. It holds the card's type and number and the
 * statement period the user picked, and turns them into card requests. fetchCurrentSpending goes
 * through CardTransactionApi: the view's waiting dialog is shown before the call and dismissed
 * before the result, which is stored and then shown. sendEmails posts a statement e-mail request
 * through the NetworkManager card service.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardReviewFragmentType;
import com.dorvevel.networking.model.common.CardType;
import com.dorvevel.networking.model.kkr.CardStatementActivitiesModel;
import com.dorvevel.networking.model.kkr.StatementPeriod;
import com.dorvevel.networking.model.request.card.SendStatementEmailRequest;
import com.dorvevel.networking.model.response.card.GetAvailableStatementPeriodsResponse;
import com.dorvevel.networking.model.response.card.GetAwaitingProvisionsResponse;
import com.dorvevel.networking.model.response.card.GetCurrentSpendingResponse;
import com.dorvevel.networking.model.response.card.GetFutureSpendingActivitiesResponse;
import com.dorvevel.networking.model.response.card.GetInstallmentCashListResponse;

import java.util.List;

public final class CardTransactionsPresenter extends BasePresenter
{
	public BaseView view;
	public StatementPeriod statementPeriod;
	/**
	 * Set only by setSelectedStatementPeriod. This field, not the constructor's statementPeriod,
	 * is the period placed in the e-mail request.
	 */
	public StatementPeriod selectedStatementPeriod;
    public CardTransactionApi api;
	/**
	 * Last current-spending result, replaced on each successful fetchCurrentSpending.
	 */
	GetCurrentSpendingResponse currentSpending;
	public GetAvailableStatementPeriodsResponse availableStatementPeriods;
	public GetFutureSpendingActivitiesResponse futureSpendingActivities;
	GetFutureSpendingActivitiesResponse futureSpendingSnapshot;
	public GetAwaitingProvisionsResponse awaitingProvisions;
	public CardType cardType;
	public String cardNumber;
	List<CardStatementActivitiesModel> cardStatementActivities;

	/**
	 * The constructor to use before sending requests: cardType and cardNumber feed both sendEmails
	 * and fetchCurrentSpending.
	 */
	public CardTransactionsPresenter(BaseView view, StatementPeriod statementPeriod, CardType cardType, String cardNumber)
    {
        super(view);
        this.view =  view;
        this.cardType = cardType;
        this.cardNumber = cardNumber;
        this.statementPeriod = statementPeriod;
        api = new CardTransactionApi();
    }

    /**
     * Leaves cardType, cardNumber and both statement periods null. Cards built afterwards carry
     * null fields unless the public fields are assigned first.
     */
    public CardTransactionsPresenter(BaseView view)
	{
		super(view);
		this.view =  view;
		api = new CardTransactionApi();
	}

	public final void setSelectedStatementPeriod(StatementPeriod statementPeriod) {
		this.selectedStatementPeriod = statementPeriod;
	}

	/**
	 * The card's statement by e-mail (written from ReceiptActivity, which sends it for the statement
	 * tab and goes on to its success page at once).
	 */
	public final void sendEmails(String email, CardReviewFragmentType fragmentType) {
		Card card = new Card();
		card.setCardType(cardType);
		card.setCardNumber(cardNumber);
		SendStatementEmailRequest request = new SendStatementEmailRequest(email, card);
		// selectedStatementPeriod is still null here if setSelectedStatementPeriod was never
		// called.
		request.setStatementPeriod(selectedStatementPeriod);
		// The callback is built with null and has an empty onSuccess, so the outcome of the e-mail
		// request is not passed to the view.
		NetworkManager.getInstance().cardService.sendStatementEmail(request).enqueue(new ResponseCallback(null) {
			@Override
			public void onSuccess(Object response) {
			}
		});
	}

	public final void fetchCurrentSpending() {
		api.fetchCurrentSpending(new CurrentSpendingCallback() {
			@Override
			public void onCurrentSpending(GetCurrentSpendingResponse response) {
				// Stored before the view is updated. The view must implement CurrentSpendingView
				// or the cast that follows throws ClassCastException.
				currentSpending = response;
				((CurrentSpendingView)view).showCurrentSpending(currentSpending);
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
				// The cast holds for errors from CardTransactionApi, whose error handler passes on
				// the VolleyError it received.
				handleError((VolleyError) error);
			}
		}, cardType, cardNumber);
	}

	/**
	 * View contract for screens that receive the installment cash list; nothing in this presenter
	 * calls it.
	 */
	public interface InstallmentCashView extends BaseView
	{
		void onInstallmentCashListLoaded(GetInstallmentCashListResponse responsePayload);
	}
}
