/*
 * Starts cheque loads through ChequeDetailService and serves as both of its callback types,
 * forwarding portfolios to the view and cheque lists to a listener given per call.
 */
package unnamed;

import com.dorvevel.networking.model.cheque.ChequeBook;
import com.dorvevel.networking.model.cheque.ChequePortfolio;
import com.dorvevel.networking.model.cheque.ChequeTypeEnum;

import java.util.Date;
import java.util.List;

public final class ChequePresenter
        extends BasePresenter
        implements ChequeDetailService.ChequePortfolioCallback,
        ChequeDetailService.ChequeDetailCallback {
    public ChequePortfolioView view;
    private ChequeListListener callback;

    public ChequePresenter(BaseView baseView) {
        super(baseView);
    }

    @Override
    public final void onPortfoliosLoaded(List<ChequePortfolio> list) {
        this.view.showChequePortfolios(list);
    }

    public final void loadCheques(ChequeTypeEnum chequeTypeEnum, ChequeStatus chequeStatus, Date date, Date date2, ChequeBook chequeBook, ChequeListListener chequeListListener) {
        // Each call replaces the stored listener, so results reach whichever listener the most
        // recent call set.
        this.callback = chequeListListener;
        new ChequeDetailService().loadChequeDetails(chequeTypeEnum, chequeStatus, date, date2, chequeBook, this);
    }

    @Override
    public final void onDetailsLoaded(List<ExchangeCheque> list) {
        // This relies on loadCheques having set callback before the service answers.
        this.callback.onChequesLoaded(list);
    }
}
