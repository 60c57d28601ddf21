package com.dorvevel.ingmobil.ing;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.SelectionActionCallback;

/**
 * A custom EditText to enter PIN codes. Selection inside its PIN code is not allowed.
 * To take effect on a selection change, all of the constructors of this
 * class initialize their instances with {@link #initialize()}.
 */
public class PinEditText extends IngEditText {

    public PinEditText(Context context) {
        super(context);
        this.initialize();
    }

    public PinEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initialize();
    }

    public PinEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.initialize();
    }

    public PinEditText(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.initialize();
    }

    /**
     * Sets a custom selection action mode callback and disables long clicks.
     */
    private void initialize() {
        // Together with no long-click, this keeps the selection action mode from offering copy or
        // paste on the PIN.
        this.setCustomSelectionActionModeCallback(new SelectionActionCallback(this));
        this.setLongClickable(false);
    }

    /**
     * Always restricts selection to the end of the text.
     */
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        CharSequence text = this.getText();
        // Only a caret at the end is accepted. Moving the caret there fires this method again with
        // the end position, so the correction stops after one round.
        if (text == null || (selStart == text.length() && selEnd == text.length())) {
            super.onSelectionChanged(selStart, selEnd);
            return;
        }

        this.setSelection(text.length(), text.length());
    }

    @Override
    public void selectAll() {
        super.selectAll();
    }

    @Override
    public boolean isSuggestionsEnabled() {
        // Suggestions are off so the keyboard does not offer or learn the entered PIN.
        return false;
    }
}
