/*
 * Stand-in for the contactless-payment SDK's callback of a payment request.
 */
package unnamed;

public interface PaymentCallback {
}
