package unnamed;

public final class CorpLoanPresenter extends BasePresenter {

    CorpLoanPaymentListener view;
    public CorpLoanService corpLoanService;

    public CorpLoanPresenter(CorpLoanPaymentListener view) {
        super(view);
        this.view = view;
        getDataFactory();
        // The service is created by DataFactory, keyed by class, after getDataFactory() has run.
        corpLoanService = (CorpLoanService) DataFactory.create(CorpLoanService.class);
    }
}
