package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A text watcher bound to one field, written from its caller (the survey's free-text answers): each
 * change hands the field and its new text to onTextChanged.
 */
public abstract class TextWatcherAdapter implements TextWatcher {
    private final EditText editText;

    public TextWatcherAdapter(EditText editText) {
        this.editText = editText;
    }

    public abstract void onTextChanged(EditText editText, String newText);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextChanged(editText, s.toString());
    }
}
