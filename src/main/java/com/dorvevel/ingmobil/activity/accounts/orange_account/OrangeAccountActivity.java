/*
 * Runs the screen that opens an orange account, using a vertical pager that holds a single
 * OrangeAccountFragment. initViews reads the intent extras, builds the presenter and, for
 * corporate users, sends a permitted-communication request. It then either asks the presenter to
 * open the account or gives an already received confirmation straight to the fragment. The
 * overridden view methods take the confirm, execute and permitted-communication results and the
 * errors. The fragment's navigator sends the execute request, which needs the stored
 * confirmation's transaction id, so a confirmation must be present first. selectedPage, taken from
 * an intent string, decides where back navigation goes and which flag the success screen gets.
 */
package com.dorvevel.ingmobil.activity.accounts.orange_account;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.orange_saving_cancel.OrangeSavingCancelActivity;
import com.dorvevel.ingmobil.activity.turuncu.OrangeExtraActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.VerticalViewPagerWithEasing;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.CrsReply;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.orange_account.ExecuteOpenOrangeAccountRequest;
import com.dorvevel.networking.model.request.turuncu_extra.CheckOrangeExtraActivationResponse;
import com.dorvevel.networking.model.request.turuncu_extra.ConfirmOrangeExtraActivationResponse;
import com.dorvevel.networking.model.request.turuncu_extra.GetOrangeExtraPaymentCategoryResponse;
import com.dorvevel.networking.model.response.orange_account.ConfirmOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.orange_account.ExecuteOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.unica.UnicaStartSessionResponse;
import com.dorvevel.networking.model.response.user_operations.GetPermittedCommunicationResponse;

import java.util.List;

