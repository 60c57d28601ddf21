/*
 * Builds a vertical pager whose three pages are, in order, the records fragment, the debt list
 * fragment and the summary fragment. New instances of all three are created on each view creation,
 * and only when the base view exists and the user is authorized.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.common.ui.VerticalViewPagerWithEasing;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

/**
 * <b>Kayıtlar/Borçlar/Özet</b> verileri dikey sliding tablar halinde görünür.
 */
@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.Low, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})
public final class PaymentTabsFragment extends BaseFragment {

    private VerticalViewPagerWithEasing viewPager;
    // Public so other code can reach the records page created here.
    public PaymentRecordsFragment recordsFragment;
    private PaymentDebtListFragment debtListFragment;
    private PaymentSummaryFragment summaryFragment;

    public static PaymentTabsFragment newInstance() {
        return new PaymentTabsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);

        if (isAuthorized() && fragmentView != null) {
            viewPager = (VerticalViewPagerWithEasing) fragmentView.findViewById(R.id.payment_tabs_viewpager);
            // A limit of 2 keeps both neighbours of any page alive, so with three pages none is
            // destroyed while paging; from page 0, pages 1 and 2 are both within reach.
            viewPager.setOffscreenPageLimit(2);

            // Fragmanları dikey sliding'e ekle
            FragmentListAdapter fragmentAdapter = new FragmentListAdapter(getActivity().getSupportFragmentManager());
            recordsFragment = new PaymentRecordsFragment();
            debtListFragment = new PaymentDebtListFragment();
            summaryFragment = new PaymentSummaryFragment();

            fragmentAdapter.addFragment(recordsFragment);
            fragmentAdapter.addFragment(debtListFragment);
            fragmentAdapter.addFragment(summaryFragment);

            viewPager.setAdapter(fragmentAdapter);
        }

        return fragmentView;
    }

    /**
     * Layout ID
     */
    @Override
    public int getContentView() {
        return R.layout.fragment_tabbed_payment;
    }

}
