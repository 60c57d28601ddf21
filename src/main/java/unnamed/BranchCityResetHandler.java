/*
 * Resets the drop-side component whenever the changed tag is "branchCity"; every other tag leaves
 * the component untouched, and the cast assumes the adapter for that tag is a ComponentDropSide.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

public final class BranchCityResetHandler implements FormComponentAdapter.ComponentScopeChangeHandler {

    @Override
    public final void onComponentStateChange(FormComponentAdapter adapter, String tag, Object value) {
        if ("branchCity".equals(tag)) {
            ((ComponentDropSide)adapter).reset();
        }
    }
}
