/*
 * Holds a stepped-form activity and a context, both checked for null when the holder is built. The
 * companion instance carries no state or behaviour.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

public final class FormViewHolder {
    public static final FormViewHolderCompanion
    Companion = new FormViewHolderCompanion((byte)0);
    public final Context context;
    public final NSteppedFormActivity formView;

    public FormViewHolder(NSteppedFormActivity formView, Context context) {
        Intrinsics.checkParameterIsNotNull(formView, "formView");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.formView = formView;
        this.context = context;

    }

    public static final class FormViewHolderCompanion {
        private FormViewHolderCompanion() {}

        /**
         * The byte argument is ignored. This public constructor only delegates to the private one
         * so the static field can create the instance.
         */
        public FormViewHolderCompanion(byte b) {
            this();
        }
    }
}
