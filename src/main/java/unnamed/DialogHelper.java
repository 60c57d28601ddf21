/*
 * Builds and tracks the dialogs for one context. Each create method replaces the shared builder,
 * stores the new AlertDialog in dialog and returns it without showing it, so the caller must call
 * show. A LoadingDialog is made up front and is shown or hidden through showLoading and
 * hideLoading. dismissDialog reaches only the most recently created AlertDialog, because every
 * create call overwrites the dialog field.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

public final class DialogHelper {

    /**
     * Used for every builder and for recreating the loading dialog.
     */
    public Context context;
    /**
     * Null after dismissDialog until showLoading builds a new one.
     */
    public LoadingDialog loadingDialog;
    public AlertDialog dialog;
    public AlertDialog.Builder builder;

    /**
     * Acts only while a dialog is held, and then clears loadingDialog as well. showLoading
     * recreates it when next called.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    public DialogHelper(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(this.context);
        // Built here and reused by showLoading and hideLoading until dismissDialog clears it.
        loadingDialog = LoadingDialog.create(context);
    }

    /**
     * Takes plain strings for the title, message and button text. The positive button is made
     * non-focusable once the dialog is shown.
     */
    public final AlertDialog createPositiveDialog(String title, String message, String btnText,
                                                  DialogInterface.OnClickListener onClickListener,
                                                  boolean cancelable) {
        // A fresh builder on each call keeps settings from an earlier dialog out of this one.
        builder = new AlertDialog.Builder(context);

        dialog = builder.setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(btnText, onClickListener)
                .create();

        // Keep the positive button from taking focus
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(final DialogInterface dialogInterface) {
                // getButton is called inside onShow because an AlertDialog's buttons can be null
                // before the dialog is shown.
                final Button btn = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
                btn.setFocusable(false);
                btn.setFocusableInTouchMode(false);

            }
    });

        return dialog;
    }

    /**
     * Same as createPositiveDialog, but it takes string resource ids and leaves the button's focus
     * unchanged.
     */
    public final AlertDialog createPositiveResDialog(int title, int message, int btnText,
                                                  DialogInterface.OnClickListener onClickListener,
                                                  boolean cancelable) {
        builder = new AlertDialog.Builder(context);

        dialog = builder.setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(btnText, onClickListener)
                .create();

        return dialog;
    }

    public final AlertDialog createDualButtonDialog(String title,
                                              String message,
                                              String positiveBtnText,
                                              DialogInterface.OnClickListener onClickPositive,
                                              String negativeBttnText,
                                              DialogInterface.OnClickListener onClickNegative,
                                              boolean cancelable){
        builder = new AlertDialog.Builder(context);

        dialog = builder.setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveBtnText, onClickPositive)
                .setNegativeButton(negativeBttnText, onClickNegative)
                .create();

        return dialog;

    }

    public final AlertDialog createTripleButtonDialog(String title,
                                                     String message,
                                                     String positiveBtnText,
                                                     DialogInterface.OnClickListener onClickPositive,
                                                     String negativeBttnText,
                                                     DialogInterface.OnClickListener onClickNegative,
                                                     String neutralBtnText,
                                                     DialogInterface.OnClickListener onClickNeutral,
                                                     boolean cancelable){
        builder = new AlertDialog.Builder(context);

        dialog = builder.setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveBtnText, onClickPositive)
                .setNegativeButton(negativeBttnText, onClickNegative)
                .setNeutralButton(neutralBtnText, onClickNeutral)
                .create();

        return dialog;

    }

    /**
     * Resource-id variant with no title that is always cancelable.
     */
    public final AlertDialog createResDualButtonDialog(int message,
                                                    int positiveBtnText,
                                                    DialogInterface.OnClickListener onClickPositive,
                                                    int negativeBtnText,
                                                    DialogInterface.OnClickListener onClickNegative){
        builder = new AlertDialog.Builder(context);

        dialog = builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton(positiveBtnText, onClickPositive)
                .setNegativeButton(negativeBtnText, onClickNegative)
                .create();

        return dialog;
    }

    /**
     * Rebuilds the loading dialog if dismissDialog cleared it. The title-styling option of
     * showMessage is always off here, so the message is set as plain text. Any exception is
     * printed and swallowed.
     */
    public final void showLoading(final String message,
                                  boolean cancelable,
                                  final DialogInterface.OnCancelListener onCancelListener) {
        try {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.create(context);
            }
            loadingDialog.showMessage(message, cancelable, false, onCancelListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only dismisses the dialog; the instance is kept, so the next showLoading reuses it.
     * Exceptions from dismiss are printed and swallowed.
     */
    public final void hideLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
