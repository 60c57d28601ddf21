/*
 * Shows the fragment's limit hint only when a filter run finds no results, and hides it otherwise.
 */
package unnamed;

import android.view.View;

public final class LimitVisibilityListener implements FilterResultListener {
    final CurrentSpendingFragment fragment;

    public LimitVisibilityListener(CurrentSpendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFilterResult(boolean hasResult) {
        // It writes to the fragment's hint view directly, so it must run after that view exists.
        if (hasResult) {
            fragment.limitHintText.setVisibility(View.GONE);
        } else {
            fragment.limitHintText.setVisibility(View.VISIBLE);
        }
    }
}
