/*
 * Receipt callback that is also told when the user confirms.
 */
package unnamed;

public interface ReceiptConfirmListener extends ReceiptListener {

    void onConfirmed();

}
