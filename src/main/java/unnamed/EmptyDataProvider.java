/*
 * A drop-side data provider whose fetchOptions does nothing, so the component receives no options
 * from it.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;

public final class EmptyDataProvider implements ComponentDropSide.DataProvider<Object> {
    @Override
    public final void fetchOptions(ComponentDropSide<Object> component) {
    }
}
