package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropsideable;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.mbr.BillCategoryModel;

/**
 * Keeps the company drop side to the chosen category: a new category empties the company.
 */
public final class BillCompanyScopeHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    @Override
    public void onComponentStateChange(FormComponentAdapter component, String key, Object value) {
        if ("billCategory".equals(key) && value instanceof BillCategoryModel) {
            ComponentDropsideable companies = (ComponentDropsideable) component;
            long categoryId = ((BillCategoryModel) value).getId();
            BillCompanyDataSource source = (BillCompanyDataSource) companies.getDataProvider();
            if (source.categoryId != categoryId) {
                source.categoryId = categoryId;
                companies.reset();
            }
        }
    }
}
