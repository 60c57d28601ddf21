/*
 * Builds payment API requests, sends them through the application's shared API client, and reports
 * each outcome through a callback supplied by the caller. Every method sets the current session
 * request header, calls onBeforeRequest and then sends. On success the CompositionResponse wrapper
 * is unwrapped and cast to the expected response type. On failure the VolleyError goes to
 * onResponseError. onAfterRequest runs on every path that reaches the callback, including a
 * synchronous exception while sending, so a waiting dialog shown in onBeforeRequest is dismissed.
 * The class keeps no state of its own.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.request.payment.ConfirmMtvPaymentRequest;
import com.dorvevel.networking.model.request.payment.ConfirmTrafficFinePaymentRequest;
import com.dorvevel.networking.model.request.payment.ExecuteMtvPaymentRequest;
import com.dorvevel.networking.model.request.payment.ExecuteTrafficFinePaymentRequest;
import com.dorvevel.networking.model.request.payment.GetMtvDebtListRequest;
import com.dorvevel.networking.model.request.payment.GetMtvInstallmentListRequest;
import com.dorvevel.networking.model.request.payment.GetTrafficFineDebtListRequest;
import com.dorvevel.networking.model.request.recorded_transactions.DeleteRecordedIngTransactionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ConfirmMtvPaymentResponse;
import com.dorvevel.networking.model.response.payment.ConfirmTrafficFinePaymentResponse;
import com.dorvevel.networking.model.response.payment.ExecuteMtvPaymentResponse;
import com.dorvevel.networking.model.response.payment.ExecuteTrafficFinePaymentResponse;
import com.dorvevel.networking.model.response.payment.GetMtvDebtListResponse;
import com.dorvevel.networking.model.response.payment.GetMtvInstallmentListResponse;
import com.dorvevel.networking.model.response.payment.GetTrafficFineDebtListResponse;
import com.dorvevel.networking.model.vrg.MotorcycleTaxQueryType;
import com.dorvevel.networking.model.vrg.PlateNo;
import com.dorvevel.networking.model.vrg.TrafficFineQueryType;

public final class PaymentRequests {

	/**
	 * The arguments go to the setters as given and are not checked here. The request is built
	 * before the try block, so an exception while building it reaches the caller and no callback
	 * method runs.
	 */
	public void queryMtvDebts(MotorcycleTaxQueryType queryType, String periodYear, PlateNo plateNo, String slipNo, Branch branch, final MtvDebtListCallback callback) {

		GetMtvDebtListRequest request = new GetMtvDebtListRequest();
		// The header is read from the application session at call time, so the request carries
		// whatever header the session holds when this method runs.
		request.setHeader(INGApplication.getInstance().appSession.requestHeader);
		request.setQueryType(queryType);
		request.setPeriodYear(periodYear);
		request.setPlateNo(plateNo);
		request.setSlipNo(slipNo);
		request.setBranch(branch);
		try {
			// onBeforeRequest is inside the try, so if it or send throws, the catch still runs
			// onAfterRequest.
			callback.onBeforeRequest();
			// The try covers the send call itself. An exception thrown later inside
			// handleResponse, such as a failing cast, reaches this catch only if send runs the
			// handler before returning.
			INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {

						@Override
						public void handleResponse(Object object) {
							GetMtvDebtListResponse response;
							CompositionResponse compositionResponse = (CompositionResponse) object;
							// The cast expects the wrapped response to be a
							// GetMtvDebtListResponse; any other type throws ClassCastException
							// here.
							response = (GetMtvDebtListResponse) compositionResponse.getResponse();
							// onAfterRequest runs before the result is delivered, so with the
							// presenter callbacks the waiting dialog is already dismissed when
							// onMtvDebts runs.
							callback.onAfterRequest();
							callback.onMtvDebts(response);
						}
					}, new RequestErrorListener()
					{

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							callback.onAfterRequest();
							callback.onResponseError(volleyError);
						}
					});
		} catch (Exception e) {
			// The exception itself is dropped: only onAfterRequest runs and onResponseError is not
			// called, so the caller gets no error report for a failure at send time.
			callback.onAfterRequest();
		}
	}

	public void queryTrafficFineDebts(TrafficFineQueryType queryType, String periodYear, PlateNo plateNo, String slipNo, Boolean fromCreditCard, final TrafficFineDebtListCallback callback) {

		GetTrafficFineDebtListRequest request = new GetTrafficFineDebtListRequest();
		request.setHeader(INGApplication.getInstance().appSession.requestHeader);
		request.setQueryType(queryType);
		request.setPeriodYear(periodYear);
		request.setPlateNo(plateNo);
		request.setSlipNo(slipNo);
		// fromCreditCard is a boxed Boolean and is passed on as given, null included.
		request.setFromCreditCard(fromCreditCard);
		try {
			callback.onBeforeRequest();
			INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {

						@Override
						public void handleResponse(Object object) {
							GetTrafficFineDebtListResponse response;
							CompositionResponse compositionResponse = (CompositionResponse) object;
							response = (GetTrafficFineDebtListResponse) compositionResponse.getResponse();
							callback.onAfterRequest();
							callback.onTrafficFineDebts(response);
						}
					}, new RequestErrorListener()
					{

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							callback.onAfterRequest();
							callback.onResponseError(volleyError);
						}
					});
		} catch (Exception e) {
			callback.onAfterRequest();
		}
	}

	public void confirmMtvPayment(ConfirmMtvPaymentRequest request, final MtvPaymentConfirmCallback callback) {

		// Only the header is set here, on the request object the caller built, which is changed in
		// place; the caller must fill in every other field beforehand.
		request.setHeader(INGApplication.getInstance().appSession.requestHeader);
		try {
			callback.onBeforeRequest();
			INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {

						@Override
						public void handleResponse(Object object) {
							ConfirmMtvPaymentResponse response;
							CompositionResponse compositionResponse = (CompositionResponse) object;
							response = (ConfirmMtvPaymentResponse) compositionResponse.getResponse();
							callback.onAfterRequest();
							callback.onMtvPaymentConfirmed(response);
						}
					}, new RequestErrorListener()
					{

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							callback.onAfterRequest();
							callback.onResponseError(volleyError);
						}
					});
		} catch (Exception e) {
			callback.onAfterRequest();
		}
	}

	public void confirmTrafficFinePayment(ConfirmTrafficFinePaymentRequest request, final TrafficFinePaymentConfirmCallback callback) {

		request.setHeader(INGApplication.getInstance().appSession.requestHeader);
		try {
			callback.onBeforeRequest();
			INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {

						@Override
						public void handleResponse(Object object) {
							ConfirmTrafficFinePaymentResponse response;
							CompositionResponse compositionResponse = (CompositionResponse) object;
							response = (ConfirmTrafficFinePaymentResponse) compositionResponse.getResponse();
							callback.onAfterRequest();
							callback.onTrafficFinePaymentConfirmed(response);
						}
					}, new RequestErrorListener()
					{

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							callback.onAfterRequest();
							callback.onResponseError(volleyError);
						}
					});
		} catch (Exception e) {
			callback.onAfterRequest();
		}
	}

	/**
	 * description is stored as the request's record name; PaymentPresenter passes its recordName
	 * argument here.
	 */
	public void executeMtvPayment(int transactionId, String approvalResource, String description, final MtvPaymentExecuteCallback callback) {

		ExecuteMtvPaymentRequest request = new ExecuteMtvPaymentRequest();
		request.setHeader(INGApplication.getInstance().appSession.requestHeader);
		request.setTransactionId(transactionId);
		request.setApprovalResources(approvalResource);
		request.setRecordName(description);
		try {
			callback.onBeforeRequest();
			INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {

						@Override
						public void handleResponse(Object object) {
							ExecuteMtvPaymentResponse response;
							CompositionResponse compositionResponse = (CompositionResponse) object;
							response = (ExecuteMtvPaymentResponse) compositionResponse.getResponse();
							callback.onAfterRequest();
							callback.onMtvPaymentExecuted(response);
						}
					}, new RequestErrorListener()
					{

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							callback.onAfterRequest();
							callback.onResponseError(volleyError);
						}
					});
		} catch (Exception e) {
			callback.onAfterRequest();
		}
	}

	/**
	 * Follows executeMtvPayment, with the traffic-fine request and response types; its success
	 * path also calls onAfterRequest before delivering the result.
	 */
	public void executeTrafficFinePayment(int transactionId, String approvalResource, String description, final TrafficFinePaymentExecuteCallback callback) {

		ExecuteTrafficFinePaymentRequest request = new ExecuteTrafficFinePaymentRequest();
		request.setHeader(INGApplication.getInstance().appSession.requestHeader);
		request.setTransactionId(transactionId);
		request.setApprovalResources(approvalResource);
		request.setRecordName(description);
		try {
			callback.onBeforeRequest();
			INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {

						@Override
						public void handleResponse(Object object) {
							ExecuteTrafficFinePaymentResponse response;
							CompositionResponse compositionResponse = (CompositionResponse) object;
							response = (ExecuteTrafficFinePaymentResponse) compositionResponse.getResponse();
							callback.onAfterRequest();
							callback.onTrafficFinePaymentExecuted(response);
						}
					}, new RequestErrorListener()
					{

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							callback.onAfterRequest();
							callback.onResponseError(volleyError);
						}
					});
		} catch (Exception e) {
			callback.onAfterRequest();
		}
	}

	/**
	 * Unlike the query and payment methods, this method builds its request inside the try. A
	 * failure while building it, such as a null model or a failing getId, is caught and ends in
	 * onAfterRequest alone.
	 */
	public void deleteRecordedTransaction(RecordedTransactionModel recordedTransactionModel, final RefreshCallback callback) {

		try {
			callback.onBeforeRequest();
			DeleteRecordedIngTransactionRequest request = new DeleteRecordedIngTransactionRequest();
			request.setHeader(INGApplication.getInstance().appSession.requestHeader);
			request.setRecordId(recordedTransactionModel.getId());
			INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {

						@Override
						public void handleResponse(Object object) {
							// The response body is ignored and success alone triggers onRefresh.
							// onRefresh runs before onAfterRequest, the reverse of the order the
							// query and payment methods use.
							callback.onRefresh();
							callback.onAfterRequest();
						}
					}, new RequestErrorListener()
					{

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							callback.onAfterRequest();
							callback.onResponseError(volleyError);
						}
					});
		} catch (Exception e) {
			callback.onAfterRequest();
		}
	}

	public void queryMtvInstallments(final MtvInstallmentListCallback callback) {

		try {
			callback.onBeforeRequest();
			// Only the header is set on this request; no query parameters are added.
			GetMtvInstallmentListRequest request = new GetMtvInstallmentListRequest();
			request.setHeader(INGApplication.getInstance().appSession.requestHeader);
			INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {

						@Override
						public void handleResponse(Object object) {
							CompositionResponse response = (CompositionResponse) object;
							// The result is delivered before onAfterRequest, so with the presenter
							// callbacks the view receives the installments while the waiting
							// dialog is still showing.
							callback.onMtvInstallments((GetMtvInstallmentListResponse) response.getResponse());
							callback.onAfterRequest();
						}
					}, new RequestErrorListener()
					{

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							// On errors the dialog is dismissed first and the error reported
							// second, as in every other method here.
							callback.onAfterRequest();
							callback.onResponseError(volleyError);
						}
					});
		} catch (Exception e) {
			callback.onAfterRequest();
		}
	}

}
