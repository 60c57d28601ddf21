/*
 * Stand-in for the contactless-payment SDK's transaction result, as handed to an ApduListener:
 * the amount, the currency code and the payment status.
 */
package unnamed;

public class ApduResponse {
    private final String amount;
    private final String currencyCode;
    private final PaymentStatus status;

    public ApduResponse(String amount, String currencyCode, PaymentStatus status) {
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public PaymentStatus getStatus() {
        return status;
    }
}
