package com.dorvevel.ingmobil.ing;

import android.view.View;

final class CardNumberFieldFocusListener implements View.OnFocusChangeListener {
    final MaskedCardView owner;
    final boolean[] ready;
    final boolean[] cleared;
    final boolean[] hasText;
    final IngEditText editor;
    final int index;
    final boolean[] suppress;

    CardNumberFieldFocusListener(MaskedCardView maskedCardView, boolean[] ready, boolean[] cleared, boolean[] hasText, IngEditText editor, int index, boolean[] suppress) {
        this.owner = maskedCardView;
        this.ready = ready;
        this.cleared = cleared;
        this.hasText = hasText;
        this.editor = editor;
        this.index = index;
        this.suppress = suppress;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Handles focus moves not made by CardNumberFieldTextWatcher, and any focus change while a quick
        // delete is in progress.
        if (!this.ready[0] || this.cleared[0]) {
            if (hasFocus) {
                // An empty editor whose previous editor is not full sends focus back there, so
                // digits cannot be typed past a gap.
                if (this.index > 0 && this.editor.getText().length() == 0 && this.owner.editors.get(this.index - 1).length() < this.owner.editors.get(this.index - 1).getMaxLength() - 1) {
                    this.owner.editors.get(this.index - 1).requestFocus();
                } else {
                    this.editor.setSelection(this.editor.getText().length());
                }
            }
            // During a quick delete this editor is emptied, with its watcher suppressed, on
            // gaining or losing focus. The flag is cleared first, so focus then moves back one
            // editor without emptying it too.
            if (this.cleared[0]) {
                this.cleared[0] = false;
                this.suppress[0] = true;
                this.editor.setText("");
                this.suppress[0] = false;
                if (this.index > 0) {
                    this.owner.editors.get(this.index - 1).requestFocus();
                    return;
                }
                return;
            }
            return;
        }
        // A programmatic focus after a Delete key press puts the caret at the end.
        if (hasFocus && this.hasText[0]) {
            this.editor.setSelection(this.editor.getText().length());
        }
    }
}
