/*
 * Runs account opening as two pages of a vertical pager: page 0 is the opening form and page 1 is
 * the confirmation summary. The form fragment's navigator loads the contract text. onRetry sends
 * the confirm request, and its reply in showDemandDepositConfirm stores the transaction id, may
 * ask the CRS question, and then shows the summary. Confirming the summary sends the execute
 * request with the same transaction id and the summary rows as JSON, and that reply opens the
 * success screen. Two counters are kept. currentStep records which request is pending, so the
 * shared reply handler can tell the two replies apart, and step records the visible page for back
 * handling.
 */
package com.dorvevel.ingmobil.activity.accounts.open_demand;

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
import com.dorvevel.networking.model.response.account.ConfirmOpenDemandDepositAccountResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.ApprovalResourceHelper;
import unnamed.ApplicationContractPresenter;
import unnamed.CrsInfoPresenter;
import unnamed.DemandDepositAccountOpener;
import unnamed.DemandDepositAccountPresenter;
import unnamed.DemandDepositConfirmView;
import unnamed.AuthLevelRequired;
import unnamed.ContractView;
import unnamed.FragmentListAdapter;
import unnamed.InvestmentDetailsFragment;
import unnamed.InvestmentPresenter;
import unnamed.MenuListAdapter;
import unnamed.NavigationTarget;
import unnamed.OpenDemandAccountFragment;
import unnamed.SuccessLauncher;

