/*
 * Presenter that keeps its payment listener view and, on construction, calls getDataFactory and
 * then creates a CorpLoanService through Instantiator.
 */
package unnamed;

public final class CorpLoanPresenter extends BasePresenter {

    CorpLoanPaymentListener view;
    public CorpLoanService service;

    public CorpLoanPresenter(CorpLoanPaymentListener view) {
        super(view);
        this.view = view;
        getDataFactory();
        service = (CorpLoanService) Instantiator.createInstance(CorpLoanService.class);
    }
}
