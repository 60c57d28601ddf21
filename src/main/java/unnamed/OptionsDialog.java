/*
 * Shows a full-screen, untitled dialog with a title, a close icon, a list of options and up to
 * three optional buttons. The constructor inflates the layout, looks up its views and hides all
 * the buttons, since no button text is set yet. Callers then set the title and the adapter, both
 * of which return the dialog for chaining, and any buttons, and each button setter reapplies the
 * state of all three buttons through updateButtons. The close icon dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.common.ui.IngButtonView;

public final class OptionsDialog extends Dialog {
    private OptionListAdapter adapter;
    private TextView titleView;
    private ImageView closeButton;
    private ListView listView;
    private LinearLayout buttonsLayout;
    private IngButtonView firstButton;
    private IngButtonView secondButton;
    private IngButtonView thirdButton;
    /**
     * A null text means the matching button is hidden; its listener is applied only while the text
     * is non-null.
     */
    private String firstButtonText;
    private String secondButtonText;
    private String thirdButtonText;
    private View.OnClickListener firstButtonListener;
    private View.OnClickListener secondButtonListener;
    private View.OnClickListener thirdButtonListener;

    public OptionsDialog(Context context)
    {
        // The translucent full-screen theme, together with the window sized to fill the screen and
        // the fullscreen flag below, makes the dialog cover the whole display without a title bar.
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.dorvevel.ingmobil.R.layout.dialog_options);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.titleView = ((TextView)findViewById(R.id.optionTitle));
        this.closeButton = ((ImageView)findViewById(R.id.btnClose));
        this.closeButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                OptionsDialog.this.dismiss();
            }
        });
        this.listView = ((ListView)findViewById(R.id.lvOptions));
        this.buttonsLayout = ((LinearLayout)findViewById(R.id.optionButtonsContainer));
        this.firstButton = ((IngButtonView)findViewById(R.id.firstButton));
        this.secondButton = ((IngButtonView)findViewById(R.id.secondButton));
        this.thirdButton = ((IngButtonView)findViewById(R.id.thirdButton));
        // An empty header view is added before any adapter can be set, since on older Android
        // versions addHeaderView throws if called after setAdapter; the header also shifts list
        // positions by one in item callbacks.
        this.listView.addHeaderView(new View(getContext()));
        // All button texts are still null here, so this hides the three buttons and their
        // container.
        updateButtons();
        // Goes from the content view up to the window's root view and passes true for that whole
        // tree.
        ViewUtils.setEnabledRecursively((ViewGroup)findViewById(android.R.id.content).getRootView(), true);
    }

    public final OptionsDialog setTitle(String title)
    {
        this.titleView.setText(title);
        return this;
    }

    /**
     * Also hands the adapter to the list view, which then draws its rows from it.
     */
    public final OptionsDialog setAdapter(OptionListAdapter adapter)
    {
        this.adapter = adapter;
        this.listView.setAdapter(this.adapter);
        return this;
    }

    /**
     * Returns nothing, unlike setTitle and setAdapter, so it ends a call chain; passing null text
     * hides this button again.
     */
    public final void setFirstButton(String text, View.OnClickListener listener)
    {
        this.firstButtonText = text;
        this.firstButtonListener = listener;
        updateButtons();
    }

    public final void setSecondButton(String text, View.OnClickListener listener)
    {
        this.secondButtonText = text;
        this.secondButtonListener = listener;
        updateButtons();
    }

    public final void setThirdButton(String text, View.OnClickListener listener)
    {
        this.thirdButtonText = text;
        this.thirdButtonListener = listener;
        updateButtons();
    }

    private void updateButtons()
    {
        // If the layout lacks any of the three buttons, nothing is changed, the container
        // included.
        if ((this.firstButton != null) && (this.secondButton != null) && (this.thirdButton != null))
        {
            if (this.firstButtonText != null)
            {
                this.firstButton.setButtonText(this.firstButtonText);
                this.firstButton.setOnClickListener(this.firstButtonListener);
                this.firstButton.setVisibility(View.VISIBLE);
            }
            else
            {
                this.firstButton.setVisibility(View.GONE);
            }
            if (this.secondButtonText != null)
            {
                this.secondButton.setButtonText(this.secondButtonText);
                this.secondButton.setOnClickListener(this.secondButtonListener);
                this.secondButton.setVisibility(View.VISIBLE);
            }
            else
            {
                this.secondButton.setVisibility(View.GONE);
            }
            if (this.thirdButtonText != null)
            {
                this.thirdButton.setButtonText(this.thirdButtonText);
                this.thirdButton.setOnClickListener(this.thirdButtonListener);
                this.thirdButton.setVisibility(View.VISIBLE);
            }
            else
            {
                this.thirdButton.setVisibility(View.GONE);
            }
            // The container is hidden only when all three texts are null, so with one button set,
            // for example just the second, the container shows with only that button visible.
            if ((this.firstButtonText != null) || (this.secondButtonText != null) || (this.thirdButtonText != null))
                this.buttonsLayout.setVisibility(View.VISIBLE);
            else
                this.buttonsLayout.setVisibility(View.GONE);
        }
    }
}
