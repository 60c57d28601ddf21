/*
 * Wraps an NSteppedFormActivity that the constructor checks for null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

public final class FormViewWrapper {

    public final NSteppedFormActivity formView;
    /**
     * The constructor never sets this field, so it reads null until some caller assigns it.
     */
    public Context context;

    public FormViewWrapper(NSteppedFormActivity formView) {
        super();
        Intrinsics.checkParameterIsNotNull(formView, "formView");
        this.formView = formView;
    }
}
