/*
 * When the component keyed TAG_IL changes state, clears the component tagged TAG_ILCE. Changes to
 * any other key leave it alone.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

public final class DropSideResetHandler implements FormComponentAdapter.ComponentScopeChangeHandler {

    @Override
    public final void onComponentStateChange(FormComponentAdapter formComponentAdapter, String key, Object value) {
        // A null key throws here. Any component tagged TAG_ILCE must be a ComponentDropSide, or
        // the cast throws.
        if (key.equals("TAG_IL") && formComponentAdapter.getTag().equals("TAG_ILCE")) {
            ((ComponentDropSide) formComponentAdapter).reset();
        }
    }
}
