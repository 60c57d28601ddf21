package unnamed;

/**
 * Mutable holder that PaymentCardRepository passes to the store as its listener.
 */
public final class PendingCardData {
    public McbpBuffer value;
    public String label;
    public ActivationKeys detail;
}
