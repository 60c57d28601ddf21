/*
 * PIN field that keeps the caret at the end of its text and turns off long-press, the selection
 * action menu and suggestions, so digits can only be added or removed at the end.
 */
package com.dorvevel.ingmobil.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * EditText for PIN input that keeps the cursor at the end and blocks selection actions.
 */
public class PinEditText extends IngEditText {
    public PinEditText(Context context) {
        super(context);
        disableSelectionMenu();
    }

    public PinEditText(Context context, AttributeSet attr) {
        super(context, attr);
        disableSelectionMenu();
    }

    public PinEditText(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        disableSelectionMenu();
    }

    public PinEditText(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
        disableSelectionMenu();
    }

    private void disableSelectionMenu(){
        this.setCustomSelectionActionModeCallback(new PinEditText.SuppressActionCallback());

        // With long-click off and the callback refusing action modes, no copy or paste menu is
        // shown.
        this.setLongClickable(false);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        CharSequence text = this.getText();
        // Any caret or selection not at the very end becomes a caret at the end; that setSelection
        // call re-enters here with both ends equal to the length and reaches super.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length(), text.length());
        } else {
            super.onSelectionChanged(selStart, selEnd);
        }
    }

    @Override
    public void selectAll() {
        super.selectAll();
    }

    @Override
    public boolean isSuggestionsEnabled() {
        // No suggestions or corrections are offered for the typed PIN.
        return false;
    }

    /**
     * This class is protect the Copy and Paste functions
     * Filter for editText floating menu items
     */
    final class SuppressActionCallback implements ActionMode.Callback {
        private final String ownerName = IngEditText.class.getSimpleName();

        SuppressActionCallback() {
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning false stops the action mode from starting, so no cut, copy or paste menu
            // appears.
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }
}
