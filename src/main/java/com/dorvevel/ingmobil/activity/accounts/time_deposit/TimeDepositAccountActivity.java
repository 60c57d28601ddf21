/*
 * Runs a time deposit opening flow on a two-page vertical pager, with the form on page 0 and the
 * result on page 1. Submitting the form starts a TimeDepositPresenter CONFIRM request. Its reply
 * arrives in showTimeDeposit, which may first ask the CRS question and then calls showResult.
 * showResult fills the result page, stores the server transaction id and rebuilds the summary rows
 * that onRetry sends with the EXECUTE request. flowStep decides how each reply is handled, and
 * backAction decides whether a back press closes the screen or restarts it.
 */
package com.dorvevel.ingmobil.activity.accounts.time_deposit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.VerticalViewPagerWithEasing;
import com.dorvevel.networking.model.common.CrsReply;
import com.dorvevel.networking.model.mbr.ApplicationTextSubTypeEnum;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.TimeDepositAccountResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.AmountFormatter2;
import unnamed.ApprovalResourceHelper;
import unnamed.AuthLevelRequired;
import unnamed.ApplicationContractPresenter;
import unnamed.ContractView;
import unnamed.CrsInfoPresenter;
import unnamed.FragmentListAdapter;
import unnamed.InvestmentPresenter;
import unnamed.MenuListAdapter.ExternalMenuItem;
import unnamed.NavigationTarget;
import unnamed.TimeDepositFormFragment;
import unnamed.SuccessLauncher;
import unnamed.TimeDepositFragment;
import unnamed.TimeDepositPresenter;
import unnamed.TimeDepositService.TimeDepositStep;
import unnamed.TimeDepositView;

