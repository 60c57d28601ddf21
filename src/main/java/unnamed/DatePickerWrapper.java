/*
 * Builds a DatePickerDialog for the given date and listener, swapping in a Holo light dialog theme
 * for one manufacturer on API 21 and 22. It also exposes the dialog's picker and a show call.
 */
package unnamed;

import android.view.ContextThemeWrapper;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.widget.DatePicker;

/**
 * Wrapper around {@link DatePickerDialog}.
 *
 * Samsung devices on API 21-22 get the dialog with a Holo light theme.
 */
public final class DatePickerWrapper {
    public DatePickerDialog dialog;

    public DatePickerWrapper(Context context, DatePickerDialog.OnDateSetListener onDateSetListener, int year, int month, int dayOfMonth) {
        Context theContext;
        // The manufacturer match ignores case, and all three conditions must hold; otherwise the
        // caller's context and its theme are used unchanged.
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP // 21
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 // 22
                ) {
            theContext = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
        } else {
            theContext = context;
        }
        // month goes straight to DatePickerDialog, which counts months from 0.
        this.dialog = new DatePickerDialog(theContext, onDateSetListener, year, month, dayOfMonth);
    }

    public final DatePicker getDatePicker() {
        return this.dialog.getDatePicker();
    }

    public final void show() {
        this.dialog.show();
    }
}
