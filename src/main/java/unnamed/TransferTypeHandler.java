/*
 * Switches a transfer form between IBAN and card-number input when the transfer-type component
 * changes. Each call sees one component, so only a component tagged "tag_iban" or "tag_card_no"
 * changes.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

public final class TransferTypeHandler implements FormComponentAdapter.ComponentScopeChangeHandler {

    @Override
    public void onComponentStateChange(FormComponentAdapter currentComponent, String tag, Object value) {

        switch (tag) {
            case "tag_trans_type":
                setHiddenIfTagMatches(currentComponent, "tag_iban", true);
                setHiddenIfTagMatches(currentComponent, "tag_card_no", true);

                // Both fields are hidden first and one is then shown again. The value must be a
                // non-null Boolean: true leaves the IBAN field visible, false the card field.
                if ((Boolean) value) {
                    setHiddenIfTagMatches(currentComponent, "tag_iban", false);
                } else {
                    setHiddenIfTagMatches(currentComponent, "tag_card_no", false);
                }
                break;
            default:
                break;
        }
    }

    private static void setHiddenIfTagMatches(FormComponentAdapter c, String tag, boolean hidden) {
        if (c.getTag().equals(tag)) {
            c.setHidden(hidden);
        }
    }
}
