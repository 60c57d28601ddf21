/*
 * Keeps a pair of account selection components consistent: when the component tagged as the source
 * or the destination account reports a new selection, the opposite component receives that
 * account's type and currency code and is given that account as its excluded one.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

public final class ProductSelectionStateHandler implements FormComponentAdapter.ComponentScopeChangeHandler {

    @Override
    public final void onComponentStateChange(FormComponentAdapter root, String tag, Object data) {
        ComponentProductSelection.ProductSelectionModel model;
        // tag identifies the component whose state changed and root the component being notified;
        // each case acts only when root is the opposite-tagged product selection.
        switch (tag) {
            case "tagFromAccount":
                model = (ComponentProductSelection.ProductSelectionModel) data;
                // The null checks cover the getAccount() chain that the three setters below read.
                if (root instanceof ComponentProductSelection && root.getTag().equals("tagToAccount") && model != null && model.getAccount() != null && model.getAccount().getAccount() != null) {
                    ComponentProductSelection selectProductAdapter = (ComponentProductSelection) root;
                selectProductAdapter.setAccountType(model.getAccount().getAccount().getType());
                selectProductAdapter.setCurrencyCode(model.getAccount().getAccount().getCurrency().getCode());
                selectProductAdapter.setExcludedAccount(model.getAccount());
                }
                break;
            case "tagToAccount":
                model = (ComponentProductSelection.ProductSelectionModel) data;
                // Same copy as above in the other direction, from the destination selection to the
                // source one.
                if (root != null && root instanceof ComponentProductSelection && root.getTag().equals("tagFromAccount") && model !=  null && model.getAccount() != null && model.getAccount().getAccount() != null) {
                   ComponentProductSelection selectProductAdapter = (ComponentProductSelection) root;
                   selectProductAdapter.setAccountType(model.getAccount().getAccount().getType());
                   selectProductAdapter.setCurrencyCode(model.getAccount().getAccount().getCurrency().getCode());
                   selectProductAdapter.setExcludedAccount(model.getAccount());
                }
                break;
        }
    }
}
