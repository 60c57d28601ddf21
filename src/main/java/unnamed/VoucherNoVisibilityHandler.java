package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentScope;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentVisibilityChangeHandler;

public final class VoucherNoVisibilityHandler extends ComponentVisibilityChangeHandler {
    @Override
    public boolean shouldHide(ComponentScope scope, String tag, Object data) {
        // The component is visible only when mQueryType is present and equals VOUCHER_NO. A
        // missing value hides it.
        if (!scope.contains("mQueryType")) return true;

        SearchCriterion criterion = (SearchCriterion) scope.getValue("mQueryType");
        return criterion != SearchCriterion.VOUCHER_NO;
    }
}
