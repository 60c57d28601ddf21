/*
 * Host for the tax payment steps, shown only to users at High, Inserter or Executer auth level.
 * When authorized, it builds a vertical pager holding three pages: debt payment, debt list and
 * summary. The tax class index from the launching intent is passed to the first page. The pager
 * and page fields are public and stay null until an authorized onCreateView runs, so code that
 * drives the pager must run after that.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.common.ui.VerticalViewPagerWithEasing;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.High, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})
public final class TaxPagerFragment extends BaseFragment {
    public VerticalViewPagerWithEasing pager;
    public DebtPaymentFragment taxClassFragment;
    public PaymentDebtListFragment fineFragment;
    public PaymentSummaryFragment summaryFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final int getContentView() {
        return R.layout.pag_tax_pager;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (isAuthorized()) {
            if (view != null) {
                pager = (VerticalViewPagerWithEasing) view.findViewById(R.id.pager);
                // With three pages, a limit of 2 keeps every page alive from any position, so
                // fields held in the pages survive paging.
                pager.setOffscreenPageLimit(2);

                // Uses the activity's fragment manager, not a child manager of this fragment.
                FragmentListAdapter adapter = new FragmentListAdapter(getActivity().getSupportFragmentManager());

                // Falls back to -1 when the activity, intent or extras are missing, or the key is
                // absent.
                int position = getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null ? getActivity().getIntent().getExtras().getInt("key_tax_class_index", -1) : -1;

                DebtPaymentFragment tmpTaxClassFragment = new DebtPaymentFragment();
                Bundle args = new Bundle();
                args.putInt("key_tax_class_index", position);
                tmpTaxClassFragment.setArguments(args);
                taxClassFragment = tmpTaxClassFragment;

                fineFragment = new PaymentDebtListFragment();
                summaryFragment = new PaymentSummaryFragment();

                // The order of adding sets the page order: debt payment at index 0, debt list at 1
                // and summary at 2.
                adapter.addFragment(taxClassFragment);
                adapter.addFragment(fineFragment);
                adapter.addFragment(summaryFragment);

                pager.setAdapter(adapter);
            }
        }

        return view;
    }
}
