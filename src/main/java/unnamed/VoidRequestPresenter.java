/*
 * Posts the MKK registry resort request through the application's JSON client. The session header
 * goes on the request and the start is reported to the listener. The post then carries success and
 * error handlers, each given the request API object and the listener.
 */
package unnamed;

import com.dorvevel.networking.model.request.investment.fund.ResortMkkRegistryRequest;
import com.dorvevel.ingmobil.ing.INGApplication;

public final class VoidRequestPresenter extends BasePresenter {
    VoidRequestView listener;

    public VoidRequestApi fetcher;

    public VoidRequestPresenter(VoidRequestView completionCallback2) {
        super(completionCallback2);
        this.listener = completionCallback2;
        this.fetcher = new VoidRequestApi();
    }

    /**
     * Asks the backend to sort the customer's MKK registry values again; VoidRequestViewListener
     * tells the listener when it is done.
     */
    public final void resortMkkRegistry() {
        VoidRequestApi.VoidRequestListener callback = new VoidRequestViewListener(this);
        ResortMkkRegistryRequest request = new ResortMkkRegistryRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        // Reported before the post so the start precedes any handler call.
        callback.onBeforeRequest();
        ApiService api = INGApplication.getInstance().apiClient;
        // Only the fixed path differs from the other fund calls; body, header map and response
        // type come from the request.
        api.client.postJson(api.baseUrl + "/investment/fund/mkk/resort", api.toJsonObject(request), api.headerToMap(request.getHeader()),
                new VoidRequestResponseHandler(fetcher, callback), new VoidRequestErrorHandler(fetcher, callback), request.getResponseType());
    }
}
