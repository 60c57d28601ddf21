/*
 * Drives the deposit rate screen with three POST requests, made in picker order: channels, then
 * the currencies of a chosen channel, then the rate list for a channel and currency. Every request
 * goes through post, which stamps the service header, runs the listener's before and after hooks
 * and routes success to a handler that unwraps the composite response. The rate list response is
 * stored in depositRateResponse by DepositRateResponseCallback. filterByTimeRange then filters
 * that stored list locally, with no further request.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.mbr.DepositRateModel;
import com.dorvevel.networking.model.mbr.RateType;
import com.dorvevel.networking.model.mbr.SelectedItemModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.request.investment.GetCurrencyRateListOfDepositChannelRequest;
import com.dorvevel.networking.model.request.investment.GetDepositChannelsRequest;
import com.dorvevel.networking.model.request.investment.GetDepositRateListRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.GetCurrencyRateListOfDepositChannelResponse;
import com.dorvevel.networking.model.response.investment.GetDepositChannelsResponse;
import com.dorvevel.networking.model.response.investment.GetDepositRateListResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DepositRatePresenter extends BasePresenter {
	/**
	 * Last rate list response. It is null until getRateTypes succeeds, and filterByTimeRange does
	 * nothing while it is null.
	 */
	GetDepositRateListResponse depositRateResponse;
	public InvestmentView view;
	public DepositRequestContext rateFilter;
	/**
	 * Supplies both the header and the API client used by post.
	 */
	public PortfolioRequester depositRateService;

	public DepositRatePresenter(InvestmentView baseView) {
		super(baseView);
		this.view = baseView;
		this.depositRateService = new PortfolioRequester();
		this.rateFilter = new DepositRequestContext();
		this.depositRateResponse = null;
	}

	public final void filterByTimeRange(String timeRange) {
		// Filtering only applies when the view is a DepositRateView, since the result is passed to
		// showDepositRates.
		if (!(this.view instanceof DepositRateView)) {
			return;
		}
		if (this.depositRateResponse == null || TextUtils.isEmpty(timeRange)) {
			return;
		}
		List<DepositRateModel> depositRateList = this.depositRateResponse.getDepositRateList();
		Map<Integer, String> timeRangeList = this.depositRateResponse.getTimeRangeList();
		// Reverse lookup from the time range label to its integer key; the first key whose label
		// equals timeRange wins. Example: with {3: "3 months", 6: "6 months"} and "6 months", key
		// becomes 6. A null label in the map throws NullPointerException on equals.
		Iterator keySetIterator = timeRangeList.keySet().iterator();

		int key = -1;
		while (keySetIterator.hasNext()) {
			Integer intKey = (Integer) keySetIterator.next();
			if (timeRangeList.get(intKey).equals(timeRange)) {
				key = intKey;
				break;
			}
		}
		// An unknown label leaves the shown list as it was.
		if (key == -1) {
			return;
		}

		DepositRateView depositView = (DepositRateView) this.view;

		List<DepositRateModel> filteredList = new ArrayList<>();
		// Keeps the rates whose term index equals the key and skips null entries. An empty result
		// is still passed to showDepositRates.
		for (int index = 0; index < depositRateList.size(); index++) {
			DepositRateModel model = depositRateList.get(index);
			if (model != null && model.getTermIndex() == key) {
				filteredList.add(model);
			}
		}

		depositView.showDepositRates(filteredList);
	}

	/** The deposit channels (branch, internet, Orange account ...), for the screen's first picker. */
	public final void getChannels() {
		final DepositSelectedItemCallback callback = new DepositSelectedItemCallback(this);
		// onAfterRequest runs before the list is shown, so the dialog closes first; the composite
		// wrapper is unwrapped to the channel list.
		post("/investment/deposit/channels", new GetDepositChannelsRequest(), callback, new JsonResponseHandler() {
			@Override
			public void handleResponse(Object result) {
				callback.onAfterRequest();
				callback.showSelectedItems(((GetDepositChannelsResponse) ((CompositionResponse) result).getResponse()).getChannelList());
			}
		});
	}

	/** The currencies the chosen channel gives rates in. */
	public final void getCurrencyList(SelectedItemModel channel) {
		GetCurrencyRateListOfDepositChannelRequest request = new GetCurrencyRateListOfDepositChannelRequest();
		request.setDepositChannel(channel);
		final DepositCurrencyCallback callback = new DepositCurrencyCallback(this);
		post("/investment/deposit/currencies", request, callback, new JsonResponseHandler() {
			@Override
			public void handleResponse(Object result) {
				callback.onAfterRequest();
				callback.showCurrencies(((GetCurrencyRateListOfDepositChannelResponse) ((CompositionResponse) result).getResponse()).getCurrencyRateList());
			}
		});
	}

	/** The channel's rates in the currency; their time ranges become the rate types to pick. */
	public final void getRateTypes(String channelKey, Currency currency) {
		GetDepositRateListRequest request = new GetDepositRateListRequest();
		// The channel key string is mapped to a RateType before it is set on the request.
		request.setDepositChannel(RateType.getRateType(channelKey));
		request.setCurrency(currency);
		final DepositRateResponseCallback callback = new DepositRateResponseCallback(this);
		post("/investment/deposit/rates", request, callback, new JsonResponseHandler() {
			@Override
			public void handleResponse(Object result) {
				callback.onAfterRequest();
				// The callback stores this response on the presenter before it shows the time
				// ranges, and that stored response is what filterByTimeRange works on.
				callback.onDepositRatesLoaded((GetDepositRateListResponse) ((CompositionResponse) result).getResponse());
			}
		});
	}

	/**
	 * Shared request path. The header must be set on the request before the header map is built
	 * from it, and onBeforeRequest runs before sending.
	 */
	private void post(String path, CompositionRequest request, final RequestListener callback, JsonResponseHandler handler) {
		request.setHeader(this.depositRateService.header);
		ApiService api = this.depositRateService.api;
		callback.onBeforeRequest();
		try {
			// Posts the request as JSON to baseUrl plus path, with the header as a map and the
			// request's response type. A network error calls onAfterRequest and then
			// onResponseError.
			api.client.postJson(api.baseUrl + path, api.toJsonObject(request), api.headerToMap(request.getHeader()), handler, new RequestErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					callback.onAfterRequest();
					callback.onResponseError(volleyError);
				}
			}, request.getResponseType());
		} catch (Exception e) {
			// If building or sending throws, only onAfterRequest runs, so the dialog closes but no
			// error reaches the listener.
			callback.onAfterRequest();
		}
	}
}
