/*
 * Runs a two-step credit-risk report (KKB) request on a vertical pager, with an input card and a
 * confirmation card. Moving to the Confirm step posts the selected account and an email address to
 * the confirm endpoint. The confirm response supplies a transaction id, which the Success step
 * later posts to the execute endpoint. Both posts go through the presenter's fetcher, with handler
 * objects built from the fetcher and presenter. Closing the report blurs the screen, opens a
 * general success page and finishes this activity.
 */
package com.dorvevel.ingmobil.activity.kkb;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.VerticalViewPagerWithEasing;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.request.kkb.ConfirmKKBReportRequest;
import com.dorvevel.networking.model.request.kkb.ExecuteKKBReportRequest;
import com.dorvevel.networking.model.response.kkb.ConfirmKKBReportResponse;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.ActivityActionListener;
import unnamed.ApiService;
import unnamed.AuthLevelRequired;
import unnamed.BlurBackground;
import unnamed.ConfirmKkbReportResponseHandler;
import unnamed.ConfirmKkbReportErrorHandler;
import unnamed.CreditRiskReportFragment;
import unnamed.EmailListener;
import unnamed.ExecuteKkbReportResponseHandler;
import unnamed.ExecuteKkbReportErrorHandler;
import unnamed.FragmentListAdapter;
import unnamed.KkbReportConfirmFragment;
import unnamed.KkbReportFetcher;
import unnamed.KkbReportListener;
import unnamed.KkbReportPresenter;
import unnamed.OnBlurFinishedListener;
import unnamed.CardAction;
import unnamed.CardActionHandler;
import unnamed.SuccessPageButton;
import unnamed.SuccessMessage;
import unnamed.GeneralSuccessPageModel;

