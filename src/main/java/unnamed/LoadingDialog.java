/*
 * Loading dialog built from a fixed style and layout. create sets the content view so that
 * showMessage can find the message view. showMessage then sets or hides the message text, applies
 * the cancel behaviour and a light centred dim, and shows the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

public final class LoadingDialog extends Dialog {

    /**
     * Private so that instances come only from create, which sets the content view.
     */
    private LoadingDialog(Context context) {
        super(context, R.style.IngMobileCustomDialog);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setTitle("");
        dialog.setContentView(R.layout.fragment_design_bs_dialog_loading);
        return dialog;
    }

    public final void showMessage(CharSequence message, boolean cancelable, boolean isShowTitle, DialogInterface.OnCancelListener cancelListener) {
        // A null or empty message hides the message view instead of showing blank text.
        if(message == null || message.length() == 0) {
            findViewById(R.id.waiting_message).setVisibility(View.GONE);
        } else {
            // The title style recolours, centres and enlarges the text and adds a 24 dp top
            // margin.
            if (isShowTitle) {
                TextView tv_message = (TextView) findViewById(R.id.waiting_message);
                tv_message.setText(message);
                tv_message.setTextColor(Color.parseColor("#FF6600"));
                tv_message.setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams textViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


                textViewLp.topMargin = ScreenUtils.dpToPx(24.0);

                tv_message.setLayoutParams(textViewLp);
                tv_message.setTextSize(15);
            } else {
                ((TextView) findViewById(R.id.waiting_message)).setText(message);
            }
        }

        this.setCancelable(cancelable);
        this.setOnCancelListener(cancelListener);
        // Touches outside the dialog never cancel it; when cancelable is true, the back key still
        // can.
        this.setCanceledOnTouchOutside(false);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A dim of 0.2 slightly darkens whatever lies behind the dialog.
        lp.dimAmount = 0.2f;
        getWindow().setAttributes(lp);

        this.show();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {}

}
