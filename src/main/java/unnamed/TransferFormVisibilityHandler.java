/*
 * Shows and hides transfer target fields as the transfer type changes, and sets the amount view's
 * currency or the account number hint when the source account changes. A type change first hides
 * all five target fields on the receiving component, then shows those used by the chosen type. The
 * newRegularTransfer flag, set by a "tag_trans_type_new_regular" change, swaps which fields types
 * 0 and 1 show.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAccountNumber;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.Account;

public final class TransferFormVisibilityHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    /**
     * Starts false and is only ever set to true. After one new-regular change, every later type
     * change uses the swapped layout.
     */
    private boolean newRegularTransfer = false;

    @Override
    public final void onComponentStateChange(FormComponentAdapter formComponentAdapter, String key, Object value) {
        // The key must be non-null, and for the type keys the value must be an Integer, or this
        // throws.
        if (key.equals("tag_trans_type")) {
            updateVisibility(((Integer) value).intValue(), formComponentAdapter);
            return;
        }
        if (key.equals("tag_from_account")) {
            // The amount view takes the account's currency when the account is present. The account
            // number hint is set only when the account, its type and its currency are all present.
            Account account = ((ComponentProductSelection.ProductSelectionModel) value).getAccount().getAccount();
            if ((formComponentAdapter instanceof ComponentAmountView) && account != null) {
                ((ComponentAmountView) formComponentAdapter).setCurrency(account.getCurrency());
            } else if ((formComponentAdapter instanceof ComponentAccountNumber) && account != null && account.getType() != null && account.getCurrency() != null) {
                ((ComponentAccountNumber) formComponentAdapter).setHint(account.getType());
            }
        } else if (key.equals("tag_trans_type_new_regular")) {
            this.newRegularTransfer = true;
            updateVisibility(((Integer) value).intValue(), formComponentAdapter);
        }
    }

    // Hides all target fields, then shows the ones used by the selected transfer type.
    private void updateVisibility(int i, FormComponentAdapter formComponentAdapter) {
        // Each call touches only the adapter whose tag matches, so a component ends up hidden or
        // shown based solely on its own tag.
        setHiddenIfTagged(formComponentAdapter, "tag_account_no", true);
        setHiddenIfTagged(formComponentAdapter, "tag_branch", true);
        setHiddenIfTagged(formComponentAdapter, "tag_iban", true);
        setHiddenIfTagged(formComponentAdapter, "tag_card_no", true);
        setHiddenIfTagged(formComponentAdapter, "tag_payment_type", true);
        // Example: type 0 without the flag shows account number, branch and payment type, and with
        // the flag shows IBAN and payment type. Type 1 is the reverse. Type 2 shows only the card
        // number, and any other value leaves all five fields hidden.
        switch (i) {
            case 0:
                if (!this.newRegularTransfer) {
                    setHiddenIfTagged(formComponentAdapter, "tag_account_no", false);
                    setHiddenIfTagged(formComponentAdapter, "tag_payment_type", false);
                    setHiddenIfTagged(formComponentAdapter, "tag_branch", false);
                    return;
                }
                setHiddenIfTagged(formComponentAdapter, "tag_iban", false);
                setHiddenIfTagged(formComponentAdapter, "tag_payment_type", false);
                return;
            case 1:
                if (!this.newRegularTransfer) {
                    setHiddenIfTagged(formComponentAdapter, "tag_iban", false);
                    setHiddenIfTagged(formComponentAdapter, "tag_payment_type", false);
                    return;
                }
                setHiddenIfTagged(formComponentAdapter, "tag_account_no", false);
                setHiddenIfTagged(formComponentAdapter, "tag_payment_type", false);
                setHiddenIfTagged(formComponentAdapter, "tag_branch", false);
                return;
            case 2:
                setHiddenIfTagged(formComponentAdapter, "tag_card_no", false);
                return;
            default:
                return;
        }
    }

    private static void setHiddenIfTagged(FormComponentAdapter formComponentAdapter, String tag, boolean hidden) {
        // The adapter's tag must be non-null, since equals is called on it.
        if (formComponentAdapter.getTag().equals(tag)) {
            formComponentAdapter.setHidden(hidden);
        }
    }
}
