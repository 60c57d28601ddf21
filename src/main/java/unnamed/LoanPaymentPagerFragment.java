/*
 * Hosts the two-step loan payment flow in a vertical pager, with the summary fragment at page 0
 * and the confirm fragment at page 1, both built from the loan summary, payment plan and sender
 * account held here. The activity feeds state in through setSenderAccount, which forwards to
 * whichever child exists, and updateDetails, which copies payment figures into the confirm page,
 * rebuilds its rows and scrolls to it. The children are created only in onCreateView, so before
 * the view exists setSenderAccount only stores the account and updateDetails does nothing.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.common.ui.VerticalViewPagerWithEasing;
import com.dorvevel.networking.model.bkr.InstallmentDetail;
import com.dorvevel.networking.model.bkr.PaymentPlan;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.LoanSummary;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public final class LoanPaymentPagerFragment extends BaseFragment {
    public VerticalViewPagerWithEasing viewPager;
    public int totalInstallments;

    private final String className = getClass().getCanonicalName();

    private LoanPaymentSummaryFragment summaryFragment;
    public LoanPaymentConfirmFragment detailFragment;

    private LoanSummary loanSummary;
    private PaymentPlan paymentPlan;
    public AccountListItem senderAccount;

    /**
     * putSerializable boxes totalInstallments to an Integer, which getInt in onCreate reads back
     * as the int.
     */
    public static LoanPaymentPagerFragment newInstance(LoanSummary loanSummary, PaymentPlan paymentPlan, int totalInstallments) {
        LoanPaymentPagerFragment fragment = new LoanPaymentPagerFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_loan_summary", loanSummary);
        args.putSerializable("arg_payment_plan", paymentPlan);
        args.putSerializable("arg_total_installments", totalInstallments);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, loanSummary and paymentPlan stay null and totalInstallments stays 0.
        if (getArguments() != null) {
            loanSummary = (LoanSummary) getArguments().getSerializable("arg_loan_summary");
            paymentPlan = (PaymentPlan) getArguments().getSerializable("arg_payment_plan");
            totalInstallments = getArguments().getInt("arg_total_installments");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (isAuthorized() && view != null) {
            viewPager = (VerticalViewPagerWithEasing) view.findViewById(R.id.pager);

            // With only two pages, an offscreen limit of 2 asks the pager to keep both alive, so
            // the confirm page's list exists while the summary is on screen.
            viewPager.setOffscreenPageLimit(2);

            // The children are registered with the activity's fragment manager, not a child
            // manager of this fragment.
            FragmentListAdapter adapter = new FragmentListAdapter(getActivity().getSupportFragmentManager());

            LoanPaymentSummaryFragment summary = new LoanPaymentSummaryFragment();
            Bundle summaryArgs = new Bundle();
            summaryArgs.putSerializable("arg_loan_summary", loanSummary);
            summaryArgs.putSerializable("arg_payment_plan", paymentPlan);
            summaryArgs.putSerializable("arg_total_installments", totalInstallments);
            // The account may still be null here; a later setSenderAccount pushes it into both
            // children directly.
            summaryArgs.putSerializable("arg_sender_account", senderAccount);
            summary.setArguments(summaryArgs);
            summaryFragment = summary;

            LoanPaymentConfirmFragment detail = new LoanPaymentConfirmFragment();
            Bundle detailArgs = new Bundle();
            detailArgs.putSerializable("arg_loan_summary", loanSummary);
            detailArgs.putSerializable("arg_payment_plan", paymentPlan);
            detailArgs.putSerializable("arg_sender_account", senderAccount);
            detail.setArguments(detailArgs);
            detailFragment = detail;

            // The order of adding fixes the page indices: summary at 0 and confirm at 1, which
            // updateDetails relies on when it selects item 1.
            adapter.addFragment(summaryFragment);
            adapter.addFragment(detailFragment);

            if (senderAccount != null) {
                summaryFragment.setSenderAccount(senderAccount);
                detailFragment.senderAccount = senderAccount;
            }

            viewPager.setAdapter(adapter);
        }
        return view;
    }

    public void setSenderAccount(AccountListItem senderAccount) {
        this.senderAccount = senderAccount;
        if (summaryFragment != null) {
            summaryFragment.setSenderAccount(senderAccount);
        }
        if (detailFragment != null) {
            detailFragment.senderAccount = senderAccount;
        }
    }

    /**
     * Copies the figures into the confirm fragment, passing this pager's totalInstallments because
     * the confirm fragment gets it from nowhere else, then runs populateDetails to rebuild the
     * rows. The call is ignored when the confirm fragment has not been created yet.
     */
    public void updateDetails(double loanAmount, int installmentIndex, Amount penaltyAmount, Amount feeAmount,
        InstallmentDetail installmentDetail, Amount insuranceAmount, Amount taxAmount, Amount paidTotalAmount,
        Amount remainingTotal, Amount extraAmount) {
        if (detailFragment != null) {
            detailFragment.remainingBalance = loanAmount;
            detailFragment.paymentIndex = installmentIndex;
            detailFragment.totalInstallments = totalInstallments;
            detailFragment.feeAmount = feeAmount;
            detailFragment.penaltyAmount = penaltyAmount;
            detailFragment.insuranceAmount = insuranceAmount;
            detailFragment.installmentDetail = installmentDetail;
            detailFragment.taxAmount = taxAmount;
            detailFragment.paidTotalAmount = paidTotalAmount;
            detailFragment.remainingTotal = remainingTotal;
            detailFragment.extraAmount = extraAmount;
            detailFragment.populateDetails();

            // The page switch and the hiding of the info button are posted to the pager's message
            // queue, so they run after the current work rather than inside this call.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(1);
                    setInfoButtonVisibility(false);
                }
            });
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_loan_payment_pager;
    }
}
