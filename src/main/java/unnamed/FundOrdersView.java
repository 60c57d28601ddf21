package unnamed;

import android.content.Context;

/**
 * View operations for the investment fund order list, driven by FundOrderPresenter
 * and implemented by FundOrdersFragment.
 */
public interface FundOrdersView extends BaseView {
    /**
     * The presenter builds its adapter from this context in its constructor, so the context must
     * be available by then.
     */
    Context getContext();

    void showContent();

    void showEmptyState();
}
