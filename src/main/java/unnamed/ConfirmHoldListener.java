package unnamed;

/**
 * Listener of the hold removal's confirm step: onCount gets the transaction id the confirm answer
 * carries.
 */
public interface ConfirmHoldListener extends RequestListener {

    void onCount(int count);
}
