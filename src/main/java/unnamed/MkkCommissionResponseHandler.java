package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.GetMKKCommissionListResponse;

public final class MkkCommissionResponseHandler extends JsonResponseHandler {
    final MkkCommissionFetcher fetcher;
    final MkkCommissionFetcher.MkkCommissionListener listener;

    public MkkCommissionResponseHandler(MkkCommissionFetcher mkkCommissionFetcher, MkkCommissionFetcher.MkkCommissionListener mkkCommissionListener) {
        this.fetcher = mkkCommissionFetcher;
        this.listener = mkkCommissionListener;
    }

    /**
     * The response must be a CompositionResponse wrapping a GetMKKCommissionListResponse. The list
     * is delivered before onAfterRequest, so the listener gets the data while the request still
     * counts as running.
     */
    @Override
    public final void handleResponse(Object response) {
        CompositionResponse compositionResponse = (CompositionResponse) response;
        this.listener.onCommissionsLoaded(((GetMKKCommissionListResponse) compositionResponse.getResponse()).getMkkCommissionList());
        this.listener.onAfterRequest();
    }
}
