/*
 * Error listener for the fund order cancel request: it first ends the request on the callback, so
 * the waiting indicator goes away, and then passes the Volley error on to it.
 */
package unnamed;

import com.android.volley.VolleyError;

final class CancelFundErrorHandler implements RequestErrorListener {
	final FundOrderService service;
	final FundOrderService.RefreshCallback callback;

	CancelFundErrorHandler(FundOrderService fundOrderService, FundOrderService.RefreshCallback refreshCallback) {
		this.service = fundOrderService;
		this.callback = refreshCallback;
	}

	@Override
	public final void onErrorResponse(VolleyError volleyError) {
		this.callback.onAfterRequest();
		this.callback.onResponseError(volleyError);
	}
}
