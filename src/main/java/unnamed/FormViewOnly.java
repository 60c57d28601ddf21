/*
 * Stores one non-null NSteppedFormActivity in a final field; the constructor rejects a null
 * argument before assigning it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

public final class FormViewOnly {
    public final NSteppedFormActivity formView;

    public FormViewOnly(NSteppedFormActivity formView) {
        super();
        Intrinsics.checkParameterIsNotNull(formView, "formView");
        this.formView = formView;
    }
}
