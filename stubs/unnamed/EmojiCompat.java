/*
 * Stand-in for the emoji compatibility library's entry point (support-emoji, served only from
 * Google's repository, not Maven Central). No emoji font or metadata ships with the app, so the
 * metadata load has failed: text passes through unchanged, deletions are left to the input
 * connection and no listener is ever called back.
 */
package unnamed;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public final class EmojiCompat {

    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;
    public static final int LOAD_STATE_FAILED = 2;

    private static final EmojiCompat INSTANCE = new EmojiCompat();

    public final Helper helper = new Helper();

    private EmojiCompat() {
    }

    public static EmojiCompat getInstance() {
        return INSTANCE;
    }

    public int getLoadState() {
        return LOAD_STATE_FAILED;
    }

    public boolean isInitialized() {
        return false;
    }

    public void registerListener(ModeListener listener) {
    }

    public CharSequence filter(CharSequence text) {
        return text;
    }

    public CharSequence process(CharSequence text, int end) {
        return text;
    }

    public CharSequence processText(CharSequence text) {
        return text;
    }

    /** Emoji-aware deletion; with no metadata there is no emoji to delete whole. */
    public static boolean handleDeleteSurroundingText(InputConnection connection, Editable editable,
                                                      int beforeLength, int afterLength, boolean inCodePoints) {
        return false;
    }

    /** Told when the metadata has loaded. */
    public static class ModeListener {
        public void onModeChanged() {
        }
    }

    public static final class Helper {
        public void updateEditorInfoAttrs(EditorInfo editorInfo) {
        }
    }
}
