package unnamed;

/**
 * Selects, clears and reports the default payment card.
 */
public interface DefaultPaymentCardHandler {
    void select(PaymentCard paymentCard);

    void clear();

    PaymentCard getSelected();
}
