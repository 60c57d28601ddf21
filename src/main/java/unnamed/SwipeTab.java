package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;

/**
 * The older EFT screen's standing-order tab (missing class, written from EftActivity): on its
 * first visit it loads the standing EFT order list, the built RegularEftListFragment; leaving the
 * tab closes a row left swiped open.
 */
public final class SwipeTab extends BaseFragment {
    private SwipeLayout swipedLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(com.dorvevel.ingmobil.R.id.eft_swipe_tab_content);
        return frame;
    }

    /** Adds the list once the tab has its view; false (try again on the next visit) before. */
    public boolean load() {
        if (!isAdded() || getView() == null) return false;
        getChildFragmentManager().beginTransaction().replace(com.dorvevel.ingmobil.R.id.eft_swipe_tab_content, new RegularEftListFragment()).commitAllowingStateLoss();
        return true;
    }

    public void setSwipedLayout(SwipeLayout layout) {
        if (swipedLayout != null && swipedLayout != layout && swipedLayout.isOpen()) swipedLayout.close();
        swipedLayout = layout;
    }
}
