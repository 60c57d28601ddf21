package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The text watcher of a length-capped field (the field's setMaxLength caps it); a subclass reads
 * the text in afterTextChanged (missing class, written from the older EFT forms).
 */
public class MaxLengthWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
