/*
 * Payment outcome that PaymentProcessor writes into the shared controller after a tap.
 */
package unnamed;

public enum PaymentStatus
{
    COMPLETED,
    FIRST_TAP,
    FAILED
}
