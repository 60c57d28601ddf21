/*
 * Fetches the fund order list with a POST and reports to a FundOrderListCallback. onBeforeRequest
 * runs before sending. Then comes onAfterRequest, followed either by onFundOrdersLoaded with the
 * list unwrapped from the composite response, or by onResponseError with the Volley error. The
 * nested interfaces are the callbacks presenters implement: one receives the loaded list, the
 * other reloads after a change.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.fon.FundOrderListItemModel;
import com.dorvevel.networking.model.request.investment.fund.GetFundOrderListRequest;
import com.dorvevel.networking.model.request.investment.fund.GetFundOrderListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.util.List;

public final class FundOrderService {
	public final void fetchFundOrders(FundOrderListCallback callback) {
		GetFundOrderListRequest request = new GetFundOrderListRequest();
		// The header is taken from the application session and must be set before it is turned
		// into a map for the post.
		request.setHeader(INGApplication.getInstance().appSession.requestHeader);
		callback.onBeforeRequest();
		try {
			ApiService apiService = INGApplication.getInstance().apiClient;
			JsonResponseHandler successResponse = new JsonResponseHandler() {
				@Override
				public final void handleResponse(Object o2) {
					CompositionResponse compositionResponse = (CompositionResponse) o2;
					callback.onAfterRequest();
					callback.onFundOrdersLoaded(((GetFundOrderListResponse) compositionResponse.getResponse()).getFundOrderList());
				}
			};
			RequestErrorListener errorResponse = new RequestErrorListener() {
				@Override
				public final void onErrorResponse(VolleyError volleyError) {
					callback.onAfterRequest();
					callback.onResponseError(volleyError);
				}
			};
			apiService.client.postJson(apiService.baseUrl + "/investment/fund/order", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()),
					successResponse, errorResponse, request.getResponseType());
		} catch (Exception e) {
			// If building or sending throws, the exception is only printed and no after-request or
			// error callback runs.
			e.printStackTrace();
		}
	}

	public interface FundOrderListCallback extends RequestListener {
		void onFundOrdersLoaded(List<FundOrderListItemModel> list);
	}

	/**
	 * The cancel handlers call onAfterRequest and loadOrders on this to end a request and refetch.
	 */
	public interface RefreshCallback extends RequestListener {
		void loadOrders();
	}
}
