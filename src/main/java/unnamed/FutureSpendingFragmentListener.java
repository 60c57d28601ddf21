/*
 * Hides the future-spending fragment's limit hint when a filter result reports searching as true
 * and shows it again when it reports false.
 */
package unnamed;

import android.view.View;

public final class FutureSpendingFragmentListener implements FilterResultListener {
    final CardFutureSpendingFragment fragment;

    public FutureSpendingFragmentListener(CardFutureSpendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterResult(boolean searching) {
        if (searching) {
            this.fragment.limitHintText.setVisibility(View.GONE);
        } else {
            this.fragment.limitHintText.setVisibility(View.VISIBLE);
        }
    }
}
