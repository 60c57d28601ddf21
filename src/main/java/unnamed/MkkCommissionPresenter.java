/*
 * Loads the MKK commission list through the application's JSON client. The session header goes on
 * the request and the start is reported to the listener. A post then follows with success and
 * error handlers, each given the fetcher and the listener.
 */
package unnamed;

import com.dorvevel.networking.model.request.investment.fund.GetMKKComissionListRequest;
import com.dorvevel.ingmobil.ing.INGApplication;

/**
 * Holds the commission fetcher and the listener. MkkCommissionRequestListener forwards results to this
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
     * Loads the MKK commission rates; MkkCommissionRequestListener hands them to the listener.
     */
    public final void fetchMkkCommissionList() {
        MkkCommissionFetcher.MkkCommissionListener callback = new MkkCommissionRequestListener(this);
        GetMKKComissionListRequest request = new GetMKKComissionListRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        // Reported after the request is built and before the post, so the start precedes any
        // handler call.
        callback.onBeforeRequest();
        ApiService api = INGApplication.getInstance().apiClient;
        // The URL is the client's base URL plus this fixed path; body, header map and response
        // type all come from the request.
        api.client.postJson(api.baseUrl + "/investment/fund/mkk/commission", api.toJsonObject(request), api.headerToMap(request.getHeader()),
                new MkkCommissionResponseHandler(fetcher, callback), new MkkCommissionErrorHandler(fetcher, callback), request.getResponseType());
    }
}
