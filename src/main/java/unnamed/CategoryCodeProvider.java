/*
 * Supplies options to a dropdown component: fetchOptions immediately hands back the sector
 * category code list from the sale options response given at construction, with no further
 * loading.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.networking.model.request.quickpos.CategoryCodeListForSector;
import com.dorvevel.networking.model.request.quickpos.PosSaleOptionsResponse;

public final class CategoryCodeProvider<T> implements ComponentDropSide.DataProvider<CategoryCodeListForSector> {
    final PosSaleOptionsResponse response;

    @Override
    public final void fetchOptions(ComponentDropSide<CategoryCodeListForSector> component) {
        component.onFetchOptions(response.getCategoryCodeListForSector());
    }

    public CategoryCodeProvider(PosSaleOptionsResponse response) {
        this.response = response;
    }
}
