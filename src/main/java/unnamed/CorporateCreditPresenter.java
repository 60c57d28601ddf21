/*
 * Holds the loan summary view and its own CorporateCreditService; the request callback classes
 * reach the view through this presenter.
 */
package unnamed;

public final class CorporateCreditPresenter
        extends BasePresenter {
    LoanSummaryView view;

    public CorporateCreditService service;

    public CorporateCreditPresenter(LoanSummaryView loanSummaryView) {
        super(loanSummaryView);
        this.view = loanSummaryView;
        this.service = new CorporateCreditService();
    }
}
