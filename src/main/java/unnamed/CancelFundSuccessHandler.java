/*
 * Success handler for the fund order cancel request: it ends the request on the callback, then
 * calls loadOrders so the order list is fetched again from the server.
 */
package unnamed;

final class CancelFundSuccessHandler extends JsonResponseHandler {
	 final FundOrderService service;
	 final FundOrderService.RefreshCallback callback;

	CancelFundSuccessHandler(FundOrderService fundOrderService, FundOrderService.RefreshCallback refreshCallback) {
		super();
		this.service = fundOrderService;
		this.callback = refreshCallback;
	}

	 @Override
	public final void handleResponse(Object result) {
		this.callback.onAfterRequest();
		this.callback.loadOrders();
	}
}
