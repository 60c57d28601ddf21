/*
 * Refills dependent drop-downs when a form component changes state. Choosing an exam fills the
 * session drop-down with that exam's session list. A change to the payment type list fills the
 * payment type drop-down.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.activity.payment.corporate.osym.OsymExamPaymentsPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.request.payment.StudentExamList;

import java.util.List;

public final class OsymExamPaymentsChangeHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    @Override
    public void onComponentStateChange(FormComponentAdapter adapter, String s, Object o) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");

        // Runs only when an exam was actually chosen; a null value leaves the session options as
        // they are.
        if (Intrinsics.areEqual(s, OsymExamPaymentsPresenter.getExamNameTag()) && o != null) {
            // The handler is called for each adapter, and only the one tagged as the apply-session
            // drop-down is updated.
            if (Intrinsics.areEqual(adapter.getTag(), OsymExamPaymentsPresenter.getApplySessionTag())) {
                ((ComponentDropSide) adapter).setOptions((List) ((StudentExamList) o).getSessionList());
            }
        }

        // Unlike the exam branch, this one also hands a null value on to ListConverter.
        if (Intrinsics.areEqual(s, OsymExamPaymentsPresenter.getPaymentTypeListTag())) {
            if (Intrinsics.areEqual(adapter.getTag(), OsymExamPaymentsPresenter.getPaymentTypeTag())) {
                ((ComponentDropSide) adapter).setOptions(ListConverter.asList(o));
            }
        }
    }
}