/**
 * The annotation requires the High auth level for this activity; the activity acts as both the
 * confirm view and the contract view for its presenters.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.High)
public class OpenDemandAccountActivity extends BaseActivity implements DemandDepositConfirmView, ContractView {

    private OpenDemandAccountFragment openingFragment;
    private InvestmentDetailsFragment confirmFragment;
    private VerticalViewPagerWithEasing viewPager;

    private ApplicationContractPresenter applicationLoader;
    private DemandDepositAccountPresenter accountOpener;
    private CrsInfoPresenter crsAnswerHandler;
    /**
     * Last confirm reply. showSummary reads the branch and customer number from it.
     */
    private ConfirmOpenDemandDepositAccountResponse openResponse;
    /**
     * Stays 0 until the first confirm reply arrives, so onRetry's first request is sent with 0.
     * Each reply overwrites it, and the execute request reuses it.
     */
    private int transactionId = 0;
    /**
     * Holds a NavigationTarget value. It must be CONFIRM or EXECUTE when a reply arrives, or
     * showDemandDepositConfirm does nothing.
     */
    private int currentStep;
    /**
     * Controls onBackPressed only. It starts on the form page and changes when the summary opens
     * or BACK is chosen.
     */
    private int step = Step.FORM_STEP;

    /**
     * Cleared and refilled by each showSummary call, so it always holds three rows: currency,
     * branch and customer number. It is sent as approval resources on execute.
     */
    private List<MenuListAdapter.ExternalMenuItem> summaryItems = new ArrayList<>();

    /**
     * Read from the intent extra if present, and otherwise left false. It is passed through to the
     * detailed success screen.
     */
    private boolean fromOrangeExtra;

    /**
     * Page markers for back handling: 1 is the form page, 2 is the summary page.
     */
    static final class Step {
        public static final int FORM_STEP = 1;
        public static final int SUMMARY_STEP = 2;
    }

    /**
     * Set from the KEY_IS_FX_ACCOUNT_OPEN intent extra, which defaults to false, and forwarded to
     * the success screen.
     */
    private boolean fxAccountOpen = false;

    @Override
    public int getContentView() {
        return R.layout.activity_open_demand_account;
    }

    @Override
    public void initViews() {
        this.viewPager = (VerticalViewPagerWithEasing) findViewById(R.id.vertical_view_pager);
        // The order in which fragments are added fixes the page indexes used by setCurrentItem: 0
        // is the opening form and 1 is the confirmation summary.
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
        openingFragment = new OpenDemandAccountFragment();
        confirmFragment = new InvestmentDetailsFragment();
        adapter.addFragment(openingFragment);
        adapter.addFragment(confirmFragment);
        viewPager.setAdapter(adapter);

        //NOTE: Açma işlemini yap
        openingFragment.navigator = new InvestmentPresenter() {
            @Override
            public final void onNavigate(final int step) {
                currentStep = step;
                //NOTE: Sözleşmeyi yükle
                applicationLoader = new ApplicationContractPresenter(OpenDemandAccountActivity.this);
                applicationLoader.loadContractText(ApplicationTextSubTypeEnum.OpenDemandDepositAccount, openingFragment.contractVersion);
            }
        };

        //NOTE: İşlem sonrası işlemleri yap
        confirmFragment.presenter = new InvestmentPresenter() {
            @Override
            public final void onNavigate(final int step) {
                currentStep = step;
                switch (currentStep) {
                    case NavigationTarget.CONFIRM: //Onaylama
                        // currentStep is switched to EXECUTE before the request is sent, so its
                        // reply takes the success branch instead of the CONFIRM branch again.
                        currentStep = NavigationTarget.EXECUTE;
                        applicationLoader = new ApplicationContractPresenter(OpenDemandAccountActivity.this);
                        accountOpener = new DemandDepositAccountPresenter(OpenDemandAccountActivity.this,
                                openingFragment.selectedCurrency, DemandDepositAccountOpener.OpenAction.execute);
                        accountOpener.openAccount(transactionId, ApprovalResourceHelper.toApprovalResourcesJson(OpenDemandAccountActivity.this, summaryItems));
                        break;
                    // Going back returns to page 0, shows the options menu again and restores
                    // FORM_STEP, so the back key closes the activity.
                    case NavigationTarget.BACK:
                        viewPager.setCurrentItem(0);
                        OpenDemandAccountActivity.this.setActivityOptionsMenuVisibility(true);
                        OpenDemandAccountActivity.this.step = Step.FORM_STEP;
                        break;
                }
            }
        };
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The null checks cover a menu prepared before initViews has created the fragments.
        if (openingFragment != null) {
            openingFragment.setOptionsMenu(menu);
        }
        if (confirmFragment != null) {
            confirmFragment.setOptionsMenu(menu);
        }
        return true;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_hesap_ac);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        crsAnswerHandler = new CrsInfoPresenter(OpenDemandAccountActivity.this);

        //NOTE: Orange'dan mı geliyor kontrol et
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("EXTRA_IS_FROM_ORANGE_EXTRA")) {
            this.fromOrangeExtra = getIntent().getExtras().getBoolean("EXTRA_IS_FROM_ORANGE_EXTRA");
        }

        if (getIntent() != null && getIntent().getBooleanExtra("KEY_IS_FX_ACCOUNT_OPEN", false)) {
            this.fxAccountOpen = true;
        }
    }

    @Override
    public final void showContracts(final CompositionResponse<ContractResponse> contractResponse) {

    }

    @Override
    public final void onRetry() {
        // Marks the pending request as CONFIRM so the reply goes to the summary path. No approval
        // resources are sent at this stage.
        currentStep = NavigationTarget.CONFIRM;
        accountOpener = new DemandDepositAccountPresenter(OpenDemandAccountActivity.this,
                openingFragment.selectedCurrency, DemandDepositAccountOpener.OpenAction.confirm);
        accountOpener.openAccount(transactionId, null);
    }

    @Override
    public final void showDemandDepositConfirm(final ConfirmOpenDemandDepositAccountResponse confirmResponse) {
        this.transactionId = confirmResponse.getTransactionId();
        this.openResponse = confirmResponse;
        // Both request kinds reply here, and currentStep decides the branch. For example, a
        // CONFIRM reply without the CRS flag goes straight to showSummary, while an EXECUTE reply
        // opens the success screen with the approval id and the opened account.
        switch (currentStep) {
            case NavigationTarget.EXECUTE:
                //NOTE: Bu geliyorsa şu demektir:
                //-> Sözleşme onaylandı
                //-> Hesap açma işlemi onaylandı
                //Cevabi durum page ına geçiş yapmak lazım
                SuccessLauncher.showSuccessDetailed(this, R.string.title_hesap_ac, 0, confirmResponse.getApprovalId(), confirmResponse.getOpenedAccount(), fromOrangeExtra, fxAccountOpen);
                break;
            case NavigationTarget.CONFIRM:
                //NOTE: Eğer crs sorusu sorulacaksa, sor
                if (openResponse.isShowCrsQuestion()) {
                    createAlertDialog(getString(R.string.title_crs), openResponse.getCrsMessage(),
                            getString(R.string.evet), new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(final DialogInterface dialog, final int which) {
                                    crsAnswerHandler.submitCrsReply(CrsReply.YES);
                                }
                            }, getString(R.string.hayir), new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(final DialogInterface dialog, final int which) {
                                    crsAnswerHandler.submitCrsReply(CrsReply.NO);
                                    showSummary();
                                }
                            }, false).show();
                } else {
                    //NOTE: Değilse summary page'i göster
                    this.showSummary();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The currency, branch and customer number shown on page 1 are also stored as the three
     * summary rows that the execute request serializes later.
     */
    private void showSummary() {
        confirmFragment.setDetails(openingFragment.selectedCurrency.getName(),
                openResponse.getBranch().getFormattedName(), openResponse.getCustomerNo());
        viewPager.setCurrentItem(1);
        this.setActivityOptionsMenuVisibility(false);
        this.step = Step.SUMMARY_STEP;
        this.summaryItems.clear();
        this.summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.para_birimi, getString(R.string.para_birimi), openingFragment.selectedCurrency.getName()));
        this.summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.sube, getString(R.string.sube), openResponse.getBranch().getFormattedName()));
        this.summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.musteri_no, getString(R.string.musteri_no), openResponse.getCustomerNo()));
    }

    @Override
    public void onBackPressed() {
        // On the form page, back closes the activity. On the summary page, back finishes the
        // activity and starts it again with the same intent, so the flow restarts on a fresh form
        // page.
        switch (step) {
            case Step.FORM_STEP:
                this.finish();
                break;
            case Step.SUMMARY_STEP:
                final Intent intent = getIntent();
                finish();
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.base_app_always_visible_menu, menu);
        return true;
    }

}
