package unnamed;

import android.os.Bundle;
import android.view.View;

import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;

/**
 * The standing-order tab of the older transfer screen: the standing-order list
 * (RegularTransferListFragment). Once shown it asks the screen whether it was opened for its
 * standing orders.
 */
public class RegularTransferFragment extends RegularTransferListFragment {
    public TransferActivityCallbacks callbacks;
    private SwipeLayout swipeLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (callbacks != null) callbacks.checkOpenRegularTransfer();
    }

    /** Whether the list's page is built. */
    public boolean isReady() {
        return getView() != null;
    }

    /** The row left open by a swipe; closed when the tab is left (null). */
    public void setSwipeLayout(SwipeLayout swipeLayout) {
        if (this.swipeLayout != null && swipeLayout == null) this.swipeLayout.close();
        this.swipeLayout = swipeLayout;
    }
}
