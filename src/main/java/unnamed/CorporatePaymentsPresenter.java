package unnamed;

/**
 * Keeps the view package-visible so CorporatePaymentsCallbackImpl can reach it, and creates its
 * own repository.
 */
public final class CorporatePaymentsPresenter extends BasePresenter {
    final CorporatePaymentsView view;
    private final CorporatePaymentsRepository repository;

    public CorporatePaymentsPresenter(CorporatePaymentsView mView) {
        super((BaseView) mView);
        this.view = mView;
        this.repository = new CorporatePaymentsRepository();
    }

    /**
     * Loads the payment categories; the view gets them, or the error, through CorporatePaymentsCallbackImpl.
     */
    public final void getPaymentList() {
        repository.getCorporatePaymentList(new CorporatePaymentsCallbackImpl(this));
    }
}
