/*
 * Stand-in for the contactless-payment SDK's token slot on the second card scheme: a token's name
 * (its id) and the number of payment keys it holds.
 */
package unnamed;

public class CardSlot {
    private final String name;
    private final int value;

    public CardSlot(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public int getCount() {
        return value;
    }

    public boolean isReady() {
        return value > 0;
    }

    public void release() {
    }

    public void beginTransaction(VcbpTransactionCallback callback) {
        throw noEngine();
    }

    public void execute(Status2 status) {
        throw noEngine();
    }

    public DoubleTapListener getProcessor() {
        throw noEngine();
    }

    public McbpBuffer encrypt(McbpBuffer command) {
        throw noEngine();
    }

    private static UnsupportedOperationException noEngine() {
        return new UnsupportedOperationException("no contactless payment engine on this machine");
    }
}