/**
 * Marks this screen as needing the High authentication level.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.High)
public class KKBReportActivity extends BaseActivity implements KkbReportListener,
        EmailListener,
        CardActionHandler, ActivityActionListener {
    /**
     * Account chosen on another screen and delivered through onActivityResult; it is sent
     * unchanged in the confirm request.
     */
    public AccountListItem selectedAccount;
    private CreditRiskReportFragment inputsFragment;
    private KkbReportConfirmFragment confirmFragment;
    private VerticalViewPagerWithEasing viewPager;
    private KkbReportPresenter presenter;
    /**
     * Set only from a confirm response; it keeps the int default of 0 until one arrives, and the
     * Success step sends whatever it holds.
     */
    private int transactionId;

    /**
     * Records which card is showing; starts at Inputs and is updated on each step change and on a
     * confirmed report.
     */
    private CardAction currentState = CardAction.Inputs;


    @Override
    public int getContentView() {
        return R.layout.activity_kkb_report;
    }

    /**
     * Fragments are added in a fixed order, so pager index 0 is the inputs card and index 1 is the
     * confirmation card. setCurrentItem calls elsewhere depend on that order. The fields set here
     * are also dereferenced without null checks in the callbacks below.
     */
    @Override
    public void initViews() {
        viewPager = (VerticalViewPagerWithEasing) findViewById(R.id.viewpager);
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
        inputsFragment = CreditRiskReportFragment.newInstance();
        confirmFragment = new KkbReportConfirmFragment();
        adapter.addFragment(inputsFragment);
        adapter.addFragment(confirmFragment);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.payment_credit_risk_report);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The presenter gets this activity as its listener; its fetcher and request hooks are used
        // by the network steps in onStepChanged.
        presenter = new KkbReportPresenter(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);



        // Each fragment gets the same menu, so either can change it. The null checks cover calls
        // made before initViews has created the fragments.
        if(inputsFragment != null)
            inputsFragment.setOptionsMenu(menu);
        if(confirmFragment != null)
            confirmFragment.setOptionsMenu(menu);

        // Returning true keeps the menu shown.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        trackAdobeState("kkb_report");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.close_menu, menu);


        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The input fragment gets every result first. After that the account extra is read, so
        // selectedAccount follows the latest result.
        inputsFragment.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // If the result carries no "selectedAccount" extra, getSerializableExtra returns null
            // and the previously chosen account is cleared. A null data intent leaves the field as
            // it was.
            selectedAccount = (AccountListItem)data.getSerializableExtra("selectedAccount");


        }
    }

    @Override
    public final void onKkbReportConfirmed(ConfirmKKBReportResponse response) {
        // Stored so a later Success step can execute this same transaction.
        this.transactionId = response.getTransactionId();
        confirmFragment.showReport(response);
        // Index 1 is the confirmation card added second in initViews. The activity menu is hidden
        // while that card shows.
        viewPager.setCurrentItem(1);
        setActivityOptionsMenuVisibility(false);
        currentState = CardAction.Confirm;


        trackAdobeState(" kkb_report _confirm");
    }

    @Override
    public final void onKkbReportClosed() {

        // blur image and navigate to Success page
        BlurBackground.getInstance().blur(KKBReportActivity.this, new OnBlurFinishedListener() {
            @Override
            public void onFinished() {


                // prepare model
                String toolbarTitle = getString(R.string.payment_credit_risk_report);
                // The left button names this activity's class, so it starts a fresh report. The
                // right button names the dashboard.
                SuccessPageButton leftButton = new SuccessPageButton(getString(R.string.transfer_create_new_transfer), KKBReportActivity.class.getName());
                SuccessPageButton rightButton = new SuccessPageButton(getString(R.string.generic_return_to_dashboard), DashboardActivity.class.getName());
                String message1 = getString(R.string.payment_successful);
                String message2 = getString(R.string.kkb_report_request_sent_to_user);

                SuccessMessage bottomMessage = new SuccessMessage(message1, message2, null, null );
                // A null pair of trailing message parts leaves only the two text lines.
                // R.raw.success_animation is the animation resource handed to the success page.
                GeneralSuccessPageModel model = new GeneralSuccessPageModel(toolbarTitle, R.raw.success_animation, bottomMessage, leftButton, rightButton, false);


                // navigate to the success page
                Intent intent = new Intent(KKBReportActivity.this, GeneralSuccessPageActivity.class);
                // setFlags replaces any existing flags, leaving only the no-animation flag, so the
                // success page opens without a transition.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // Asks the success page to reload accounts.
                intent.putExtra("REFRESH_ACCOUNT_LIST", true);
                intent.putExtra("successPageModel", model);
                startActivity(intent);
                // Finishing removes this report from the back stack, so Back from the success page
                // does not return to it.
                finish();
            }
        });

        trackAdobeState("kkb_report _success");
    }

    @Override
    public final void onStepChanged(CardAction paymentStep) {
        switch (paymentStep) {
            case Inputs:

                // Returning to index 0 shows the inputs card again and restores the activity menu
                // hidden on confirmation.
                viewPager.setCurrentItem(0);
                setActivityOptionsMenuVisibility(true);
                currentState = CardAction.Inputs;

                return;
            case Confirm:
                {
                    KkbReportPresenter reportPresenter = this.presenter;
                    AccountListItem account = this.selectedAccount;
                    CreditRiskReportFragment fragment = this.inputsFragment;
                    // The email is read directly from the input fragment's email control rather
                    // than from the EmailListener callbacks.
                    String emailAddress = fragment.emailSelection.emailInput.getSelectedEmail();
                    List emails = fragment.emailSelection.emailInput.getEmails();
                    // fall back to the first known address when none was chosen
                    if (emailAddress == null && emails.size() > 0) {
                        emailAddress = (String) emails.get(0);
                    }
                    KkbReportFetcher fetcher = reportPresenter.fetcher;
                    try {
                        // onBeforeRequest is called before the request is built. If anything in
                        // the try block throws, onAfterRequest in the catch pairs with it.
                        reportPresenter.onBeforeRequest();
                        ConfirmKKBReportRequest request = new ConfirmKKBReportRequest();
                        request.setEmailAddress(emailAddress);
                        request.setkKBAccount(account);
                        // Both requests carry the header from the current application session.
                        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                        ApiService apiService = INGApplication.getInstance().apiClient;
                        // Success and error handlers both receive the fetcher and presenter; the
                        // listener callbacks such as onKkbReportConfirmed are not invoked directly
                        // from this method.
                        ConfirmKkbReportResponseHandler onSuccess = new ConfirmKkbReportResponseHandler(fetcher, reportPresenter);
                        ConfirmKkbReportErrorHandler onError = new ConfirmKkbReportErrorHandler(fetcher, reportPresenter);
                        apiService.client.postJson(apiService.baseUrl + "/user/kkbreport/confirm", apiService.toJsonObject(request),
                                apiService.headerToMap(request.getHeader()), onSuccess, onError, request.getResponseType());
                        // Returning here skips the catch block; the request's outcome arrives
                        // later through the handlers.
                        return;
                    } catch (Exception e) {
                        reportPresenter.onAfterRequest();
                        fetcher.getClass().getName();
                        new StringBuilder("confirmKKBReport on error catch this: ").append(e.getMessage());
                        return;
                    }
                }
            case Success:
                {
                    KkbReportPresenter reportPresenter = this.presenter;
                    int currentTransactionId = this.transactionId;
                    KkbReportFetcher fetcher = reportPresenter.fetcher;
                    try {
                        reportPresenter.onBeforeRequest();
                        ExecuteKKBReportRequest request = new ExecuteKKBReportRequest();
                        // Uses the id stored by onKkbReportConfirmed; without a prior confirm
                        // response the value is 0.
                        request.setTransactionId(currentTransactionId);
                        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                        ApiService apiService = INGApplication.getInstance().apiClient;
                        ExecuteKkbReportResponseHandler onSuccess = new ExecuteKkbReportResponseHandler(fetcher, reportPresenter);
                        ExecuteKkbReportErrorHandler onError = new ExecuteKkbReportErrorHandler(fetcher, reportPresenter);
                        apiService.client.postJson(apiService.baseUrl + "/user/kkbreport/execute", apiService.toJsonObject(request),
                                apiService.headerToMap(request.getHeader()), onSuccess, onError, request.getResponseType());
                        return;
                    } catch (Exception e) {
                        reportPresenter.onAfterRequest();
                        fetcher.getClass().getName();
                        new StringBuilder("executeKKBReport on error catch this: ").append(e.getMessage());
                        // The break leaves the switch directly, with the same effect as the return
                        // used in the Confirm case.
                        break;
                    }
                }
            default:
                break;
        }
    }

    @Override
    public final void onEmailEntered(String emailAddress) {
    }

    @Override
    public final void onEmailsLoaded(ArrayList<Email> emails, String lastChosen) {
    }



    @Override
    public final void setRefreshing(boolean isRefreshing) {
        CreditRiskReportFragment fragment = this.inputsFragment;
        // The refreshing flag is copied into the fragment's isEligible field.
        fragment.isEligible = isRefreshing;
        // updateButtonState runs only while the fragment is added to the activity. When it is not,
        // only the field changes and the button is left alone.
        if (fragment.isAdded()) {
            fragment.updateButtonState();
        }
    }
}
