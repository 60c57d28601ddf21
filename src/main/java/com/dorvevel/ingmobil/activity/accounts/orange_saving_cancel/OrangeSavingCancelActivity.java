/*
 * Shows a pager for cancelling an accumulating order on an Orange savings account, then opens a
 * success page once the cancellation completes. onCreate reads the account and sender from the
 * Intent, posts the order-list request, builds the pager and creates the cancel presenter, in that
 * order. showAccumulatingOrangeList fills the first pager page with the returned orders.
 * onAccumulated posts the cancel request for one chosen order. onComplete builds the success page
 * and picks its return button from the sender. The selected account and the sender name are shared
 * by all of these steps.
 */
package com.dorvevel.ingmobil.activity.accounts.orange_saving_cancel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.AccountDetailActivity;
import com.dorvevel.ingmobil.activity.accounts.AccountsActivity;
import com.dorvevel.ingmobil.activity.accounts.NewAccountActivity;
import com.dorvevel.ingmobil.activity.accounts.orange_account.OrangeAccountActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.AccumulatingOrangeModel;
import com.dorvevel.networking.model.request.account.ExecuteAccumulatingOrangeOrderCancelRequest;
import com.dorvevel.networking.model.request.account.GetAccumulatingOrangeOrderListRequest;

import java.util.List;

import unnamed.AccountActivityPresenter;
import unnamed.AccountActivityRepository;
import unnamed.AccumulatingCallback;
import unnamed.AccumulatingOrangeCallback;
import unnamed.AccumulatingOrderCallback;
import unnamed.AccumulatingOrderPresenter;
import unnamed.AccumulatingOrderRepository;
import unnamed.AccumulationAdapter;
import unnamed.ActivityCallback;
import unnamed.ApiService;
import unnamed.ActivitiesErrorHandler;
import unnamed.AccountActivityCallback;
import unnamed.ActivitiesResponseHandler;
import unnamed.GeneralSuccessPageModel;
import unnamed.FragmentListAdapter;
import unnamed.AccumulatingOrderErrorHandler;
import unnamed.AccumulatingOrderViewCallback;
import unnamed.AccumulatingOrderResponseHandler;
import unnamed.OrangeAccountPagerFragment;
import unnamed.OrangeAccountSelectionFragment;
import unnamed.SimpleView;
import unnamed.SuccessPageButton;
import unnamed.SuccessMessage;
import android.support.v7.app.ActionBar;

public class OrangeSavingCancelActivity extends BaseActivity implements ActivityCallback, SimpleView, AccumulatingOrangeCallback, AccumulatingCallback {

    /**
     * Simple class name of the screen that opened this one, read from the "senderActivity" extra;
     * onComplete compares it to five known names to choose the return target.
     */
    private String senderActivity;
    /**
     * Comes from the "selectedAccount" extra; its Account is sent both in the order-list request
     * and in the cancel request.
     */
    private AccountListItem selectedAccount;
    /**
     * Created with this activity as its view; its repository and a view callback wrapping it are
     * handed to the list-request handlers.
     */
    private AccumulatingOrderPresenter orderListPresenter;
    /**
     * The single page of the pager; showAccumulatingOrangeList reaches the list fragment through
     * it.
     */
    private OrangeAccountPagerFragment orderPagerPresenter;
    /**
     * Drives the cancel request; it is only assigned at the end of onCreate, so onAccumulated must
     * not run before onCreate finishes.
     */
    private AccountActivityPresenter cancelPresenter;

