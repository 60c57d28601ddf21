package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.GetFundPurchaseTypeResponse;

public final class FundPurchaseTypesResponseHandler extends JsonResponseHandler {
    final FundPurchaseTypeFetcher fetcher;
    final FundPurchaseTypesCallback callback;

    public FundPurchaseTypesResponseHandler(FundPurchaseTypeFetcher fundPurchaseTypeFetcher,
            FundPurchaseTypesCallback fundPurchaseTypesCallback) {
        this.fetcher = fundPurchaseTypeFetcher;
        this.callback = fundPurchaseTypesCallback;
    }

    /**
     * The response must be a CompositionResponse wrapping a GetFundPurchaseTypeResponse. The type
     * list is delivered first and onAfterRequest follows, so the callback sees the data before the
     * request finishes.
     */
    @Override
    public final void handleResponse(Object response) {
        CompositionResponse compositionResponse = (CompositionResponse) response;
        this.callback.onFundPurchaseTypes(((GetFundPurchaseTypeResponse) compositionResponse.getResponse())
                .getFundPurchaseTypeList());
        this.callback.onAfterRequest();
    }
}
