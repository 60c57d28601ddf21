/*
 * Holds a fixed form activity and Context, both null-checked in the constructor, together with one
 * mutable text value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

public final class FormViewTextState {

    public final NSteppedFormActivity formView;
    public final Context context;
    /**
     * Starts as the empty string rather than null. It is the only field callers can replace.
     */
    public String text;

    public FormViewTextState(NSteppedFormActivity formView, Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(formView, "formView");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.formView = formView;
        this.context = context;
        this.text = "";
    }
}
