/*
 * Reacts to state changes in a stepped form. When the component tagged as the loan option
 * selection reports a CorporateLoanLimitItem value, it unhides the given adapter. Any other tag or
 * value type, null included, returns with no change, and nothing here hides the adapter again.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.activity.corporateloan.application.CorporateLoanApplicationPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.CorporateLoanLimitItem;

/**
 * Limit selection visibility handler.
 */
public final class CorporateLoanLimitVisibilityHandler implements FormComponentAdapter.ComponentScopeChangeHandler {

    @Override
    public final void onComponentStateChange(FormComponentAdapter adapter, String tag, Object value) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        if (!Intrinsics.areEqual(tag, CorporateLoanApplicationPresenter.getLoanOptionSelectionTag())) {
            return;
        }

        if (!(value instanceof CorporateLoanLimitItem)) {
            return;
        }

        adapter.setHidden(false);
    }
}
