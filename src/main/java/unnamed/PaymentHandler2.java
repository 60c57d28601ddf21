package unnamed;

/**
 * Selects, clears and reports the default payment card.
 */
public interface PaymentHandler2 {
    void select(PaymentCard paymentCard);

    void clear();

    PaymentCard getSelected();
}
