package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.fon.FundPurchaseListItem;
import com.dorvevel.networking.model.request.investment.FundListType;

import java.util.List;

/**
 * Presenter for the fund purchase list. It forwards service callbacks to the listener it was built
 * with.
 */
public final class FundPurchaseListPresenter extends BasePresenter {
    FundPurchaseListListener listener;

    FundSaleService service;

    public FundPurchaseListPresenter(FundPurchaseListListener fundPurchaseListListener) {
        super(fundPurchaseListListener);
        this.listener = fundPurchaseListListener;
        this.service = new FundSaleService();
    }

    /**
     * The waiting dialog is shown and dismissed around the request, and the loaded list goes to
     * the listener unchanged.
     */
    public final void loadFundPurchaseList(FundListType fundListType) {
        this.service.getFundList2(fundListType, new FundPurchaseItemsCallback() {
            @Override
            public final void onFundPurchaseItems(List<FundPurchaseListItem> list) {
                FundPurchaseListPresenter.this.listener.onFundPurchaseListLoaded(list);
            }

            @Override
            public final void onBeforeRequest() {
                FundPurchaseListPresenter.this.listener.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                FundPurchaseListPresenter.this.listener.dismissWaitingDialog();
            }

            // Errors go to the base presenter's handleError. A value that is not a VolleyError
            // fails the cast.
            @Override
            public final void onResponseError(Object error) {
                FundPurchaseListPresenter.this.handleError((VolleyError) error);
            }
        });
    }
}
