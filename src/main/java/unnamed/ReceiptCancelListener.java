/*
 * Receipt callback that is also told when the user cancels.
 */
package unnamed;

public interface ReceiptCancelListener extends ReceiptListener {

    void onCancelled();

}
