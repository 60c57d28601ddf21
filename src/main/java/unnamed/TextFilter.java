package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Passes typed text through EmojiCompat once it is ready. Otherwise it returns the text unchanged
 * and reprocesses the view later.
 */
final class TextFilter implements InputFilter {

  private TextView view;
  private EmojiCompat.ModeListener modeListener;

  TextFilter(TextView view) {
    this.view = view;
  }

  @Override
  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    // Design-time previews are never filtered.
    if (this.view.isInEditMode()) return source;
    EmojiCompat filter = EmojiCompat.getInstance();
    switch (filter.getLoadState()) {
      case 0:
      case 3:
        // register a listener that updates the view's text later
        filter = EmojiCompat.getInstance();
        // One listener per filter instance, reused on later calls.
        if (modeListener == null) modeListener = new WeakViewUpdater(view);
        // updating is done on a weak reference. if it is cleaned up, it will be ignored
        filter.registerListener(modeListener);
        return source;
      case 1:
        // skip the view's own text being set into an empty view
        if (dend != 0 || dstart != 0 || dest.length() != 0 || source != view.getText()) {
          if (source == null) {
            return source;
          }
          // Only the replaced range is processed.
          if (start != 0 || end != source.length()) {
            source = source.subSequence(start, end);
          }
          return EmojiCompat.getInstance().process(source, source.length());
        }
        return source;
      default:
        return source;
    }
  }

  /**
   * A negative index means no selection. When only one end is valid, it becomes a cursor.
   */
  static void restoreSelection(Spannable editable, int selStart, int selEnd) {
    if (selStart >= 0 && selEnd >= 0) {
      Selection.setSelection(editable, selStart, selEnd);
    } else if (selStart >= 0) {
      Selection.setSelection(editable, selStart);
    } else if (selEnd >= 0) {
      Selection.setSelection(editable, selEnd);
    }
  }

  static final class WeakViewUpdater extends EmojiCompat.ModeListener {
    /**
     * Held weakly so the registered listener does not keep the view alive.
     */
    private final Reference<TextView> viewRef;

    WeakViewUpdater(TextView view) {
      this.viewRef = new WeakReference<TextView>(view);
    }

    // update the characters in the view
    @Override
    public final void onModeChanged() {
      super.onModeChanged();
      TextView view = viewRef.get();
      // only changing the view if it is alive (in the window)
      if (view != null && view.isAttachedToWindow()) {
        EmojiCompat filter = EmojiCompat.getInstance();
        CharSequence content = view.getText();
        // run the filter over the whole content
        content = filter.processText(content);
        // keep the selection across setText
        int selStart = Selection.getSelectionStart(content);
        int selEnd = Selection.getSelectionEnd(content);
        view.setText(content);
        if (content instanceof Spannable) {
          restoreSelection((Spannable)content, selStart, selEnd);
        }
      }
    }
  }
}
