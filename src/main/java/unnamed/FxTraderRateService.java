package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.request.investment.GetFxTraderCurrentRateRequest;
import com.dorvevel.networking.model.request.investment.GetFxTraderMonthlyRateListRequest;
import com.dorvevel.networking.model.request.investment.GetFxTraderSixMonthsRateListRequest;
import com.dorvevel.networking.model.request.investment.GetFxTraderWeeklyRateListRequest;

/**
 * Fetches the FX trader's rates for the chart screen (written from its callbacks
 * FxAutoHedgeDurationResponseCallback-$9 and FxTraderRatePresenter's callers): the auto-hedge duration through
 * InvestmentService, the current rate and the rate lists posted as FxTraderExchangeService posts
 * its requests. The paths of the four rate calls are this build's choice.
 */
public final class FxTraderRateService {

    public final void getAutoHedgeDuration(FxAutoHedgeDurationCallback callback) {
        callback.onBeforeRequest();
        NetworkManager.getInstance().getInvestmentService().getAutoHedgeDuration().enqueue(new FxAutoHedgeDurationResponseCallback(this, callback, callback));
    }

    public final void getCurrentRate(GetFxTraderCurrentRateRequest request, FxCurrentRateCallback callback) {
        post(request, "/investment/fxtrader/currentrate", callback, new FxCurrentRateResponseHandler(this, callback), new FxCurrentRateErrorHandler(this, callback));
    }

    public final void getWeeklyRateList(GetFxTraderWeeklyRateListRequest request, FxWeeklyRateListCallback callback) {
        post(request, "/investment/fxtrader/weeklyratelist", callback, new FxWeeklyRatesResponseHandler(this, callback), new FxWeeklyRatesErrorHandler(this, callback));
    }

    public final void getMonthlyRateList(GetFxTraderMonthlyRateListRequest request, FxMonthlyRateListCallback callback) {
        post(request, "/investment/fxtrader/monthlyratelist", callback, new FxMonthlyRatesResponseHandler(this, callback), new FxMonthlyRatesErrorHandler(this, callback));
    }

    public final void getSixMonthsRateList(GetFxTraderSixMonthsRateListRequest request, FxSixMonthsRateListCallback callback) {
        post(request, "/investment/fxtrader/sixmonthsratelist", callback, new FxSixMonthsRatesResponseHandler(this, callback), new FxSixMonthsRatesErrorHandler(this, callback));
    }

    private void post(CompositionRequest request, String path, RequestListener callback, JsonResponseHandler responseHandler, RequestErrorListener errorCallback) {
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.postJson(apiService.baseUrl + path, apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), responseHandler, errorCallback, request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }
}
