package com.dorvevel.ingmobil.ing;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import java.util.ArrayList;

import unnamed.MaskedCardListener;

/**
 * Makes the editors act as one number. An overflow spills into the next editor, a short editor
 * pulls the first digit back from the next, focus follows typing and deleting, and the placeholder
 * icons track the filled positions.
 */
final class CardNumberFieldTextWatcher implements TextWatcher {
    final MaskedCardView owner;
    final int[] selStart;
    final IngEditText field;
    final int[] lengthBefore;
    final String[] textBefore;
    final MaskedCardView card;
    final boolean[] suppress;
    final boolean[] cleared;
    final char[] carry;
    final int index;
    final boolean[] focusing;
    final ArrayList icons;

    CardNumberFieldTextWatcher(MaskedCardView maskedCardView, int[] selStart, IngEditText field, int[] lengthBefore, String[] textBefore, MaskedCardView card, boolean[] suppress, boolean[] cleared, char[] carry, int index, boolean[] focusing, ArrayList icons) {
        this.owner = maskedCardView;
        this.selStart = selStart;
        this.field = field;
        this.lengthBefore = lengthBefore;
        this.textBefore = textBefore;
        this.card = card;
        this.suppress = suppress;
        this.cleared = cleared;
        this.carry = carry;
        this.index = index;
        this.focusing = focusing;
        this.icons = icons;
    }

    /**
     * Snapshot before the edit. afterTextChanged uses it to undo the edit or place the caret.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.selStart[0] = this.field.getSelectionStart();
        this.lengthBefore[0] = this.field.getText().length();
        this.textBefore[0] = this.field.getText().toString();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called on every change, including the programmatic ones made while carrying digits.
        if (this.owner.listener != null) {
            MaskedCardListener maskedCardListener = this.owner.listener;
            s.toString();
            maskedCardListener.onInputChanged();
        }
    }

    @Override
    public final void afterTextChanged(Editable ingEditable) {
        Editable e = this.field.getText();
        int len = e.length();
        // Re-entry guard. The setText calls below run with suppress set, so they skip all of this
        // logic.
        if (this.suppress[0]) {
            return;
        }
        // Eleven digits in total is one too many. This field goes back to its earlier text and the
        // caret steps back one.
        if (this.owner.getText().length() == this.owner.completeLength + 1) {
            this.suppress[0] = true;
            this.field.setText(this.textBefore[0]);
            if (this.selStart[0] > 0) {
                this.field.setSelection(this.selStart[0] - 1);
            }
            this.suppress[0] = false;
            return;
        }
        if (len > this.lengthBefore[0]) {
            this.cleared[0] = false;
        }
        // The field reached d + 1, so its last character is cut off and put in front of the next
        // editor's text. E.g. "12345" keeps "1234" and "5" leads the second editor. That setText
        // runs the next watcher, so the carry can ripple on. In the last editor the cut character
        // is dropped.
        if (len == this.field.getMaxLength()) {
            this.suppress[0] = true;
            this.carry[0] = e.charAt(this.field.getMaxLength() - 1);
            this.field.setText(e.toString().toCharArray(), 0, this.field.getMaxLength() - 1);
            this.suppress[0] = false;
            if (this.index < this.owner.editors.size() - 1) {
                this.owner.editors.get(this.index + 1).setText(String.valueOf(this.carry) + this.owner.editors.get(this.index + 1).getText().toString());
                if (this.owner.editors.get(this.index + 1).length() == 1) {
                    // focusing tells CardNumberFieldFocusListener that this focus move is programmatic, so it
                    // skips its redirect logic.
                    this.focusing[0] = true;
                    this.owner.editors.get(this.index + 1).requestFocus();
                    this.focusing[0] = false;
                }
            }
            // The setText above took selStart again: the caret after the typed digit.
            if (this.field.hasFocus()) {
                this.field.setSelection(Math.min(this.selStart[0], this.field.length()));
            }
        }
        // This field is short of d digits and the next editor has text, so that editor's first
        // digit moves here. E.g. "124" with next "56" becomes "1245" and "6". The next editor's
        // own watcher then pulls from the editor after it.
        if (this.index < this.owner.editors.size() - 1 && len < this.field.getMaxLength() - 1 && this.owner.editors.get(this.index + 1).getText().length() > 0) {
            this.carry[0] = this.owner.editors.get(this.index + 1).getText().charAt(0);
            this.suppress[0] = true;
            this.field.setText(e.toString() + String.valueOf(this.carry));
            this.suppress[0] = false;
            this.owner.editors.get(this.index + 1).setText(this.owner.editors.get(this.index + 1).getText().toString().toCharArray(), 1, this.owner.editors.get(this.index + 1).getText().length() - 1);
            if (this.field.hasFocus()) {
                this.field.setSelection(this.selStart[0]);
            }
        }
        // Typing that fills this field to d digits moves focus on.
        if (this.index != this.owner.editors.size() - 1 && this.lengthBefore[0] < ingEditable.length() && ingEditable.length() == this.field.getMaxLength() - 1 && this.field.hasFocus()) {
            this.focusing[0] = true;
            this.owner.editors.get(this.index + 1).requestFocus();
            this.focusing[0] = false;
        }
        // A deletion that leaves the caret at 0 moves focus to the previous editor.
        if (this.index != 0 && this.lengthBefore[0] > ingEditable.length() && this.field.hasFocus() && this.field.getSelectionStart() == 0) {
            this.focusing[0] = true;
            this.owner.editors.get(this.index - 1).requestFocus();
            this.focusing[0] = false;
        }
        // offset is the sum of the earlier editors' digit counts, e.g. 4 for the second editor. An
        // icon is visible where its position is empty and INVISIBLE (4) where filled, so the
        // layout keeps its space.
        for (int j = 0; j < this.owner.editors.size(); j++) {
            int offset = 0;
            for (int i = 0; i < j; i++) {
                offset += this.owner.editors.get(i).getMaxLength() - 1;
            }
            for (int k = this.owner.editors.get(j).getMaxLength() - 2; k >= 0; k--) {
                if (k >= this.owner.editors.get(j).getText().length()) {
                    ((ImageView) this.icons.get(offset + k)).setVisibility(0);
                } else {
                    ((ImageView) this.icons.get(offset + k)).setVisibility(4);
                }
            }
        }
        // Fires on every change that leaves exactly 10 digits, so it can fire more than once.
        if (this.owner.getText().length() == this.owner.completeLength && this.owner.listener != null) {
            this.owner.listener.onCardComplete();
        }
    }
}
