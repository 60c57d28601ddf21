package unnamed;

import com.dorvevel.networking.model.request.investment.fund.ResortMkkRegistryRequest;
import com.dorvevel.ingmobil.ing.INGApplication;

/**
 * Holds the request API and the completion callback used for results.
 */
public final class VoidRequestPresenter extends BasePresenter {
    CompletionCallback2 listener;

    public VoidRequestApi fetcher;

    public VoidRequestPresenter(CompletionCallback2 completionCallback2) {
        super(completionCallback2);
        this.listener = completionCallback2;
        this.fetcher = new VoidRequestApi();
    }

    /**
     * Asks the backend to sort the customer's MKK registry values again; VoidRequestPresenter$1
     * tells the listener when it is done.
     */
    public final void resortMkkRegistry() {
        VoidRequestApi.VoidRequestListener callback = new VoidRequestPresenter$1(this);
        ResortMkkRegistryRequest request = new ResortMkkRegistryRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        ApiService api = INGApplication.getInstance().apiClient;
        api.client.postJson(api.baseUrl + "/investment/fund/mkk/resort", api.toJsonObject(request), api.headerToMap(request.getHeader()),
                new VoidRequestApi$1(fetcher, callback), new VoidRequestApi$2(fetcher, callback), request.getResponseType());
    }
}
