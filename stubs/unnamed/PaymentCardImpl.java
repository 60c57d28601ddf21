/*
 * Stand-in for the contactless-payment SDK's card of the first card scheme (its payment logic runs
 * in the device-bound engine). It answers for its id, its number of single-use keys and the
 * verifiers it was given; a payment with it cannot run on this machine.
 */
package unnamed;

public class PaymentCardImpl implements PaymentCard {
    private final String id;
    private final CardEntry entry;
    private final PaymentCardRepository manager;
    private Verifier[] verifiers = new Verifier[0];

    public PaymentCardImpl(String id, CardEntry entry, PaymentCardRepository manager) {
        this.id = id;
        this.entry = entry;
        this.manager = manager;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getValue() {
        return entry.layout.keyCount;
    }

    @Override
    public boolean isReady() {
        return entry.layout.keyCount > 0;
    }

    @Override
    public int validate(Verifier[] verifiers) {
        this.verifiers = verifiers;
        return verifiers.length;
    }

    @Override
    public int getStatus() {
        throw noEngine();
    }

    @Override
    public void reset() {
        throw noEngine();
    }

    @Override
    public PaymentRequest createSession(ApduListener listener) {
        throw noEngine();
    }

    @Override
    public McbpBuffer transform(McbpBuffer input) {
        throw noEngine();
    }

    @Override
    public int process(Status2 status) {
        throw noEngine();
    }

    @Override
    public void handle(ApduRequest request, Status2 status) {
        throw noEngine();
    }

    private static UnsupportedOperationException noEngine() {
        return new UnsupportedOperationException("no contactless payment engine on this machine");
    }
}
