/*
 * Reacts to state changes of an email form component. When its checked state differs from the flag
 * shared through PosAppointmentFormBuilder, it stores the new state and hides or shows every
 * component tagged "tagMailWarning". On every change it then requires a non-empty email while the
 * component is checked and removes the validator otherwise.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEmail;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.InputValidator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorEmailNotNullOrEmpty;

import java.util.Iterator;
import java.util.Objects;

public final class EmailStateHandler implements FormComponentAdapter.ComponentScopeChangeHandler {

    private final ComponentList components;

    public EmailStateHandler(ComponentList components) {
        this.components = components;
    }

    @Override
    public final void onComponentStateChange(FormComponentAdapter adapter, String name, Object value) {
        PosAppointmentFormBuilder.Companion companion = PosAppointmentFormBuilder.Companion;
        // The adapter is cast to ComponentEmail, so this handler works only on email components.
        // The shared flag keeps the warning loop from running again when the checked state is
        // unchanged.
        if (PosAppointmentFormBuilder.getEmailAvailable() != ((ComponentEmail) adapter).getChecked()) {
            PosAppointmentFormBuilder.Companion companion2 = PosAppointmentFormBuilder.Companion;
            PosAppointmentFormBuilder.setEmailAvailable(((ComponentEmail) adapter).getChecked());
            Iterator it = this.components.iterator();
            while (it.hasNext()) {
                FormComponentAdapter otherAdapter = (FormComponentAdapter) it.next();
                if (Objects.equals(otherAdapter.getTag(), "tagMailWarning")) {
                    // A checked component hides the warnings, and an unchecked one shows them.
                    otherAdapter.setHidden(((ComponentEmail) adapter).getChecked());
                }
            }
        }
        if (((ComponentEmail) adapter).getChecked()) {
            adapter.setInputValidator((InputValidator) new ValidatorEmailNotNullOrEmpty());
        } else {
            adapter.setInputValidator(null);
        }
    }

}
