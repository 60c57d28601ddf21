/*
 * Supplies the card layout shown at a pager position, and how many pages there are.
 */
package unnamed;

import android.widget.LinearLayout;

public interface CardLayoutProvider {
    LinearLayout getLayout(int position);
    int getCount();
}
