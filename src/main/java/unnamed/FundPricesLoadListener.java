package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.fon.FundPriceListItem;

import java.util.List;

/**
 * Adapts fetcher callbacks to the presenter's view. Prices go to showPrices, and request start and
 * end toggle the waiting dialog.
 */
public final class FundPricesLoadListener implements FundPriceFetcher.FundPriceListener {
    final FundPricePresenter presenter;

    public FundPricesLoadListener(FundPricePresenter fundPricePresenter) {
        this.presenter = fundPricePresenter;
    }

    @Override
    public final void onPricesLoaded(List<FundPriceListItem> list) {
        this.presenter.view.showPrices(list);
    }

    @Override
    public final void onBeforeRequest() {
        this.presenter.view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        this.presenter.view.dismissWaitingDialog();
    }

    /**
     * Errors go through the presenter's handleError. The value must be a VolleyError or the cast
     * fails.
     */
    @Override
    public final void onResponseError(Object error) {
        this.presenter.handleError((VolleyError) error);
    }
}
