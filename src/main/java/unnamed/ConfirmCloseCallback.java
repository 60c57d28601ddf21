package unnamed;

/**
 * Request listener of an account closure's confirm step: the transaction id the execute step
 * sends back.
 */
public interface ConfirmCloseCallback extends RequestListener {

    void onTransactionId(int transactionId);
}
