/*
 * Callback for a selection in the SSI payment menu.
 */
package unnamed;

public interface SsiPaymentMenuListener {
    void onMenuItemSelected(PaymentCategoryAdapter.ListItem item);
}
