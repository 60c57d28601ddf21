/*
 * Connects the bond portfolio request to DepositRatePresenter. Request start and end show and
 * dismiss the waiting dialog, and errors go to handleError. The loaded list goes to the
 * presenter's view, which must be a PortfolioView or the cast throws ClassCastException.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.product.GetBillAndBondPortfolioListResponse;

/**
 * Passes the bond portfolio list received from the service to the view.
 */
public final class PortfolioBondListCallback implements BondListCallback {
    /**
     * Its view is used both as the waiting-dialog target and, cast to PortfolioView, as the target
     * for the bond list.
     */
    final DepositRatePresenter presenter;

    public PortfolioBondListCallback(DepositRatePresenter depositRatePresenter) {
        this.presenter = depositRatePresenter;
    }

    @Override
    public final void onBeforeRequest() {
        this.presenter.view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        this.presenter.view.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object error) {
        this.presenter.handleError((VolleyError) error);
    }

    @Override
    public final void onBondListLoaded(GetBillAndBondPortfolioListResponse getBillAndBondPortfolioListResponse) {
        ((PortfolioView) this.presenter.view).showBondList(getBillAndBondPortfolioListResponse.getBondPortfolioList());
    }
}
