/*
 * Shows the investment contracts the user still has to sign, split into two sections, and opens
 * the screens that sign them. Each section keeps a list that its ContractListAdapter reads
 * directly, so new data is copied into those lists in place. initViews sets up the lists and click
 * handlers, makes sure the session has an email list, and asks the ContractRepository for missing
 * contracts; onMissingContractList then fills the lists and decides which parts of the screen are
 * visible. Every action that opens a contract first passes access$isSessionReady, and child
 * screens get request code 1010. An OK result with that code sets shouldRefresh, so the next
 * onResume reloads the data.
 */
package com.dorvevel.ingmobil.activity.investments.contract;

import android.app.Activity;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.activity.investments.survey.RiskProfileSurveyActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.request.investment.Contract;
import com.dorvevel.networking.model.request.investment.GetMissingContractListResponse;
import com.dorvevel.networking.model.response.user_operations.GetUserEmailListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import android.support.v7.app.ActionBar;
import com.dorvevel.ingmobil.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.UserSession;
import unnamed.ContractListAdapter;
import unnamed.ContractRepository;
import unnamed.DividerDecoration;
import unnamed.EmailListListener;
import unnamed.UiExtensionsKt;
import unnamed.UserRepository;

public final class InvestmentContractAndFormsActivity extends BaseActivity implements ContractRepository.MissingContractsListener, EmailListListener {
    /**
     * Backing list for firstSectionAdapter. The adapter is built on this instance, so it is
     * cleared and refilled but never replaced.
     */
    private final ArrayList<Contract> firstSectionContracts = new ArrayList<>();
    private ContractListAdapter firstSectionAdapter;
    private final ArrayList<Contract> secondSectionContracts = new ArrayList<>();
    private ContractListAdapter secondSectionAdapter;
    /**
     * Loads missing contracts and reports them back through onMissingContractList, since this
     * activity is its listener.
     */
    private final ContractRepository presenter;
    /**
     * Set only in onActivityResult and read in onResume. It keeps its value until the next result
     * arrives.
     */
    private boolean shouldRefresh;
    /**
     * Set to 1010. Passed to every child screen this activity opens and compared against the
     * incoming code in onActivityResult.
     */
    private final int requestCode;
    /**
     * Maps a view id to its View. It starts as null and is created by the first findCachedViewById
     * call.
     */
    private HashMap viewCache;

    /**
     * Click handler given to the first adapter. For a tapped Contract it opens
     * GeneralContractFrameActivity with that contract's doc ids, but only if the session has
     * emails. It always returns Unit.
     */
    final class FirstSectionClickAction extends Lambda implements Function1 {
        @Override
        public final Object invoke(Object item) {
            Contract contract = (Contract) item;
            Intrinsics.checkParameterIsNotNull(contract, "it");
            if (InvestmentContractAndFormsActivity.access$isSessionReady(InvestmentContractAndFormsActivity.this)) {
                GeneralContractFrameActivity.GeneralContractFrameCompanion companion = GeneralContractFrameActivity.Companion;
                companion.start(InvestmentContractAndFormsActivity.this, contract.getDocIds(), InvestmentContractAndFormsActivity.getRequestCode(InvestmentContractAndFormsActivity.this));
            }
            return Unit.INSTANCE;
        }

        /**
         * The arity of 1 matches the single Contract argument that invoke receives.
         */
        FirstSectionClickAction() {
            super(1);
        }
    }

    /**
     * Same behaviour as FirstSectionClickAction, but bound to the second section's adapter.
     */
    final class SecondSectionClickAction extends Lambda implements Function1 {
        @Override
        public final Object invoke(Object item) {
            Contract contract = (Contract) item;
            Intrinsics.checkParameterIsNotNull(contract, "it");
            if (InvestmentContractAndFormsActivity.access$isSessionReady(InvestmentContractAndFormsActivity.this)) {
                GeneralContractFrameActivity.GeneralContractFrameCompanion companion = GeneralContractFrameActivity.Companion;
                companion.start(InvestmentContractAndFormsActivity.this, contract.getDocIds(), InvestmentContractAndFormsActivity.getRequestCode(InvestmentContractAndFormsActivity.this));
            }
            return Unit.INSTANCE;
        }

        SecondSectionClickAction() {
            super(1);
        }
    }

    public InvestmentContractAndFormsActivity() {
        super();
        presenter = new ContractRepository();
        requestCode = 1010;
    }

