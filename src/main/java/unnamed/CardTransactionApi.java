/*
 * Sends three card POST requests through the application-wide ApiService: installment cash list,
 * statement periods and current spending. Results come back through a callback passed with each
 * call. Each method builds its request model and stamps it with the session's request header. It
 * then calls onBeforeRequest and posts JSON with the header map and two anonymous handlers.
 * Success unwraps the CompositionResponse and delivers the typed body; failure forwards the
 * VolleyError. On success, on error and on an exception while sending, onAfterRequest comes before
 * any result or error, so a caller can pair it with onBeforeRequest.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardType;
import com.dorvevel.networking.model.request.card.GetAvailableStatementPeriodsRequest;
import com.dorvevel.networking.model.request.card.GetCurrentSpendingRequest;
import com.dorvevel.networking.model.request.card.GetInstallmentCashListRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ConfirmInstallmentCashResponse;
import com.dorvevel.networking.model.response.card.GetAvailableStatementPeriodsResponse;
import com.dorvevel.networking.model.response.card.GetCurrentSpendingResponse;
import com.dorvevel.networking.model.response.card.GetInstallmentCashListResponse;

public final class CardTransactionApi
{
	/**
	 * fetchInstallmentCashList only ever calls onInstallmentCashListLoaded, the inherited
	 * onResponseError and the before/after hooks; the confirm and done methods are not called from
	 * this class.
	 */
	public interface InstallmentCashCallback extends RequestListener
	{
		public void onInstallmentCashListLoaded(GetInstallmentCashListResponse responsePayload);
		public void onInstallmentCashConfirmed(ConfirmInstallmentCashResponse responsePayload);
		public void onInstallmentCashDone();
	}

	public final void fetchInstallmentCashList(InstallmentCashCallback callback, int transactionRefNo)
	{
		GetInstallmentCashListRequest requestPayload = new GetInstallmentCashListRequest();
		requestPayload.setTransactionRefNo(transactionRefNo);
		// The header is set before the try because the post below reads it back from the request
		// through headerToMap.
		requestPayload.setHeader(INGApplication.getInstance().appSession.requestHeader);

		try
		{
			// Kept inside the try, so if this call or anything up to postJson throws, the catch
			// still calls onAfterRequest and the caller's waiting state is closed.
			callback.onBeforeRequest();

			ApiService apiClient = INGApplication.getInstance().apiClient;
			JsonResponseHandler responseHandler = new JsonResponseHandler() {
				@Override
				public final void handleResponse(Object responsePayload) {
					// The payload must be a CompositionResponse wrapping a
					// GetInstallmentCashListResponse; any other type throws ClassCastException
					// here, before onAfterRequest runs.
					GetInstallmentCashListResponse response = (GetInstallmentCashListResponse) ((CompositionResponse) responsePayload).getResponse();
					// onAfterRequest comes before the data callback, so a waiting indicator opened
					// in onBeforeRequest is already closed when the list arrives.
					callback.onAfterRequest();
					callback.onInstallmentCashListLoaded(response);
				}
			};
			RequestErrorListener errorHandler = new RequestErrorListener() {
				@Override
				public final void onErrorResponse(VolleyError error) {
					callback.onAfterRequest();
					callback.onResponseError(error);
				}
			};
			// The full URL is baseUrl followed by the path; the response type declared by the
			// request model goes along with both handlers.
			apiClient.client.postJson(apiClient.baseUrl + "/card/transaction/installment/cash",
				apiClient.toJsonObject(requestPayload), apiClient.headerToMap(requestPayload.getHeader()),
				responseHandler, errorHandler, requestPayload.getResponseType());
		}
		catch (Exception ignore)
		{
			// An exception thrown while building or sending ends here: only onAfterRequest is
			// called, and neither the data callback nor onResponseError fires.
			callback.onAfterRequest();
		}
	}

	/**
	 * cardType and cardNumber go into a new Card set as the request's credit card; the rest of the
	 * flow matches fetchInstallmentCashList.
	 */
	public final void fetchStatementPeriods(StatementCallback callback, CardType cardType, String cardNumber)
	{
		GetAvailableStatementPeriodsRequest requestPayload = new GetAvailableStatementPeriodsRequest();

		Card creditCard = new Card();
		creditCard.setCardNumber(cardNumber);
		creditCard.setCardType(cardType);
		requestPayload.setCreditCard(creditCard);

		requestPayload.setHeader(INGApplication.getInstance().appSession.requestHeader);

		try
		{
			callback.onBeforeRequest();

			ApiService apiClient = INGApplication.getInstance().apiClient;
			JsonResponseHandler responseHandler = new JsonResponseHandler() {
				@Override
				public final void handleResponse(Object responsePayload) {
					// Same unwrapping rule: the wrapped response must be a
					// GetAvailableStatementPeriodsResponse or the cast throws before
					// onAfterRequest.
					GetAvailableStatementPeriodsResponse response = (GetAvailableStatementPeriodsResponse) ((CompositionResponse) responsePayload).getResponse();
					callback.onAfterRequest();
					callback.onStatementPeriods(response);
				}
			};
			RequestErrorListener errorHandler = new RequestErrorListener() {
				@Override
				public final void onErrorResponse(VolleyError error) {
					callback.onAfterRequest();
					callback.onResponseError(error);
				}
			};
			apiClient.client.postJson(apiClient.baseUrl + "/card/transactions/statement/period",
				apiClient.toJsonObject(requestPayload), apiClient.headerToMap(requestPayload.getHeader()),
				responseHandler, errorHandler, requestPayload.getResponseType());
		}
		catch (Exception ignore)
		{
			callback.onAfterRequest();
		}
	}

	/**
	 * Here the new Card goes in through setCard rather than setCreditCard; the request, callback
	 * order and error handling otherwise follow fetchStatementPeriods.
	 */
	public final void fetchCurrentSpending(CurrentSpendingCallback callback, CardType cardType, String cardNumber)
	{
		GetCurrentSpendingRequest requestPayload = new GetCurrentSpendingRequest();

		Card creditCard = new Card();
		creditCard.setCardNumber(cardNumber);
		creditCard.setCardType(cardType);
		requestPayload.setCard(creditCard);

		requestPayload.setHeader(INGApplication.getInstance().appSession.requestHeader);

		try
		{
			callback.onBeforeRequest();

			ApiService apiClient = INGApplication.getInstance().apiClient;
			JsonResponseHandler responseHandler = new JsonResponseHandler() {
				@Override
				public final void handleResponse(Object responsePayload) {
					// The wrapped response must be a GetCurrentSpendingResponse, or
					// ClassCastException is thrown before the waiting state is closed.
					GetCurrentSpendingResponse response = (GetCurrentSpendingResponse) ((CompositionResponse) responsePayload).getResponse();
					callback.onAfterRequest();
					callback.onCurrentSpending(response);
				}
			};
			RequestErrorListener errorHandler = new RequestErrorListener() {
				@Override
				public final void onErrorResponse(VolleyError error) {
					callback.onAfterRequest();
					callback.onResponseError(error);
				}
			};
			apiClient.client.postJson(apiClient.baseUrl + "/card/transactions/current",
				apiClient.toJsonObject(requestPayload), apiClient.headerToMap(requestPayload.getHeader()),
				responseHandler, errorHandler, requestPayload.getResponseType());
		}
		catch (Exception ignore)
		{
			callback.onAfterRequest();
		}
	}
}
