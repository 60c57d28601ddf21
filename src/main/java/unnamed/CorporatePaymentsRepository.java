package unnamed;

/**
 * Fetches the institution payment categories (payment/list) for CorporatePaymentsPresenter.
 */
public final class CorporatePaymentsRepository {

    public final void getCorporatePaymentList(CorporatePaymentsListener listener) {
        listener.onBeforeRequest();
        NetworkManager.getInstance().getPaymentService().getCorporatePaymentList()
                .enqueue(new CorporatePaymentsResponseCallback(listener, listener));
    }
}