    @Override
    public final void onMissingContractList(GetMissingContractListResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // The all-signed case needs the frame contract and the RPA to exist, the first list to be
        // empty, and the second list to be null. A second list that is present but empty does not
        // count, so the screen stays open in that case.
        if (!isFinishing() && response.isFrameContractExist() && response.isRPAExist() && (response.getFirstSectionContracts().size() == 0)
                && response.getSecondSectionContracts() == null) {
            String title = getString(R.string.alert_title_warning);
            String message = getString(R.string.investment_contracts_all_signed);
            createAlertDialog(title, message, getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    // Confirming the dialog leaves this screen for the dashboard. No lists or
                    // views are updated on this path.
                    finishAndGotoDashboard();
                }
            }, false).show();
        } else {
            // Both lists are cleared before refilling, so a reload triggered from onResume does
            // not stack the new entries on top of the old ones.
            this.firstSectionContracts.clear();
            this.secondSectionContracts.clear();
            // The first list is used without a null check, while the second list may be null.
            ArrayList firstList = response.getFirstSectionContracts();
            if (firstList.size() > 0) {
                this.firstSectionContracts.addAll(firstList);
                ContractListAdapter adapterFirst = this.firstSectionAdapter;
                if (adapterFirst != null) {
                    adapterFirst.notifyDataSetChanged();
                }
            }
            ArrayList secondList = response.getSecondSectionContracts();
            if (secondList != null && secondList.size() > 0) {
                this.secondSectionContracts.addAll(secondList);
                ContractListAdapter adapterSecond = this.secondSectionAdapter;
                if (adapterSecond != null) {
                    adapterSecond.notifyDataSetChanged();
                }
            }
            // The first section is hidden only when the frame contract and the RPA both exist and
            // there are no first-section contracts. Otherwise it is shown, with parts of it hidden
            // as needed. For example, if the frame contract exists, the RPA is missing and the
            // first list is empty, only the RPA item stays visible.
            if (!(response.isFrameContractExist() && response.isRPAExist() && (response.getFirstSectionContracts().size() == 0))) {
                LinearLayout firstSection = (LinearLayout) findCachedViewById(R.id.llFirstSection);
                Intrinsics.checkExpressionValueIsNotNull(firstSection, "llFirstSection");
                UiExtensionsKt.show((View) firstSection);
                if (response.isFrameContractExist()) {
                    LinearLayout spcItem = (LinearLayout) findCachedViewById(R.id.llItemSPC);
                    Intrinsics.checkExpressionValueIsNotNull(spcItem, "llItemSPC");
                    UiExtensionsKt.hide((View) spcItem);
                    View spcSeparator = findCachedViewById(R.id.vwSPCSeperator);
                    Intrinsics.checkExpressionValueIsNotNull(spcSeparator, "vwSPCSeperator");
                    UiExtensionsKt.hide(spcSeparator);
                }
                if (response.isRPAExist()) {
                    LinearLayout rpaItem = (LinearLayout) findCachedViewById(R.id.llItemRPA);
                    Intrinsics.checkExpressionValueIsNotNull(rpaItem, "llItemRPA");
                    UiExtensionsKt.hide((View) rpaItem);
                    View rpaSeparator = findCachedViewById(R.id.vwRPASeperator);
                    Intrinsics.checkExpressionValueIsNotNull(rpaSeparator, "vwRPASeperator");
                    UiExtensionsKt.hide(rpaSeparator);
                }
                if (response.getFirstSectionContracts().size() == 0) {
                    RecyclerView investmentList = (RecyclerView) findCachedViewById(R.id.rvInvestmentContractList);
                    Intrinsics.checkExpressionValueIsNotNull(investmentList, "rvInvestmentContractList");
                    UiExtensionsKt.hide((View) investmentList);
                    View firstSeparator = findCachedViewById(R.id.vwFirstSectionSeperator);
                    Intrinsics.checkExpressionValueIsNotNull(firstSeparator, "vwFirstSectionSeperator");
                    UiExtensionsKt.hide(firstSeparator);
                }
            } else {
                LinearLayout firstSection = (LinearLayout) findCachedViewById(R.id.llFirstSection);
                Intrinsics.checkExpressionValueIsNotNull(firstSection, "llFirstSection");
                UiExtensionsKt.hide((View) firstSection);
            }
            // The second section's visibility depends only on whether its list is null. A non-null
            // but empty list keeps the section visible but hides its RecyclerView and separator.
            if (response.getSecondSectionContracts() == null) {
                LinearLayout secondSection = (LinearLayout) findCachedViewById(R.id.llSecondSection);
                Intrinsics.checkExpressionValueIsNotNull(secondSection, "llSecondSection");
                UiExtensionsKt.hide((View) secondSection);
            } else {
                LinearLayout secondSection = (LinearLayout) findCachedViewById(R.id.llSecondSection);
                Intrinsics.checkExpressionValueIsNotNull(secondSection, "llSecondSection");
                UiExtensionsKt.show((View) secondSection);
                ArrayList menkulList = response.getSecondSectionContracts();
                if (menkulList != null) {
                    if (menkulList.size() == 0) {
                        RecyclerView menkulRecyclerview = (RecyclerView) findCachedViewById(R.id.rvMenkulContractList);
                        Intrinsics.checkExpressionValueIsNotNull(menkulRecyclerview, "rvMenkulContractList");
                        UiExtensionsKt.hide((View) menkulRecyclerview);
                        View secondSeparator = findCachedViewById(R.id.vwSecondSectionSeperator);
                        Intrinsics.checkExpressionValueIsNotNull(secondSeparator, "vwSecondSectionSeperator");
                        UiExtensionsKt.hide(secondSeparator);
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Static accessor that lets the inner click handlers read the private requestCode.
     */
    public static final int getRequestCode(InvestmentContractAndFormsActivity $this) {
        return $this.requestCode;
    }

    @Override
    public final int getContentView() {
        return R.layout.activity_investment_contract_and_forms;
    }

    @Override
    public final void initViews() {
        // On a restricted feature this returns before any setup, so no adapters, click handlers or
        // loads are created.
        if (isRestrictedFeature) {
            return;
        }
        if (getSupportActionBar() != null) {
            ActionBar supportActionBar3 = getSupportActionBar();
            if (supportActionBar3 != null) {
                supportActionBar3.setHomeButtonEnabled(true);
            }
        }
        setTitle((CharSequence) getString(R.string.investment_contracts_title));
        RecyclerView investmentRecyclerview = (RecyclerView) findCachedViewById(R.id.rvInvestmentContractList);
        investmentRecyclerview.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(this));
        RecyclerView recyclerView = investmentRecyclerview;
        recyclerView.addItemDecoration((RecyclerView.ItemDecoration) new DividerDecoration((Context) this));
        RecyclerView menkulRecyclerview = (RecyclerView) findCachedViewById(R.id.rvMenkulContractList);
        menkulRecyclerview.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(this));
        menkulRecyclerview.addItemDecoration((RecyclerView.ItemDecoration) new DividerDecoration((Context) this));
        // Adapters are created only once, so a repeated initViews call keeps them bound to the
        // same backing lists.
        if (this.firstSectionAdapter == null) {
            this.firstSectionAdapter = new ContractListAdapter(this.firstSectionContracts, (Function1) new FirstSectionClickAction());
        }
        if (this.secondSectionAdapter == null) {
            this.secondSectionAdapter = new ContractListAdapter(this.secondSectionContracts, (Function1) new SecondSectionClickAction());
        }
        RecyclerView recyclerView3 = (RecyclerView) findCachedViewById(R.id.rvInvestmentContractList);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "rvInvestmentContractList");
        recyclerView3.setAdapter((RecyclerView.Adapter) this.firstSectionAdapter);
        RecyclerView recyclerView4 = (RecyclerView) findCachedViewById(R.id.rvMenkulContractList);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView4, "rvMenkulContractList");
        recyclerView4.setAdapter((RecyclerView.Adapter) this.secondSectionAdapter);
        ((LinearLayout) findCachedViewById(R.id.llItemSPC)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The SPC item opens the frame agreement screen for a result, but only when the
                // session has emails.
                if (InvestmentContractAndFormsActivity.access$isSessionReady(InvestmentContractAndFormsActivity.this)) {
                    startActivityForResult(new Intent(InvestmentContractAndFormsActivity.this, InvestmentFrameAgreementActivity.class), InvestmentContractAndFormsActivity.getRequestCode(InvestmentContractAndFormsActivity.this));
                }
            }
        });
        ((LinearLayout) findCachedViewById(R.id.llItemRPA)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (InvestmentContractAndFormsActivity.access$isSessionReady(InvestmentContractAndFormsActivity.this)) {
                    final Intent intent = new Intent(InvestmentContractAndFormsActivity.this, RiskProfileSurveyActivity.class);
                    // The RPA item opens the risk profile survey and passes a newly constructed
                    // Account under the "SELECTED_ACCOUNT" key.
                    intent.putExtra("SELECTED_ACCOUNT", (Serializable) new Account());
                    startActivityForResult(intent, getRequestCode(InvestmentContractAndFormsActivity.this));
                }
            }
        });
        // Missing contracts are requested on every path here. fetchEmailList is started first when
        // the session's email list is null or empty, and its result is stored through
        // onEmailListLoaded.
        UserSession appSession = getAppSession();
        Intrinsics.checkExpressionValueIsNotNull(appSession, "appSession");
        if (appSession.getEmails() != null) {
            UserSession appSession1 = getAppSession();
            Intrinsics.checkExpressionValueIsNotNull(appSession1, "appSession");
            if (appSession1.getEmails().size() != 0) {
                presenter.loadMissingContracts(this);
                return;
            } else {
                new UserRepository().fetchEmailList(this);
            }
        } else {
            new UserRepository().fetchEmailList(this);
        }
        presenter.loadMissingContracts(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both sections are hidden before reloading, and onMissingContractList shows them again
        // according to the new response.
        if (this.shouldRefresh) {
            LinearLayout firstSection = (LinearLayout) findCachedViewById(R.id.llFirstSection);
            Intrinsics.checkExpressionValueIsNotNull(firstSection, "llFirstSection");
            UiExtensionsKt.hide((View) firstSection);
            LinearLayout secondSection = (LinearLayout) findCachedViewById(R.id.llSecondSection);
            Intrinsics.checkExpressionValueIsNotNull(secondSection, "llSecondSection");
            UiExtensionsKt.hide((View) secondSection);
            presenter.loadMissingContracts(this);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is overwritten by every result, so a later cancelled or foreign result turns
        // refreshing off.
        this.shouldRefresh = (resultCode == Activity.RESULT_OK) && requestCode == this.requestCode;
    }

    /**
     * Stores the fetched email list in the session, which is where access$isSessionReady looks for
     * it.
     */
    @Override
    public final void onEmailListLoaded(GetUserEmailListResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        UserSession appSession = getAppSession();
        Intrinsics.checkExpressionValueIsNotNull(appSession, "appSession");
        appSession.setEmails(response.getEmailList());
    }

    /**
     * Returns true only when the session's email list is non-null and non-empty; otherwise it
     * shows an email-needed warning with a no-op OK and returns false. The first check covers a
     * null list while the activity is not finishing. The second runs regardless of finishing. For
     * example, an empty list passes the first check but fails the second.
     */
    public static final boolean access$isSessionReady(InvestmentContractAndFormsActivity $this) {
        if (!$this.isFinishing()) {
            UserSession appSession = $this.getAppSession();
            Intrinsics.checkExpressionValueIsNotNull(appSession, "appSession");
            if (appSession.getEmails() == null) {
                String title = $this.getString(R.string.alert_title_warning);
                String message = $this.getString(R.string.investment_contracts_email_needed);
                DialogInterface.OnClickListener noOpClickListener = (DialogInterface.OnClickListener) NoOpClickListener.INSTANCE;
                $this.createAlertDialog(title, message, $this.getString(R.string.btn_ok), noOpClickListener, false).show();
                return false;
            }
        }
        UserSession appSession = $this.getAppSession();
        Intrinsics.checkExpressionValueIsNotNull(appSession, "appSession");
        if (appSession.getEmails() == null || appSession.getEmails().size() == 0) {
            String title = $this.getString(R.string.alert_title_warning);
            String message = $this.getString(R.string.investment_contracts_email_needed);
            DialogInterface.OnClickListener noOpClickListener = (DialogInterface.OnClickListener) NoOpClickListener.INSTANCE;
            $this.createAlertDialog(title, message, $this.getString(R.string.btn_ok), noOpClickListener, false).show();
            return false;
        }
        return true;
    }

    /**
     * Looks the id up in the cache and falls back to findViewById on a miss, storing the result. A
     * null result is stored but looked up again next time, because get also returns null for it.
     */
    private final View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }
}
