package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;

/**
 * Fetching does nothing here, so the component receives no options.
 */
public final class IntegerOptionsProvider implements ComponentDropSide.DataProvider<Integer> {
    @Override
    public final void fetchOptions(final ComponentDropSide<Integer> component) {
        // No options are loaded by this provider.
    }
}
