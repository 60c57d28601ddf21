/*
 * Registers as the option source for a drop-down of StudentExamPaymentTypeItem values, but
 * fetchOptions returns at once without calling the component.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.networking.model.request.payment.StudentExamPaymentTypeItem;

public final class StudentExamPaymentOptionsProvider implements ComponentDropSide.DataProvider<StudentExamPaymentTypeItem> {
    @Override
    public final void fetchOptions(final ComponentDropSide<StudentExamPaymentTypeItem> component) {
        // No options are loaded by this provider.
    }
}
