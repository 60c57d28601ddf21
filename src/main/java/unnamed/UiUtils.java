package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The entry screen's "quote this code" dialog: the server's error code under a short reason, with
 * one button that closes it.
 */
public final class UiUtils {
    private UiUtils() {
    }

    public static void showCodeDialog(Activity activity, String code, String title, String message, String buttonText) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(code == null || code.isEmpty() ? message : message + "\n" + code)
                .setNegativeButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
