package unnamed;

import android.view.View;

/**
 * One action row of a success page: its title and what a tap does (missing class, written from
 * EftSuccessActivity).
 */
public final class ActionItem {
    public final String title;
    public final View.OnClickListener listener;

    public ActionItem(String title, View.OnClickListener listener) {
        this.title = title;
        this.listener = listener;
    }
}
