/*
 * Stores a non-null form activity and Context in final fields, each checked by Kotlin intrinsics
 * in the constructor. A static Companion instance is created when the class loads.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

public final class FormViewContextWithCompanion {

    public static final Companion companion = new Companion((byte) 0);
    public final NSteppedFormActivity formView;
    public final Context context;

    public FormViewContextWithCompanion(NSteppedFormActivity formView, Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(formView, "formView");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.formView = formView;
        this.context = context;
    }

    /**
     * Declares no members beyond its constructors. The public byte constructor only forwards to
     * the private no-argument one, and that is how the static field above gets its instance.
     */
    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(byte b) {
            this();
        }
    }
}
