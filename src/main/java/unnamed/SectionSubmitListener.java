/*
 * Extends ReceiptListener with one callback, showEftToCreditCard, that every implementer must
 * provide.
 */
package unnamed;

public interface SectionSubmitListener extends ReceiptListener {
    void showEftToCreditCard();
}
