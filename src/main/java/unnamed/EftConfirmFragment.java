/*
 * Adds nothing of its own; all behaviour comes from CardPaymentOtherBankConfirmFragment.
 */
package unnamed;

public final class EftConfirmFragment extends CardPaymentOtherBankConfirmFragment {
}
