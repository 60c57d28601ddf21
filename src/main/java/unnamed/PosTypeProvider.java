/*
 * Supplies options to a dropdown component: fetchOptions immediately hands back the POS type list
 * from the sale options response given at construction, with no further loading.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.networking.model.request.quickpos.PosSaleOptionsResponse;
import com.dorvevel.networking.model.request.quickpos.PosType;

public final class PosTypeProvider<T> implements ComponentDropSide.DataProvider<PosType> {
    final PosSaleOptionsResponse response;

    @Override
    public final void fetchOptions(ComponentDropSide<PosType> component) {
        component.onFetchOptions(response.getPosTypes());
    }

    public PosTypeProvider(PosSaleOptionsResponse response) {
        this.response = response;
    }
}
