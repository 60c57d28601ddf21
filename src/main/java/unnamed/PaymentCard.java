/*
 * Contract for a payment card: status and readiness queries, verifier setup, session creation,
 * buffer transformation, APDU handling, and processing that may throw CryptoException.
 */
package unnamed;

public interface PaymentCard {
    int getStatus();

    int validate(Verifier[] verifiers);

    void reset();

    PaymentRequest createSession(ApduListener listener);

    McbpBuffer transform(McbpBuffer input);

    int process(Status2 status) throws CryptoException;

    String getId();

    int getValue();

    void handle(ApduRequest request, Status2 status);

    boolean isReady();
}
