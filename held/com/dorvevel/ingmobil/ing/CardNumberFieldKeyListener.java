package com.dorvevel.ingmobil.ing;

import android.view.KeyEvent;
import android.view.View;

final class CardNumberFieldKeyListener implements View.OnKeyListener {
    final MaskedCardView owner;
    final long[] lastKeyTime;
    final boolean[] deleteKey;
    final boolean[] quickDelete;
    final IngEditText editor;
    final int index;

    CardNumberFieldKeyListener(MaskedCardView maskedCardView, long[] lastKeyTime, boolean[] deleteKey, boolean[] quickDelete, IngEditText editor, int index) {
        this.owner = maskedCardView;
        this.lastKeyTime = lastKeyTime;
        this.deleteKey = deleteKey;
        this.quickDelete = quickDelete;
        this.editor = editor;
        this.index = index;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // The gap since the last Delete is measured before the time is updated. A press within 70
        // ms of the previous one on the same editor counts as quick. The first press compares
        // against 0, so it is never quick.
        long sinceLast = System.currentTimeMillis() - this.lastKeyTime[0];
        // Only Delete key-down events count (67 is KEYCODE_DEL, 0 is ACTION_DOWN). Returning false
        // lets the editor still perform the deletion.
        if (event.getAction() != 0 || event.getKeyCode() != 67) {
            return false;
        }
        this.lastKeyTime[0] = System.currentTimeMillis();
        this.deleteKey[0] = true;
        if (sinceLast > 70) {
            this.quickDelete[0] = false;
        } else {
            this.quickDelete[0] = true;
        }
        // Delete with the caret at the start of any editor except the first moves focus to the
        // previous one.
        if (this.editor.getSelectionStart() != 0 || this.index <= 0) {
            return false;
        }
        this.owner.editors.get(this.index - 1).requestFocus();
        return false;
    }
}
