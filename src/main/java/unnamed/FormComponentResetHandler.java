/*
 * Clears a downstream drop-side component when one it depends on changes, following the order
 * city, branch, transaction type, date, available times. It is called with the receiving adapter
 * and the tag of the component that changed, and only those two tags decide whether the receiver
 * resets.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

/**
 * The Class FormComponentResetHandler.
 * Drop side componentlerde üstteki componentin değeri değiştiğinde alttaki component resetleniyor:
 * branchCity --> branchBranch  --> transactionType --> date --> availableTimes
 */
public final class FormComponentResetHandler implements FormComponentAdapter.ComponentScopeChangeHandler {

    @Override
    public void onComponentStateChange(FormComponentAdapter formComponentAdapter, String componentTag, Object data) {
        // Switches on the receiver's own tag, so a component with any other tag, branchCity
        // included, is never reset; receivers with these tags must be ComponentDropSide or the
        // cast throws.
        switch (formComponentAdapter.getTag()) {
            case "availableTimes":
                if (componentTag.equals("date")) {
                    ((ComponentDropSide) formComponentAdapter).reset();
                }
                break;

            case "date":
                // Date depends on two upstream tags, so a branchBranch change resets both this and
                // the transactionType component below.
                if (componentTag.equals("branchBranch") || componentTag.equals("transactionType")) {
                    ((ComponentDropSide) formComponentAdapter).reset();
                }

                break;

            case "transactionType":
                if (componentTag.equals("branchBranch"))
                    ((ComponentDropSide) formComponentAdapter).reset();
                break;
            case "branchBranch":
                if (componentTag.equals("branchCity"))
                    ((ComponentDropSide) formComponentAdapter).reset();
                break;
        }
    }

}
