package unnamed;

import com.dorvevel.networking.model.request.investment.fund.GetMKKComissionListRequest;
import com.dorvevel.ingmobil.ing.INGApplication;

/**
 * Holds the commission fetcher and the listener. MkkCommissionPresenter$1 forwards results to this
 * listener.
 */
public final class MkkCommissionPresenter extends BasePresenter {
    MkkCommissionListListener listener;

    public MkkCommissionFetcher fetcher;

    public MkkCommissionPresenter(MkkCommissionListListener mkkCommissionListListener) {
        super(mkkCommissionListListener);
        this.listener = mkkCommissionListListener;
        this.fetcher = new MkkCommissionFetcher();
    }

    /**
     * Loads the MKK commission rates; MkkCommissionPresenter$1 hands them to the listener.
     */
    public final void fetchMkkCommissionList() {
        MkkCommissionFetcher.MkkCommissionListener callback = new MkkCommissionPresenter$1(this);
        GetMKKComissionListRequest request = new GetMKKComissionListRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        ApiService api = INGApplication.getInstance().apiClient;
        api.client.postJson(api.baseUrl + "/investment/fund/mkk/commission", api.toJsonObject(request), api.headerToMap(request.getHeader()),
                new MkkCommissionFetcher$1(fetcher, callback), new MkkCommissionFetcher$2(fetcher, callback), request.getResponseType());
    }
}
