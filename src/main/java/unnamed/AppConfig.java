package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Display settings that the entry screens apply to their labels once the views are laid out (the
 * callers post the call so the width is known): a label whose text does not fit on one line is
 * shrunk until it does.
 */
public final class AppConfig {

    public static final ConfigKey CONFIG_KEY = new ConfigKey();

    public static final class ConfigKey {
        /** Smallest size, in pixels, a label is shrunk to. */
        private static final float MIN_TEXT_SIZE_PX = 20f;

        public void applyTo(TextView label) {
            fitOneLine(label);
        }

        public void applyTitle(TextView title) {
            fitOneLine(title);
        }

        /** Opens the deep-link screen (XTURLHandler), which acts on the link's host and query. */
        public void handleDeepLink(Context context, Uri uri) {
            if (uri != null) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri)
                        .setClassName(context, "com.dorvevel.ingmobil.notification.XTURLHandler"));
            }
        }

        private static void fitOneLine(TextView view) {
            if (view == null || view.getText() == null) {
                return;
            }
            int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
            if (width <= 0) {
                return;
            }
            String text = view.getText().toString();
            float size = view.getTextSize();
            while (size > MIN_TEXT_SIZE_PX && view.getPaint().measureText(text) > width) {
                size -= 1f;
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }
}
