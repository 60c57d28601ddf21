/*
 * Hides the component unless the query type in scope is LICENSE_PLATE or VOUCHER_NO. When the
 * scope has no query type at all, it also hides.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentScope;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentVisibilityChangeHandler;

/**
 * Sorgu tipi için visibility handler
 *
 * @see ComponentVisibilityChangeHandler
 */
public final class QueryTypeVisibilityHandler extends ComponentVisibilityChangeHandler {

    @Override
    public final boolean shouldHide(ComponentScope scope, String tag, Object value) {
        // No query type chosen yet means nothing to show.
        if (!scope.contains("mQueryType"))
            return true;
        SearchCriterion taxCategory = (SearchCriterion) scope.getValue("mQueryType");
        return taxCategory != SearchCriterion.LICENSE_PLATE && taxCategory != SearchCriterion.VOUCHER_NO;
    }
}