/**
 * The screen is marked as requiring the High authentication level.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.High)
public class TimeDepositAccountActivity extends BaseActivity implements TimeDepositView, ContractView {

    /**
     * Stage numbers 1 to 6, held as plain int constants; allStages lists them in ascending order.
     */
    static final class Stage {
        public static final int INITIAL = 1;
        public static final int SECOND = 2;
        public static final int THIRD = 3;
        public static final int FOURTH = 4;
        public static final int FIFTH = 5;
        public static final int SIXTH = 6;

        private static final int[] allStages = new int[]{
                INITIAL,
                SECOND,
                THIRD,
                FOURTH,
                FIFTH,
                SIXTH
        };
    }

    /**
     * Int constants that choose what onBackPressed does: FINISH closes the screen, and RESTART
     * relaunches it with the same intent.
     */
    static final class BackAction {
        public static final int FINISH = 1;
        public static final int RESTART = 2;

        private static final int[] allValues = new int[]{
                FINISH,
                RESTART
        };

        /**
         * Returns a copy, so callers cannot change the internal array.
         */
        public static int[] values() {
            return allValues.clone();
        }
    }

    /**
     * Replaced with a new presenter for each CONFIRM or EXECUTE request.
     */
    private TimeDepositPresenter transactionTask;
    private ApplicationContractPresenter openAccountTask;
    private CrsInfoPresenter crsHandler;

    private int initialStage = Stage.INITIAL;
    private int initialBackAction = BackAction.FINISH;

    /**
     * Stays 0 until showResult copies the transaction id from a reply. That id is then passed to
     * EXECUTE in onRetry and to any later CONFIRM.
     */
    private int transactionId = 0;

    /**
     * showResult sets this to RESTART, and choosing BACK on the result page sets it back to
     * FINISH.
     */
    private int backAction = BackAction.FINISH;
    /**
     * Tells showTimeDeposit which step the incoming reply belongs to. Form submission sets it to
     * NEXT, and the result page sets it to the option chosen there.
     */
    private int flowStep;

    private VerticalViewPagerWithEasing pager;
    private TimeDepositFormFragment formFragment;
    private TimeDepositFragment resultFragment;

    /**
     * Rebuilt by buildSummary and serialized as approval resources JSON in onRetry.
     */
    private List<ExternalMenuItem> summaryItems = new ArrayList<>();

    /**
     * Latest reply. showResult and buildSummary read it, so they only work after showTimeDeposit
     * has stored a response.
     */
    private TimeDepositAccountResponse accountResponse;

    @Override
    public final void showTimeDeposit(TimeDepositAccountResponse response) {
        // Stored before the switch because the CRS dialog calls showResult later, from its button
        // callback.
        accountResponse = response;

        switch (flowStep) {
            case NavigationTarget.NEXT: {
                // Choosing accept only submits YES. Choosing decline submits NO and then moves to
                // the result page.
                if (response.isShowCrsQuestion()) {
                    createAlertDialog(getString(R.string.crs_title),
                            response.getCrsMessage(),
                            getString(R.string.crs_accept),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialogInterface, int which) {
                                    crsHandler.submitCrsReply(CrsReply.YES);
                                }
                            },
                            getString(R.string.crs_decline),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialogInterface, int which) {
                                    crsHandler.submitCrsReply(CrsReply.NO);

                                    showResult();
                                }
                            }, false).show();
                } else {
                    showResult();
                }
                break;
            }
            // Opens the success screen with a title that depends on the user type, plus the
            // approval id and the opened account from the reply.
            case NavigationTarget.CONFIRM: {
                SuccessLauncher.showSuccess(this,
                        isCorpUser() ? R.string.corpTimeDeposit : R.string.timeDeposit, response.getApprovalId(), response.getOpenedAccount());
            }
            default: {
                break;
            }
        }
    }

    /**
     * Fills the result fragment from the form inputs and the stored reply, switches to page 1 and
     * hides the options menu. It then makes back presses restart the flow, keeps the transaction
     * id for the EXECUTE step and rebuilds the summary.
     */
    private void showResult() {
        resultFragment.fillDetails(formFragment.getAmountValue(),
                formFragment.selectedAccount.getAccount().getCurrency().getSymbol(),
                formFragment.getDayCountValue(),
                TimeDepositFormFragment.getTodayDateString(), //açılış
                formFragment.getMaturityDateString(), //bitiş
                accountResponse.getInterestRate(),
                accountResponse.getNetYield().getValue(),
                accountResponse.getNetYield().getCurrency().getSymbol(),
                Double.parseDouble(accountResponse.getEndOfTermTotalAmount().getValue()),
                accountResponse.getEndOfTermTotalAmount().getCurrency().getSymbol(),
                AmountFormatter2.formatIban(formFragment.selectedAccount.getIban().getValue()));

        // Index 1 is the result fragment, because initViews adds it second.
        pager.setCurrentItem(1);

        setActivityOptionsMenuVisibility(false);

        backAction = BackAction.RESTART;

        transactionId = accountResponse.getTransactionId();

        buildSummary();
    }

    /**
     * Builds seven rows, each keyed by a string resource id with that string as its label. For
     * example, an amount text of "1500" is parsed to 1500.0, formatted with 2 decimals and
     * followed by a space and the account currency symbol. Non-numeric amount texts make
     * Double.parseDouble throw NumberFormatException.
     */
    private void buildSummary() {
        // Cleared first so that repeated results do not add duplicate rows.
        summaryItems.clear();

        summaryItems.add(new ExternalMenuItem(R.string.invest_amount, getString(R.string.invest_amount),
                String.format("%s %s", AmountFormatter2.formatDecimal(
                        Double.parseDouble(formFragment.getAmountValue()), 2),
                        formFragment.selectedAccount.getAccount().getCurrency().getSymbol())));

        summaryItems.add(new ExternalMenuItem(R.string.day_count,
                getString(R.string.day_count), formFragment.getDayCountValue()));

        summaryItems.add(new ExternalMenuItem(R.string.open_date, getString(R.string.open_date), TimeDepositFormFragment.getTodayDateString()));

        summaryItems.add(new ExternalMenuItem(R.string.due_date, getString(R.string.due_date), formFragment.getMaturityDateString()));

        // The "%%" in the format yields a literal percent sign, so the rate is shown as "% "
        // followed by the rate with 2 decimals.
        summaryItems.add(new ExternalMenuItem(R.string.interest_rate, getString(R.string.interest_rate),
                String.format("%% %s", AmountFormatter2.formatDecimal(accountResponse.getInterestRate(), 2))));

        summaryItems.add(new ExternalMenuItem(R.string.interest_amount, getString(R.string.interest_amount),
                String.format("%s %s", AmountFormatter2.formatDecimal(accountResponse.getNetYield().getValue(), 2),
                        accountResponse.getNetYield().getCurrency().getSymbol())));

        summaryItems.add(new ExternalMenuItem(R.string.end_of_term_total_amount, getString(R.string.end_of_term_total_amount),
                String.format("%s %s", AmountFormatter2.formatDecimal(Double.parseDouble(accountResponse.getEndOfTermTotalAmount().getValue()), 2),
                        accountResponse.getEndOfTermTotalAmount().getCurrency().getSymbol())));
    }

    @Override
    public final void showContracts(CompositionResponse<ContractResponse> response) {

    }

    @Override
    public void initViews() {
        pager = (VerticalViewPagerWithEasing) findViewById(R.id.slidingViewPager);

        final FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());

        formFragment = new TimeDepositFormFragment();
        resultFragment = new TimeDepositFragment();

        // The order of addition sets the page indexes: form at 0 and result at 1, matching the
        // setCurrentItem calls.
        adapter.addFragment(formFragment);
        adapter.addFragment(resultFragment);

        pager.setAdapter(adapter);

        // Submitting the form always runs the CONFIRM step with the current transactionId.
        formFragment.navigator = new InvestmentPresenter() {
            @Override
            public final void onSelected(int option) {
                // NEXT sends the reply to the CRS and result branch of showTimeDeposit.
                flowStep = NavigationTarget.NEXT;

                transactionTask = new TimeDepositPresenter(TimeDepositAccountActivity.this,
                        TimeDepositStep.CONFIRM, formFragment.selectedAccount,
                        formFragment.getAmountValue(), formFragment.getDayCountValue());

                // The second argument is null because the confirm step sends no approval
                // resources; onRetry passes them at the EXECUTE step.
                transactionTask.execute(transactionId, null);
            }
        };

        resultFragment.presenter = new InvestmentPresenter() {
            @Override
            public final void onSelected(int option) {
                // Recorded so that the next showTimeDeposit reply is handled by the matching
                // branch.
                flowStep = option;

                switch (flowStep) {
                    // Returns to the form, restores the options menu and makes back close the
                    // screen again.
                    case NavigationTarget.BACK: {
                        pager.setCurrentItem(0);

                        setActivityOptionsMenuVisibility(true);

                        backAction = BackAction.FINISH;

                        break;
                    }
                    case NavigationTarget.CONFIRM: {
                        openAccountTask = new ApplicationContractPresenter(TimeDepositAccountActivity.this);
                        // Requests the contract text for opening a time deposit through the
                        // ContractView callbacks of this activity.
                        openAccountTask.loadContractText(ApplicationTextSubTypeEnum.OpenTimeDepositAccount, 1);
                    }
                    default: {
                        break;
                    }
                }
            }
        };
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The fragments are only created in initViews, so these checks skip them when the menu is
        // prepared before that has run.
        if (formFragment != null) {
            formFragment.setOptionsMenu(menu);
        }

        if (resultFragment != null) {
            resultFragment.setOptionsMenu(menu);
        }

        // Returning true keeps the menu displayed.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(isCorpUser() ? R.string.corpTimeDeposit : R.string.timeDeposit);
            actionBar.setHomeButtonEnabled(true);
        }

        // Created here so the CRS dialog buttons in showTimeDeposit can submit the user's reply.
        crsHandler = new CrsInfoPresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.timedeposit, menu);
        return true;
    }

    @Override
    public int getContentView() {
        // This layout must contain the slidingViewPager view that initViews looks up.
        return R.layout.activity_timedeposit;
    }

    /**
     * Runs the EXECUTE step with the confirmed transactionId, sending the summary rows as approval
     * resources JSON. The day count is read straight from the input text.
     */
    @Override
    public final void onRetry() {
        transactionTask = new TimeDepositPresenter(TimeDepositAccountActivity.this,
                TimeDepositStep.EXECUTE, formFragment.selectedAccount,
                formFragment.getAmountValue(),
                formFragment.dayCountInput.getText().toString());
        transactionTask.execute(transactionId, ApprovalResourceHelper.toApprovalResourcesJson(this, summaryItems));
    }

    @Override
    public void onBackPressed() {
        // Back presses with any value other than these two are ignored.
        switch (backAction) {
            case BackAction.FINISH: {
                finish();
                break;
            }
            case BackAction.RESTART: {
                // The current intent is taken before finish so the relaunch uses the same extras
                // and returns the user to a fresh form.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
                break;
            }
        }
    }
}
