/*
 * Loads the fund purchase price list through the application's JSON client. The request takes the
 * session header, the listener hears that the request starts, and the post carries a success
 * handler and an error handler, each given the price fetcher and the listener.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.fon.FundPriceListItem;
import com.dorvevel.networking.model.request.investment.fund.GetFundPurchasePriceRequest;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the price fetcher and the view. FundPricesLoadListener routes the fetcher's callbacks to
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

    /**
     * Loads the funds' price list; FundPricesLoadListener hands it to the view.
     */
    public final void getFundPriceList() {
        FundPriceFetcher.FundPriceListener listener = new FundPricesLoadListener(this);
        GetFundPurchasePriceRequest request = new GetFundPurchasePriceRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        listener.onBeforeRequest();
        ApiService api = INGApplication.getInstance().apiClient;
        // The URL is the client's base URL plus this fixed path, the body is the request as JSON,
        // and the headers are built from the header set above.
        api.client.postJson(api.baseUrl + "/investment/fund/purchase/price", api.toJsonObject(request), api.headerToMap(request.getHeader()),
                new FundPriceResponseHandler(priceFetcher, listener), new FundPriceErrorHandler(priceFetcher, listener), request.getResponseType());
    }
}
