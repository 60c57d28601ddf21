package unnamed;

/**
 * The card payment requests' owner: CardPaymentsPresenter makes one and hands it to each of its
 * success and error listeners, which keep it beside their callback.
 */
public final class CardPaymentService {
}