import unnamed.AccountListView;
import unnamed.AccountListViewModel;
import android.support.v7.app.ActionBar;
import unnamed.AdobeTracker;
import unnamed.AuthLevelRequired;
import unnamed.CrsInfoPresenter;
import unnamed.FragmentListAdapter;
import unnamed.NetworkManager;
import unnamed.OpenAccountListener;
import unnamed.OrangeAccountFragment;
import unnamed.InvestmentPresenter;
import unnamed.OrangeAccountOpenPresenter;
import unnamed.OrangeAccountExecuteListener;
import unnamed.PermittedCommunicationListener;
import unnamed.OrangeAccountOpenView;
import unnamed.OrangeAccountService;
import unnamed.ExecuteOpenOrangeAccountCallback;
import unnamed.PermittedCommunicationCallback;
import unnamed.OrangeExtraNavigator;
import unnamed.OrangeExtraRequests;
import unnamed.RequestListener;
import unnamed.SuccessLauncher;
import unnamed.TransferFormLauncher;
import unnamed.UnicaStartSessionListener;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.High)
public class OrangeAccountActivity extends BaseActivity implements OrangeAccountOpenView, UnicaStartSessionListener,
        OrangeExtraRequests.ActivationCheckListener, OrangeExtraRequests.PaymentCategoryListener {

    /**
     * Read from the "showOrangeConversionMessage" extra and passed to setConversionAvailable on
     * both paths: a confirmation from the intent, or one that arrives later in showOrangeConfirm.
     */
    private boolean showConversionMessage;
    /**
     * Comes from the intent or from showOrangeConfirm. The navigator reads its transaction id, and
     * showOrangeExecute reads its conversion account list to choose the success message.
     */
    private ConfirmOpenOrangeAccountResponse confirmResponse;
    private OrangeAccountOpenPresenter presenter;
    private OrangeAccountFragment pagerFragment;
    /**
     * Only used when no confirmation came with the intent; it is then passed to openOrangeAccount.
     */
    private boolean conversionOption;

    private CrsInfoPresenter crsReplyHandler;

    /**
     * Copied to the fragment's hasConversion and decides which family of success messages
     * showOrangeExecute uses.
     */
    private boolean openNewAccount;
    /**
     * Holds the raw intent string. Only "ORANGE_EXTRA_DETAIL" and "ORANGE_EXTRA_SETTINGS" map to
     * page ids; null or any other value leaves selectedPage at DEFAULT.
     */
    private String selectedPageKey = "";

    /**
     * Drives the switch in onBackPressed and the extra-feature flag given to the success screen.
     */
    enum PageId {
        DEFAULT, RESTART, EXTRA_DETAIL, EXTRA_SETTINGS
    }

    private PageId selectedPage = PageId.DEFAULT;

    /**
     * Set in onCreate only when the extras actually contain the key, otherwise it stays false.
     */
    private boolean fromOrangeExtra;
    private boolean fxAccountOpen = false;

    @Override
    public int getContentView() {
        return R.layout.layout_eturuncu_container;
    }

    public OrangeAccountActivity() {
        openNewAccount = false;
        fxAccountOpen = false;
    }

    @Override
    public void initViews() {
        // Every extra lookup sits inside this null check, so a missing intent leaves all flags
        // false and the page DEFAULT.
        if (getIntent() != null) {
            confirmResponse = (ConfirmOpenOrangeAccountResponse) getIntent().getSerializableExtra("confirm_response");
            openNewAccount = getIntent().getBooleanExtra("key_open_new_account", false);

            conversionOption = getIntent().getBooleanExtra("CONVERSION_OPTION", false);
            showConversionMessage = getIntent().getBooleanExtra("showOrangeConversionMessage", false);
            selectedPageKey = getIntent().getStringExtra("key_selected_page");
            // getStringExtra returns null when the key is absent, so the string is checked before
            // equals is called.
            if (selectedPageKey != null) {
                if (selectedPageKey.equals("ORANGE_EXTRA_DETAIL")) {
                    selectedPage = PageId.EXTRA_DETAIL;
                } else if (selectedPageKey.equals("ORANGE_EXTRA_SETTINGS")) {
                    selectedPage = PageId.EXTRA_SETTINGS;
                }
            }

        }
        // Created before anything else because both the corporate request and the navigator use
        // its service.
        presenter = new OrangeAccountOpenPresenter(this);
        // For corporate users, onBeforeRequest runs before the call is queued so its pre-request
        // step comes ahead of the asynchronous reply. The same listener object fills both listener
        // slots of the callback.
        if (isCorpUser()) {
            OrangeAccountOpenPresenter openPresenter = presenter;
            OrangeAccountService service = openPresenter.service;
            OpenAccountListener listener = new PermittedCommunicationListener(openPresenter);
            listener.onBeforeRequest();
            NetworkManager.getInstance().accountService.openOrangeAccountControl()
                    .enqueue(new PermittedCommunicationCallback(service, listener, listener));
        }
        // Used only by the CRS question dialog in showOrangeConfirm.
        crsReplyHandler = new CrsInfoPresenter(this);
        VerticalViewPagerWithEasing verticalViewPager = (VerticalViewPagerWithEasing) findViewById(R.id.vertical_view_pager);
        pagerFragment = new OrangeAccountFragment();
        // With no confirmation, the presenter is asked to open the account and the fragment is
        // filled later through showOrangeConfirm. With a confirmation, the fragment is filled at
        // once.
        if (confirmResponse == null) {
            presenter.openOrangeAccount(conversionOption);
        } else {
            pagerFragment.setResponse(confirmResponse);
            pagerFragment.setConversionAvailable(showConversionMessage);
        }
        // Set on both paths, whether or not a confirmation was supplied.
        pagerFragment.hasConversion = openNewAccount;

        // The adapter holds just this one fragment, so the pager shows a single page.
        FragmentListAdapter mAdapter = new FragmentListAdapter(getSupportFragmentManager());
        mAdapter.addFragment(pagerFragment);
        verticalViewPager.setAdapter(mAdapter);

        // The index argument is ignored. Each navigation builds a new execute request from the
        // confirmation's transaction id and the currency chosen in the fragment.
        pagerFragment.navigator = new InvestmentPresenter() {
            @Override
            public void onNavigate(int index) {
                OrangeAccountOpenPresenter s = presenter;
                int transactionId = confirmResponse.getTransactionId();
                Currency selectedCurrency = pagerFragment.selectedCurrency;
                boolean isCorpUser = isCorpUser();
                OrangeAccountService service = s.service;
                OpenAccountListener query = new OrangeAccountExecuteListener(s);

                ExecuteOpenOrangeAccountRequest container = new ExecuteOpenOrangeAccountRequest();
                container.setTransactionId(transactionId);
                container.setCurrency(selectedCurrency);
                // Runs the listener's pre-request step before the asynchronous call. Corporate
                // users go to openCorpOrangeAccountExecute and everyone else goes to
                // openOrangeAccountExecute.
                query.onBeforeRequest();

                (!isCorpUser
                        ? NetworkManager.getInstance().accountService.openOrangeAccountExecute(container)
                        : NetworkManager.getInstance().accountService.openCorpOrangeAccountExecute(container))
                        .enqueue(new ExecuteOpenOrangeAccountCallback(service, query, query));

            }
        };
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // pagerFragment stays null until initViews has run, so the menu is handed over only once
        // the fragment exists.
        if (pagerFragment != null) {
            pagerFragment.setOptionsMenu(menu);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The title, the up arrow and the start tracking event all happen only when an action bar
        // exists.
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.eturuncu_navigation_drawer_item);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            AdobeTracker.trackEvent("applications_eturuncu_start");
        }
        // Checking containsKey first means an absent key leaves fromOrangeExtra false instead of
        // reading a default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("EXTRA_IS_FROM_ORANGE_EXTRA")) {
                fromOrangeExtra = getIntent().getExtras().getBoolean("EXTRA_IS_FROM_ORANGE_EXTRA");
            }
        }
        if (getIntent() != null && getIntent().getBooleanExtra("KEY_IS_FX_ACCOUNT_OPEN", false)) {
            fxAccountOpen = true;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bottom_sheet, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow goes through onBackPressed, so it follows the same selectedPage routing
        // as the hardware back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStartSession(UnicaStartSessionResponse payload) {
        //nothing
    }

    @Override
    public final void onDone() {
        //noop
    }
    @Override
    public final void showPermittedCommunication(GetPermittedCommunicationResponse payload) {
        // Marks the conversion as checked when the reply says permitted communication is needed.
        pagerFragment.conversionChecked = payload.isPermittedCommunicationNeeded();
    }
    @Override
    public final void showOrangeConfirm(ConfirmOpenOrangeAccountResponse response) {
        this.confirmResponse = response;
        pagerFragment.setResponse(confirmResponse);
        pagerFragment.setConversionAvailable(showConversionMessage);
        // When the reply asks the CRS question, "yes" submits YES and closes the screen, while the
        // other button submits NO and keeps the screen open.
        if (response.isShowCrsQuestion()) {
            createAlertDialog(getString(R.string.crs_enter_dialog_title),
                    response.getCrsMessage(),
                    getString(R.string.yes),
                    (dialog, which) -> {
                        crsReplyHandler.submitCrsReply(CrsReply.YES);
                        finish();
                    },
                    getString(R.string.does_not_want), (dialog, which) -> {
                        crsReplyHandler.submitCrsReply(CrsReply.NO);
                    }, false).show();
        }
    }

    @Override
    public final void showOrangeExecute(ExecuteOpenOrangeAccountResponse response) {
        // Example: if openNewAccount is true and the confirmation lists 2 conversion accounts, the
        // message is opened_and_converted. A null or empty list gives opened_and_added, and
        // openNewAccount false keeps the plain opened message.
        int message = R.string.your_orange_account_has_been_opened;
        if (openNewAccount) {
            message = confirmResponse != null && confirmResponse.getConversionAccountList() != null && confirmResponse.getConversionAccountList().size() > 0 ? R.string.your_orange_account_has_been_opened_and_converted : R.string.your_orange_account_has_been_opened_and_added;
        }
        AdobeTracker.trackEvent("applications_eturuncu_success");
        // The extra-feature flag is true when the page is EXTRA_DETAIL or EXTRA_SETTINGS, or when
        // the screen was started from the orange extra flow.
        SuccessLauncher.showSuccessDetailed(this,
                R.string.eturuncu_navigation_drawer_item,
                message,
                response.getApprovalId(),
                response.getOpenedAccount(),
                selectedPage == PageId.EXTRA_DETAIL || fromOrangeExtra || selectedPage == PageId.EXTRA_SETTINGS || fromOrangeExtra, fxAccountOpen);
    }
    @Override
    public final void onConfirmError(INGError error) {
        // Cancel only closes the dialog. The second button opens the transfer form with arguments
        // 0, null and false.
        createAlertDialog(getString(R.string.error_dialog_title), error.getMessage(),
                getString(R.string.dialog_button_cancel), (dialog, which) -> {
                },
                getString(R.string.open_transfer_account), (dialog, which) -> {
                    startActivity(TransferFormLauncher.buildTransferFormIntent(OrangeAccountActivity.this, 0, null, false));
                }, false).show();
    }
    @Override
    public final void onExecuteError(INGError error) {
        // "View my accounts" loads the account list and looks for an orange account to cancel
        // savings on. "No" only closes the dialog.
        createAlertDialog(getString(R.string.error_dialog_title), error.getMessage(),
                getString(R.string.view_my_accounts), (dialog, which) -> {
                    new AccountListViewModel(new AccountListView() {
                        @Override
                        public void showAccountList(List<AccountListItem> list) {

                            Intent orangeSavingCancelIntent = new Intent(OrangeAccountActivity.this, OrangeSavingCancelActivity.class);

                            AccountListItem orangeAccount = null;
                            // The first money-accumulating orange account in list order is used.
                            // If there is none, no screen is started.
                            for (AccountListItem item : list) {
                                if (item.isMoneyAccumulatingOrangeAccount()) {
                                    orangeAccount = item;
                                    break;
                                }
                            }
                            if (orangeAccount != null) {
                                orangeSavingCancelIntent.putExtra("selectedAccount", orangeAccount);
                                orangeSavingCancelIntent.putExtra("senderActivity", OrangeAccountActivity.class.getSimpleName());
                                startActivity(orangeSavingCancelIntent);
                            }
                        }

                        @Override
                        public void showWaitingDialog() {

                        }

                        @Override
                        public void dismissWaitingDialog() {

                        }

                        @Override
                        public void onError(INGError error) {
                            createAlertDialog(getString(R.string.error_dialog_title),
                                    error.getMessage(),
                                    getString(R.string.dialog_button_cancel),
                                    (dialog1, which) -> {
                                    },
                                    false).show();
                        }
                    }, TransactionType.Undefined).loadAccounts(true, false);
                },
                getString(R.string.btn_no), (dialog, which) -> {
                },
                false).show();
    }

    @Override
    public void onBackPressed() {
        // EXTRA_DETAIL closes this screen and opens OrangeExtraActivity. RESTART reopens the same
        // intent. EXTRA_SETTINGS keeps the screen open and checks activation, with this activity
        // passed as the listener. DEFAULT simply closes.
        switch (selectedPage) {
            case EXTRA_DETAIL:
                finish();
                startActivity(new Intent(this, OrangeExtraActivity.class));
                return;
            case RESTART:
                // The intent is captured before finish so the same extras start the new instance.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
                return;
            case EXTRA_SETTINGS:
                OrangeExtraRequests.OrangeExtraChecker checker = OrangeExtraRequests.checker;
                OrangeExtraRequests.OrangeExtraChecker.checkOrangeExtraActivation(this);
                break;
            case DEFAULT:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActivationChecked(CheckOrangeExtraActivationResponse checkOrangeExtraActivationResponse) {
        OrangeExtraNavigator.OrangeExtraLauncher launcher = OrangeExtraNavigator.instance;
        // Reached after the activation check started from onBackPressed, and opens the settings
        // screen with the check response.
        OrangeExtraNavigator.OrangeExtraLauncher.startSettingsActivity(this, checkOrangeExtraActivationResponse, true);
    }

    @Override
    public void onError(INGError error) {
        // Request errors go to showErrorMessage with true as its second argument.
        showErrorMessage(error, true);
    }

    /**
     * This and the next two callbacks are part of the implemented interfaces and do nothing on
     * this screen.
     */
    @Override
    public final void onActivationConfirmed(ConfirmOrangeExtraActivationResponse confirmOrangeExtraActivationResponse) {
    }

    @Override
    public final void onPaymentCategoryLoaded(GetOrangeExtraPaymentCategoryResponse getOrangeExtraPaymentCategoryResponse) {

    }

    @Override
    public final void onResult(Object response) {
    }


}
