/*
 * Forwards text edits of a field to a TextCallback. Every change reports the full new text and
 * clears the error on the given field. A change that leaves the text at exactly the target length
 * also reports onLengthReached.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextWatcher implements TextWatcher {

    private int targetLength;
    private EditText errorField = null;
    private TextCallback callback = null;

    public EditTextWatcher() {

    }

    public EditTextWatcher(final TextCallback callback, final int targetLength) {
        this.callback = callback;
        this.targetLength = targetLength;
    }

    public EditTextWatcher(final EditText errorField, final TextCallback callback) {
        this.errorField = errorField;
        this.callback = callback;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Fires on equality only, so typing past the target does not repeat it. With the
        // errorField constructor the target stays 0, so clearing the text fires it.
        if (s.length() == this.targetLength) {
            if (this.callback != null) {
                this.callback.onLengthReached();
            }
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

        // Clear the error shown on the field as soon as the text changes
        if (this.errorField != null) {
            this.errorField.setError(null);
        }

        if (this.callback != null) {
            this.callback.onTextUpdated(s.toString());
        }
    }


    public interface TextCallback {
        void onTextUpdated(String text);
        void onLengthReached();
    }
}
