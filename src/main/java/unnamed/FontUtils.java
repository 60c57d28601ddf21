package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Puts the app's font on inflated rows (missing class, written from its caller, FundItemView).
 */
public final class FontUtils {

    private FontUtils() {
    }

    /**
     * Gives every TextView under root the app's font, bold where the text was bold; with recursive
     * the nested groups are walked too.
     */
    public static void applyFonts(ViewGroup root, boolean recursive) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                Typeface current = textView.getTypeface();
                boolean bold = current != null && current.isBold();
                textView.setTypeface(ViewUtils.getTypeface(textView.getContext(), bold ? 9 : 8));
            } else if (recursive && child instanceof ViewGroup) {
                applyFonts((ViewGroup) child, true);
            }
        }
    }
}
