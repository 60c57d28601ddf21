/*
 * Pairs an NSteppedFormActivity with an Android Context in final fields. The constructor rejects a
 * null for either argument through Kotlin's parameter checks before it stores anything.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

public final class FormViewContext {
    public final NSteppedFormActivity formView;
    public final Context context;

    public FormViewContext(NSteppedFormActivity formView, Context context) {
        super();
        // The check throws before any field is assigned, so a constructed instance never holds
        // null.
        Intrinsics.checkParameterIsNotNull(formView, "formView");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.formView = formView;
        this.context = context;
    }
}
