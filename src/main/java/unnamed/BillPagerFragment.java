/*
 * Hosts three child pages in a vertical pager: recorded bill history at index 0, the bill payment
 * page at 1 and the payment summary at 2. showBillList passes the bill list to the payment page,
 * along with the description last chosen on the history page. It then moves the pager to the
 * payment page.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.common.ui.VerticalViewPager;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.response.payment.GetBillListResponse;

@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.Low, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})
public final class BillPagerFragment extends BaseFragment {

    //region Static Constructor Methods
    public static BillPagerFragment newInstance() {
        return new BillPagerFragment();
    }
    //endregion

    //region Fields
    public VerticalViewPager pager;
    public BillHistoryFragment transactionsFragment;
    public BillPaymentFragment billFragment;
    public BillPaymentSummaryFragment summaryFragment;
    //endregion

    //region Access Methods
    @Override
    public int getContentView() {
        return R.layout.fragment_bill_transactions;
    }
    //endregion

    //region Callback Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The pager and page fields are set only here, so showBillList may be called only after an
        // authorized onCreateView has built them.
        if (isAuthorized() && v != null) {
            pager = (VerticalViewPager) v.findViewById(R.id.bill_transactions_pager);
            // Init fragments
            pager.setOffscreenPageLimit(2);
            FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager());
            transactionsFragment = new BillHistoryFragment();
            billFragment = BillPaymentFragment.newInstance(true);
            summaryFragment = new BillPaymentSummaryFragment();

            // The order of the addFragment calls fixes the page indices; showBillList and
            // RecordedPaymentsRunnable switch to indices 1 and 2.
            adapter.addFragment(transactionsFragment);
            adapter.addFragment(billFragment);
            adapter.addFragment(summaryFragment);
            pager.setAdapter(adapter);
        }
        return v;
    }
    //endregion

    public void showBillList(GetBillListResponse result, Boolean partialFlag) {
        // The description is assigned before setBillList runs, so the payment page already holds
        // it when it receives the list.
        billFragment.accountNumber = transactionsFragment.billDescription;
        billFragment.setBillList(result, partialFlag);
        // The page change and the hiding of the info button are posted, so they run on the UI
        // thread after the current message finishes.
        pager.post(new Runnable() {
            @Override
            public void run() {
                pager.setCurrentItem(1);
                setInfoButtonVisibility(false);
            }
        });
    }
}
