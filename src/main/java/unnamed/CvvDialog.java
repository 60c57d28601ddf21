/*
 * Full-screen dialog that asks the user for two of the three CVV digits and hands the typed text
 * to a CvvListener when forward is pressed. The constructor inflates the layout, wires the close,
 * input and forward handlers, and picks which digit to leave out. show() turns that choice into
 * the two digit positions named in the message, then reformats the message. expiry and holderName
 * feed the message, so set them before show(). The listener is called without a null check, so set
 * it before forward can be pressed.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.cards.advance.CVVView;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;

import java.security.SecureRandom;

public final class CvvDialog extends Dialog {

    private SectionButtonsView sectionButtons;
    private CVVView cvvView;
    String pan;
    String holderName;
    String expiry;
    private TextView messageView;
    private ImageView closeButton;
    private String messageFormat;

    /**
     * Zero-based position of the CVV digit the user does not type, from 0 to 2.
     */
    private int disabledIndex;
    /**
     * One-based positions of the two requested digits, kept as strings for the message; they stay
     * null until show() runs.
     */
    private String firstPosition;
    private String secondPosition;
    CvvListener listener;

    public CvvDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cvv);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        messageFormat = getContext().getString(R.string.card_transfer_cvv_message);
        messageView = findViewById(R.id.textView_message);
        cvvView = findViewById(R.id.view_cvv);
        closeButton = findViewById(R.id.imageview_close);
        sectionButtons = findViewById(R.id.view_section_buttons);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // one of the three CVV digits is left out at random
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.setSeed(SecureRandom.getSeed(1));
        // nextInt(3) returns 0, 1 or 2, which is the same range that CVVView and the switch in
        // show() work with.
        disabledIndex = secureRandom.nextInt(3);
        cvvView.setDisabledIndex(disabledIndex);

        cvvView.setOnCVVInputChanged(new CVVView.InputChangedListener() {
            @Override
            public void onInputChanged(boolean filled) {
                // Forward is enabled only while the input is complete, so the CVV is offered to
                // the listener only after every requested digit has been entered.
                if (filled)
                    sectionButtons.setState(SectionButtonsView.ButtonState.ENABLED);
                else
                    sectionButtons.setState(SectionButtonsView.ButtonState.DISABLED);
            }
        });

        sectionButtons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
            @Override
            public void onPreviousClicked() {
            }

            @Override
            public void onForwardClicked() {
                // Passes the CVV view's text on unchanged; this handler does not dismiss the
                // dialog.
                listener.onCvvEntered(cvvView.getText());
            }
        });
        // At this point the positions are still null, so this first text is formatted with null
        // for them; show() formats the message again.
        updateMessage();

        // Enables the whole view tree of the dialog's window, starting from the root of the
        // content view.
        ViewUtils.setEnabledRecursively((ViewGroup) findViewById(android.R.id.content).getRootView(), true);
    }

    @Override
    public void show() {
        // positions of the two CVV digits the user is asked for
        switch (disabledIndex) {
            // Example: disabledIndex 1 leaves out the middle digit, so the message asks for digits
            // 1 and 3; the default branch covers index 2.
            case 0:
                firstPosition = "2";
                secondPosition = "3";
                break;
            case 1:
                firstPosition = "1";
                secondPosition = "3";
                break;
            default:
                firstPosition = "1";
                secondPosition = "2";
                break;
        }
        // The message is rebuilt here so that it carries the positions and any expiry or holder
        // name set after construction.
        updateMessage();
        super.show();
    }

    private void updateMessage() {
        // The format arguments are filled in order: expiry, holder name, first position, second
        // position; the result is then parsed as HTML.
        String temp = String.format(messageFormat, expiry, holderName, firstPosition, secondPosition);
        messageView.setText(Html.fromHtml(temp));
    }

    /**
     * Receives the entered CVV text when the user presses forward.
     */
    interface CvvListener {

        void onCvvEntered(String cvv);

    }

}
