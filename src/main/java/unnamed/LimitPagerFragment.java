package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.NonSwipeableViewPager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The limits tab (written from LimitAuthorityActivity's calls): an inner pager whose page 0 is
 * the limits overview and page 1 the update confirmation; the activity turns its pages.
 */
public final class LimitPagerFragment extends BaseFragment {
    public final LimitOverviewFragment overviewFragment = new LimitOverviewFragment();
    public final LimitUpdateFragment updateFragment = new LimitUpdateFragment();
    public NonSwipeableViewPager viewPager;

    public static LimitPagerFragment newInstance() {
        return new LimitPagerFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_limit_pager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewPager = view.findViewById(R.id.limit_pager);
        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager());
        adapter.addFragment(overviewFragment);
        adapter.addFragment(updateFragment);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        return view;
    }
}
