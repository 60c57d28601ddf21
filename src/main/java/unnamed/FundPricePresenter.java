package unnamed;

import com.dorvevel.networking.model.fon.FundPriceListItem;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the price fetcher and the view. FundPricePresenter$1 routes the fetcher's callbacks to
 * this view.
 */
public final class FundPricePresenter extends BasePresenter implements Serializable {
    public FundPriceFetcher priceFetcher;

    FundPriceView view;

    public interface FundPriceView extends BaseView {
        void showPrices(List<FundPriceListItem> list);
    }

    public FundPricePresenter(FundPriceView fundPriceView) {
        super(fundPriceView);
        this.view = fundPriceView;
        this.priceFetcher = new FundPriceFetcher();
    }
}