    @Override
    public int getContentView() {
        return R.layout.activity_account_orange_saving_cancel;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra must be present, because the order-list request below calls getAccount() on it
        // without a null check.
        selectedAccount = (AccountListItem) getIntent().getSerializableExtra("selectedAccount");
        senderActivity = getIntent().getStringExtra("senderActivity");

        orderListPresenter = new AccumulatingOrderPresenter(this);

        // Load the accumulating orders of the selected account
        AccumulatingOrderPresenter presenter = orderListPresenter;
        Account account = selectedAccount.getAccount();
        AccumulatingOrderRepository repository = presenter.repository;
        // The same callback goes to the success and the error handler, so both outcomes report
        // through one object.
        AccumulatingOrderCallback listCallback = new AccumulatingOrderViewCallback(presenter);
        GetAccumulatingOrangeOrderListRequest request = new GetAccumulatingOrangeOrderListRequest();
        request.setAccumulationgOrangeAccount(account);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            // Runs before the post so that whatever the callback starts is already active when a
            // response arrives.
            listCallback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            AccumulatingOrderResponseHandler successListener = new AccumulatingOrderResponseHandler(repository, listCallback);
            AccumulatingOrderErrorHandler errorListener = new AccumulatingOrderErrorHandler(repository, listCallback);
            // Posts the request as JSON to the base URL plus the list path, with the session
            // header turned into a map and the request's own response type.
            apiService.client.postJson(apiService.baseUrl + "/account/list/moneyaccumulatingorange",
                    apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), successListener,
                    errorListener, request.getResponseType());
        } catch (Exception e) {
            // If building or sending throws, this closes what onBeforeRequest opened; the
            // exception itself is dropped and neither handler is called.
            listCallback.onAfterRequest();
        }

        ActionBar actionBarCompat = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the title and up
        // arrow are only set when one exists.
        if (actionBarCompat != null) {
            actionBarCompat.setTitle(R.string.accumulation_cancel_page_title);
            actionBarCompat.setDisplayHomeAsUpEnabled(true);
        }

        FragmentListAdapter fragmentListAdapter =
                new FragmentListAdapter(getSupportFragmentManager());

        orderPagerPresenter = OrangeAccountPagerFragment.newInstance(selectedAccount);
        fragmentListAdapter.addFragment(orderPagerPresenter);
        // Registers this activity on the pager fragment so it can call back into it.
        orderPagerPresenter.navigator = this;

        ViewPager viewPager = (ViewPager) findViewById(R.id.account_orange_saving_cancel_activity_viewPager);
        viewPager.setAdapter(fragmentListAdapter);

        // Created after the list request and the pager, so onAccumulated can use it.
        cancelPresenter = new AccountActivityPresenter(this);
    }

    @Override
    public void onBeforeRequest() {

    }

    @Override
    public final void showAccumulatingOrangeList(List<AccumulatingOrangeModel> list) {
        // Runs pending fragment transactions first, so the pager's child fragment exists when it
        // is fetched by index below.
        getSupportFragmentManager().executePendingTransactions();
        OrangeAccountSelectionFragment fragment =
                (OrangeAccountSelectionFragment) orderPagerPresenter.getFragment(0);
        fragment.accounts = list;
        fragment.adapter = new AccumulationAdapter(fragment.getContext(), list, fragment.account);
        fragment.listView.setAdapter(fragment.adapter);
        // With three orders the buttons are enabled and the first order is preselected. With an
        // empty list the buttons and the previous selection are left unchanged.
        if (fragment.listView.getCount() > 0) {
            fragment.sectionButtons.setState(SectionButtonsView.ButtonState.ENABLED);
            fragment.selectedAccount = fragment.accounts.get(0);
        }
    }

    @Override
    public void onResponseError(Object exception) {

    }

    @Override
    public void onAfterRequest() {

    }

    @Override
    public final void onAccumulated(AccumulatingOrangeModel accumulatingOrangeModel) {
        // Builds the cancel request for the chosen order and posts it through the cancel
        // presenter's repository and callback.
        AccountActivityPresenter presenter = cancelPresenter;
        Account account = null;
        // With no selected account the request is still sent, with a null account.
        if (selectedAccount != null) {
            account = selectedAccount.getAccount();
        }
        int orderNo = accumulatingOrangeModel.getOrderNo();
        int referenceId = accumulatingOrangeModel.getReferenceId();
        String moneyAccumulatingSourceTypes = accumulatingOrangeModel.getMoneyAccumulatingSourceTypes();
        AccountActivityRepository repository = presenter.repository;
        ActivityCallback cancelCallback = new AccountActivityCallback(presenter);
        ExecuteAccumulatingOrangeOrderCancelRequest request = new ExecuteAccumulatingOrangeOrderCancelRequest();
        request.setOrangeAccount(account);
        request.setOrderNo(orderNo);
        // The model's reference id fills the request's reference number field. For example,
        // orderNo 7 with referenceId 12 sends order 7 and reference 12.
        request.setReferenceNo(referenceId);
        request.setMoneyAccumulationOrderType(moneyAccumulatingSourceTypes);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            cancelCallback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            ActivitiesResponseHandler successListener = new ActivitiesResponseHandler(repository, cancelCallback);
            ActivitiesErrorHandler errorListener = new ActivitiesErrorHandler(repository, cancelCallback);
            apiService.client.postJson(apiService.baseUrl + "/account/cancel/moneyaccumulatingorange/execute",
                    apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), successListener,
                    errorListener, request.getResponseType());
        } catch (Exception e) {
            // Same pattern as the list request: a failed send closes the callback's before-request
            // state.
            cancelCallback.onAfterRequest();
        }
    }

    @Override
    public final void onComplete() {
        String message = getString(R.string.accumulation_cancel_success_message);
        SuccessPageButton primaryInfo = null;
        // An AccountDetailActivity sender returns to AccountsActivity, not to the detail screen. A
        // sender that matches none of the five names leaves the primary button null.
        if (senderActivity.equals(AccountDetailActivity.class.getSimpleName())) {
            primaryInfo = new SuccessPageButton(getString(R.string.label_success_return_button), AccountsActivity.class.getName());
        } else if (senderActivity.equals(DashboardActivity.class.getSimpleName())) {
            primaryInfo = new SuccessPageButton(getString(R.string.label_success_return_button), DashboardActivity.class.getName());
        } else if (senderActivity.equals(AccountsActivity.class.getSimpleName())) {
            primaryInfo = new SuccessPageButton(getString(R.string.label_success_return_button), AccountsActivity.class.getName());
        } else if (senderActivity.equals(NewAccountActivity.class.getSimpleName())) {
            primaryInfo = new SuccessPageButton(getString(R.string.label_success_return_button), NewAccountActivity.class.getName());
        } else if (senderActivity.equals(OrangeAccountActivity.class.getSimpleName())) {
            primaryInfo = new SuccessPageButton(getString(R.string.label_success_return_button), OrangeAccountActivity.class.getName());
        }

        // The second button always leads to DashboardActivity, whatever the sender.
        SuccessPageButton secondaryInfo = new SuccessPageButton(getString(R.string.label_return_home_screen), DashboardActivity.class.getName());

        SuccessMessage successMessage = new SuccessMessage(message, null, null, null);

        GeneralSuccessPageModel successPageModel = new GeneralSuccessPageModel(null, R.raw.success_animation, successMessage, primaryInfo, secondaryInfo, true);
        successPageModel.title = getString(R.string.accumulation_cancel_page_title);

        Intent intent = new Intent(this, GeneralSuccessPageActivity.class);
        // FLAG_ACTIVITY_NO_ANIMATION starts the success page without a transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("successPageModel", successPageModel);
        startActivity(intent);

        // finish() removes this screen, so going back from the success page does not reopen it.
        finish();
    }
}
