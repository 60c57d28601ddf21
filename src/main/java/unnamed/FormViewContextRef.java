/*
 * Keeps final references to an NSteppedFormActivity and a Context. The constructor rejects a null
 * for either argument before assigning, so both fields are non-null for the instance's whole life.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

public final class FormViewContextRef {
    public final NSteppedFormActivity formView;
    public final Context context;

    public FormViewContextRef(NSteppedFormActivity formView, Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(formView, "formView");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.formView = formView;
        this.context = context;
    }
}
