/*
 * Sits between an input method and a TextView. The constructor lets an initialized EmojiCompat
 * write its attributes into the EditorInfo. Both delete methods return true without forwarding
 * whenever EmojiCompat reports that it handled the deletion itself.
 */
package unnamed;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

/**
 * EmojiCompat gets the first chance at each deletion on textView's text. The wrapped connection
 * deletes only when EmojiCompat declines.
 */
final class FilteredInputConnection extends InputConnectionWrapper
{

    FilteredInputConnection(TextView textview, InputConnection inputconnection, EditorInfo editorinfo)
    {
        // Passing false as the mutable argument fixes the wrapped connection, so setTarget cannot
        // replace it later.
        super(inputconnection, false);
        textView = textview;
        EmojiCompat inputfilter = EmojiCompat.getInstance();
        // EditorInfo is updated only once EmojiCompat is initialized and extras exist.
        if (inputfilter.isInitialized() && editorinfo != null && editorinfo.extras != null)
            inputfilter.helper.updateEditorInfoAttrs(editorinfo);
    }

    public final boolean deleteSurroundingText(int beforeLength, int afterLength)
    {
        boolean flag = true;
        Editable editable = textView.getEditableText();
        // The final false tells EmojiCompat that the lengths count chars, not code points.
        if (!EmojiCompat.handleDeleteSurroundingText(this, editable, beforeLength, afterLength, false))
        {
            flag = super.deleteSurroundingText(beforeLength, afterLength);
        }
        return flag;
    }

    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength)
    {
        boolean flag = true;
        Editable editable = textView.getEditableText();
        // flag is still true at this point, so EmojiCompat treats both lengths as code points.
        if (!EmojiCompat.handleDeleteSurroundingText(this, editable, beforeLength, afterLength, flag))
        {
            flag = super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
        }
        return flag;
    }

    private final TextView textView;
}
