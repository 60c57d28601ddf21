/*
 * Fragment annotated with AuthLevelRequired for the None level, whose layout holds a vertical
 * pager with a single page, an AuthorityLevelFragment added through a FragmentListAdapter. The
 * pager is set up only when isAuthorized() is true and the base class produced a view; otherwise
 * that view, or null, is returned unchanged.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.common.ui.VerticalViewPagerWithEasing;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public final class PagerFragment extends BaseFragment {

    private AuthorityLevelFragment pageFragment;
    private VerticalViewPagerWithEasing pager;

    public static PagerFragment newInstance() {
        return new PagerFragment();
    }

    @Override
    public final int getContentView() {
        return R.layout.fragment_authority_level_terms;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        if (isAuthorized() && view != null) {

            pager = (VerticalViewPagerWithEasing) view.findViewById(R.id.container);
            // Keeps one page on each side of the current page alive.
            pager.setOffscreenPageLimit(1);

            // Uses the activity's support fragment manager, so the page fragment is managed at
            // activity level.
            final FragmentListAdapter adapter = new FragmentListAdapter(getActivity().getSupportFragmentManager());
            pageFragment = new AuthorityLevelFragment();

            adapter.addFragment(pageFragment);

            pager.setAdapter(adapter);
        }
        return view;
    }
}
