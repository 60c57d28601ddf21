package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.payment.mobile_top_up.MobileTopUpActivity;
import com.dorvevel.ingmobil.common.ui.NonSwipeableViewPager;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.TransactionDetail;
import com.dorvevel.networking.model.request.payment.ConfirmMobileTopUpRequest;
import com.dorvevel.networking.model.request.payment.ExecuteMobileTopUpRequest;
import com.dorvevel.networking.model.response.payment.ConfirmMobileTopUpResponse;

/**
 * The top-up tab of the older top-up screen (missing class, written from MobileTopUpActivity):
 * an inner pager with the form (account, operator, number), the chosen operator's packages, and
 * the confirm page (page 2) with its record-name view. Choosing a package confirms the top-up
 * through the screen; Confirm executes it with the confirm step's transaction id.
 */
public final class TopUpFragment extends BaseFragment {
    public NonSwipeableViewPager pager;
    public final TopUpFormPresenter formPresenter = new TopUpFormPresenter();
    public final TopUpFormFragment formFragment = new TopUpFormFragment();
    public final TopUpPackageFragment packageFragment = new TopUpPackageFragment();
    public final TopUpConfirmFragment confirmFragment = new TopUpConfirmFragment();
    public boolean fromFavourite;
    public boolean fromInnerMenu;
    private ConfirmMobileTopUpRequest confirmedRequest;

    public static TopUpFragment newInstance() {
        return new TopUpFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_top_up;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        pager = (NonSwipeableViewPager) view.findViewById(R.id.top_up_pager);
        pager.setPagingEnabled(false);
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new ReminderPagerAdapter(getChildFragmentManager(),
                new PageEntry[]{new PageEntry(formFragment, null), new PageEntry(packageFragment, null), new PageEntry(confirmFragment, null)}));
        confirmFragment.confirmAction = new Runnable() {
            @Override
            public void run() {
                execute();
            }
        };
        // A favourite's top-up is confirmed at once: the form stays out of sight until its
        // confirm page is shown.
        if (fromFavourite) pager.setVisibility(View.INVISIBLE);
        return view;
    }

    /** The account chosen in the product picker. */
    public void onSelectProduct(AccountListItem account) {
        formPresenter.setAccount(account);
        formFragment.showForm();
    }

    /** The form's Continue: the chosen operator's packages. */
    public void showPackages() {
        packageFragment.showPackages(formPresenter.packagesOfCompany());
        pager.setCurrentItem(1);
    }

    /** A package chosen: the top-up is confirmed through the screen. */
    public void onPackageSelected(int index) {
        formPresenter.selectedPackage = formPresenter.packagesOfCompany().get(index);
        ((MobileTopUpActivity) getActivity()).sendConfirm(formPresenter.buildRequest(formFragment.phoneDigits()));
    }

    /** A favourite's saved top-up, confirmed again. */
    public void onFavouriteTransactionSelected(ConfirmMobileTopUpRequest request) {
        formPresenter.company = request.getMobileInfo().getCompany();
        formPresenter.selectedPackage = request.getmPackage();
    }

    public void onSetConfirmView(ConfirmMobileTopUpRequest request, TransactionDetail transactionDetail, ConfirmMobileTopUpResponse response) {
        confirmedRequest = request;
        confirmFragment.transactionDetail = transactionDetail;
        confirmFragment.show(request);
        // A favourite's top-up is saved already: no record name is asked for.
        confirmFragment.recordInfo.setVisibility(fromFavourite ? View.GONE : View.VISIBLE);
    }

    private void execute() {
        ExecuteMobileTopUpRequest request = new ExecuteMobileTopUpRequest();
        request.setTransactionId(confirmedRequest.getTransactionId());
        ((MobileTopUpActivity) getActivity()).presenter.execute(request);
    }
}
