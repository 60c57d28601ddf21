/*
 * Pairs a request id with the payment callback for that session; both fields are final.
 */
package unnamed;

public final class PaymentRequest {
    final int requestId;
    private final PaymentCallback callback;

    public PaymentRequest(int requestId, PaymentCallback callback) {
        this.requestId = requestId;
        this.callback = callback;
    }
}
