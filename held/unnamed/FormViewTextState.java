package unnamed;

import android.content.Context;

import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

public final class FormViewTextState {

    public final NSteppedFormActivity formView;
    public final Context context;
    public String text;

    public FormViewTextState(NSteppedFormActivity formView, Context context) {
        super();
        dtk.b(formView, "formView");
        dtk.b(context, "context");
        this.formView = formView;
        this.context = context;
        // Starts as an empty string, never null, and the field stays writable after construction.
        this.text = "";
    }
}
