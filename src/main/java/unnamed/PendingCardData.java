package unnamed;

/**
 * Mutable holder that CardRepository2 passes to the store as its listener.
 */
public final class PendingCardData {
    public Buffer2 value;
    public String label;
    public ActivationKeys detail;
}
