package unnamed;

import android.content.Context;

import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

/**
 * Final activity and context, both fixed for the life of the object.
 */
public final class FormViewContextProvider {
    public final NSteppedFormActivity formView;
    public final Context context;

    public FormViewContextProvider(NSteppedFormActivity formView, Context context) {
        super();
        dtk.b(formView, "formView");
        dtk.b(context, "context");
        this.formView = formView;
        this.context = context;
    }
}
