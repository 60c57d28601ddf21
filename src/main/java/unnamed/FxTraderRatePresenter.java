/*
 * Starts the FX rate chart loads through FxTraderRateService: the auto-hedge duration, the current
 * rate, and the weekly, monthly and six-month rate lists. Each call hands the service a new
 * listener built around this presenter.
 */
package unnamed;

import com.dorvevel.networking.model.request.investment.GetFxTraderCurrentRateRequest;
import com.dorvevel.networking.model.request.investment.GetFxTraderMonthlyRateListRequest;
import com.dorvevel.networking.model.request.investment.GetFxTraderSixMonthsRateListRequest;
import com.dorvevel.networking.model.request.investment.GetFxTraderWeeklyRateListRequest;

public final class FxTraderRatePresenter extends BasePresenter {

    public FxTraderRatePresenter(FxTraderRateListener view) {
        super(view);
        this.view = view;
        this.client = new FxTraderRateService();
    }

    /**
     * Holds the same object passed to super in the constructor.
     */
    FxTraderRateListener view;

    /**
     * Public and not final, so other code can replace it after construction.
     */
    public FxTraderRateService client;

    // The fetches the chart screen calls, each with its numbered callback.
    public final void fetchAutoHedgeDuration() {
        // Unlike the other fetches, no request object is passed.
        client.getAutoHedgeDuration(new FxAutoHedgeDurationLoadListener(this));
    }

    public final void fetchCurrentRate(GetFxTraderCurrentRateRequest request) {
        client.getCurrentRate(request, new FxCurrentRateLoadListener(this));
    }

    public final void fetchWeeklyRateList(GetFxTraderWeeklyRateListRequest request) {
        client.getWeeklyRateList(request, new FxWeeklyRatesLoadListener(this));
    }

    public final void fetchMonthlyRateList(GetFxTraderMonthlyRateListRequest request) {
        client.getMonthlyRateList(request, new FxMonthlyRatesLoadListener(this));
    }

    public final void fetchSixMonthsRateList(GetFxTraderSixMonthsRateListRequest request) {
        client.getSixMonthsRateList(request, new FxSixMonthsRatesLoadListener(this));
    }
}
