/*
 * A raw-typed drop-side data provider whose fetchOptions does nothing, so the component gets no
 * options from it.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;

public final class NoOpDataProvider implements ComponentDropSide.DataProvider {
    @Override
    public final void fetchOptions(ComponentDropSide component) {
    }
}
