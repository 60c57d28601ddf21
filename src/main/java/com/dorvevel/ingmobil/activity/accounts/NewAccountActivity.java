/*
 * Lets the user pick which kind of account to open. The demand, time deposit and investment
 * buttons start their own activities. The orange account button runs an
 * OrangeAccountOpenPresenter, whose results come back through the OrangeAccountOpenView callbacks
 * here. Button visibility depends on whether the user is corporate and on the locale, and a
 * KEY_IS_FX_ACCOUNT_OPEN flag from the starting intent is passed on to the demand and orange
 * account screens. On a confirm error the user can start a transfer, and on an execute error the
 * user can go on to cancel an existing money-accumulating orange account.
 */
package com.dorvevel.ingmobil.activity.accounts;

import com.dorvevel.ingmobil.activity.accounts.investment.NewInvestmentAccountPresenter;
import com.dorvevel.ingmobil.activity.accounts.orange_saving_cancel.OrangeSavingCancelActivity;
import com.dorvevel.ingmobil.activity.accounts.orange_account.OrangeAccountActivity;
import com.dorvevel.ingmobil.activity.accounts.open_demand.OpenDemandAccountActivity;
import com.dorvevel.ingmobil.activity.accounts.time_deposit.TimeDepositAccountActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.CrsReply;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.response.orange_account.ConfirmOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.orange_account.ExecuteOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.user_operations.GetPermittedCommunicationResponse;
import com.dorvevel.networking.model.sas.ApprovalType;

import java.util.Iterator;
import java.util.List;

import unnamed.AccountListView;
import unnamed.AccountListViewModel;
import unnamed.AuthLevelRequired;
import unnamed.CrsInfoPresenter;
import unnamed.LocaleUtils;
import unnamed.OrangeAccountOpenPresenter;
import unnamed.OrangeAccountOpenView;
import unnamed.TransferFormLauncher;

/**
 * The Activity which is responsible for the process of opening new account
 */
@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})
public class NewAccountActivity extends BaseActivity implements OrangeAccountOpenView {

    private ImageView closeButton;
    private TextView orangeAccountButton;
    private TextView demandAccountButton;
    private TextView timeDepositButton;
    private TextView investmentButton;
    // Copied from the starting intent in onCreate; when it is true, the demand and orange account
    // screens receive KEY_IS_FX_ACCOUNT_OPEN.
    private boolean fxAccountOpen=false;

    /**
     * Presenter that submits the CRS reply while opening an orange account
     */
    private CrsInfoPresenter openAccountPresenter;

    @Override
    public int getContentView() {
        return R.layout.activity_new_account;
    }

    @Override
    public void initViews() {

        // Requests offers for this screen's interaction point before the views are set up.
        getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_HESAP_AC);

        /* Assign views */
        orangeAccountButton = (TextView) findViewById(R.id.new_account_orange_account);
        demandAccountButton = (TextView) findViewById(R.id.new_account_demand_account);
        timeDepositButton = (TextView) findViewById(R.id.new_account_time_deposit);
        investmentButton = (TextView) findViewById(R.id.new_account_investment);

        /* Configure activity according to type of the user */
        if (isCorpUser()) {
            // Corporate users get a different time deposit label and lose the orange and
            // investment buttons here, though the orange button's visibility is decided again
            // further down.
            timeDepositButton.setText(getString(R.string.newaccount_deposit_corp_account));
            orangeAccountButton.setVisibility(View.GONE);
            investmentButton.setVisibility(View.GONE);
        }

        // The investment button stays visible only in a Turkish locale, for any user type.
        if (!LocaleUtils.isTurkish()) {
            investmentButton.setVisibility(View.GONE);
        }


        /**
         * Listener for opening orange account button
         */
        /* Orange account is processed via Orange Account Open Presenter */
        orangeAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Corporate path: under role-based approval only the Executer auth level may open
                // the account, and otherwise a secure session is required; each failed check shows
                // its own message instead. Retail users open directly. Every successful path calls
                // openOrangeAccount(true) on a new presenter bound to this activity.
                if (isCorpUser()) {
                    if (ApprovalType.RoleBased.equals(getAppSession().approvalType)) {
                        if (AuthLevelTypeEnum.Executer.equals(getAppSession().getAuthLevel())) {
                            OrangeAccountOpenPresenter orangeAccountOpenPresenter = new OrangeAccountOpenPresenter(NewAccountActivity.this);
                            orangeAccountOpenPresenter.openOrangeAccount(true);
                        } else {
                            showAuthorizationMessage();
                        }
                    } else {
                        if (getAppSession().isSecure) {
                            OrangeAccountOpenPresenter orangeAccountOpenPresenter = new OrangeAccountOpenPresenter(NewAccountActivity.this);
                            orangeAccountOpenPresenter.openOrangeAccount(true);
                        } else {
                            showCorporateOwnerControlMessage();
                        }
                    }
                }else {
                    OrangeAccountOpenPresenter orangeAccountOpenPresenter = new OrangeAccountOpenPresenter(NewAccountActivity.this);
                    orangeAccountOpenPresenter.openOrangeAccount(true);
                }
            }
        });

        /* Corporate users see the orange account button only with role code 14 */
        if(INGApplication.getInstance().isCorp)
        {
            // This runs after the corporate hide above, so when the application-level corporate
            // flag is set, it decides the orange button's final visibility.
            if(INGApplication.getInstance().appSession.failedAttempts==14)
                orangeAccountButton.setVisibility(View.VISIBLE);
            else
                orangeAccountButton.setVisibility(View.GONE);
        }

        /**
         * Listener for opening demand account button
         */
        demandAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewAccountActivity.this, OpenDemandAccountActivity.class);
                // The FX flag is forwarded only when it is set.
                if(fxAccountOpen)
                    intent.putExtra("KEY_IS_FX_ACCOUNT_OPEN",true);
                startActivity(intent);
            }
        });
        /**
         * Listener for opening time deposit button
         */
        timeDepositButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewAccountActivity.this, TimeDepositAccountActivity.class);
                startActivity(intent);
            }
        });
        /**
         * Listener for opening investment account button
         */
        investmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The investment flow reuses the generic stepped form activity, which receives the
                // investment theme and the presenter class that drives it.
                Intent intent = new Intent(NewAccountActivity.this, NSteppedFormActivity.class);
                intent.putExtra("theme", R.style.AppTheme_Investment);
                intent.putExtra("presenterClass", NewInvestmentAccountPresenter.class);
                startActivity(intent);
            }
        });
        // The header button only closes this chooser.
        closeButton = (ImageView) findViewById(R.id.header_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden after super.onCreate; this screen uses its own header_button
        // for closing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // With EXTRA_REDIRECT_TO_EORANGE the orange opening starts at once, without a click and
        // without the corporate checks in the orange button listener.
        if (getIntent().getBooleanExtra("EXTRA_REDIRECT_TO_EORANGE", false)) {
            OrangeAccountOpenPresenter orangeAccountOpenPresenter = new OrangeAccountOpenPresenter(NewAccountActivity.this);
            orangeAccountOpenPresenter.openOrangeAccount(true);
        }

        if(getIntent().getBooleanExtra("KEY_IS_FX_ACCOUNT_OPEN",false))
            fxAccountOpen=true;
        // Created here so the CRS dialog in showOrangeConfirm can submit the user's answer.
        openAccountPresenter = new CrsInfoPresenter(this);
    }

    @Override
    public final void onConfirmError(INGError error) {
        // OK only closes the dialog, while the second button opens a new transfer form with no
        // preselected account.
        this.createAlertDialog(this.getString(R.string.alert_error_title), error.getMessage(), this.getString(R.string.general_ok), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
            }
        }, this.getString(R.string.account_list_new_transfer), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                Intent intent = TransferFormLauncher.buildTransferFormIntent(NewAccountActivity.this, 0, (AccountListItem) null, false);
                NewAccountActivity.this.startActivity(intent);
            }
        }, false).show();
    }

    @Override
    public final void onExecuteError(INGError error) {
        // Yes loads the account list and opens the cancel screen for a money-accumulating orange
        // account; Cancel only closes the dialog.
        this.createAlertDialog(this.getString(R.string.alert_error_title), error.getMessage(), this.getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                AccountListViewModel accountListViewModel = new AccountListViewModel(new AccountListView() {
                    @Override
                    public final void showAccountList(List<AccountListItem> accounts) {
                        Intent intent = new Intent(NewAccountActivity.this, OrangeSavingCancelActivity.class);
                        Iterator<AccountListItem> iterator = accounts.iterator();

                        /* Find the first money accumulating orange account */
                        AccountListItem item;
                        // Takes the first account for which isMoneyAccumulatingOrangeAccount is
                        // true. Example: for accounts A, B, C where only B and C match, item is B.
                        // For an empty list, or one with no match, item ends as null and no screen
                        // opens.
                        do {
                            if (!iterator.hasNext()) {
                                item = null;
                                break;
                            }

                            item = iterator.next();
                        } while (!item.isMoneyAccumulatingOrangeAccount());

                        if (item != null) {
                            intent.putExtra("selectedAccount", item);
                            // senderActivity tells the cancel screen that it was opened from this
                            // class.
                            intent.putExtra("senderActivity", NewAccountActivity.class.getSimpleName());
                            NewAccountActivity.this.startActivity(intent);
                        }
                    }

                    @Override
                    public final void onError(INGError loadError) {
                        NewAccountActivity.this.createAlertDialog(NewAccountActivity.this.getString(R.string.alert_error_title), loadError.getMessage(), NewAccountActivity.this.getString(R.string.general_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                            }
                        }, false).show();
                    }

                    // The waiting dialog hooks are empty, so no progress indicator is shown while
                    // the accounts load.
                    @Override
                    public final void dismissWaitingDialog() {
                    }

                    @Override
                    public final void showWaitingDialog() {
                    }
                }, TransactionType.Undefined);
                accountListViewModel.loadAccounts(true, false);
            }
        }, this.getString(R.string.alert_cancel), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
            }
        }, false).show();
    }

    @Override
    public final void showOrangeConfirm(final ConfirmOpenOrangeAccountResponse response) {
        // With a CRS question, the first option submits YES and stays on this screen, while the
        // second submits NO and opens the orange account screen. Without the question, the orange
        // account screen opens directly with the same extras.
        if (response.isShowCrsQuestion()) {
            this.createAlertDialog(this.getString(R.string.account_open_confirm_warning_title), response.getCrsMessage(), this.getString(R.string.crs_info_option_one), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    NewAccountActivity.this.openAccountPresenter.submitCrsReply(CrsReply.YES);

                }
            }, this.getString(R.string.crs_info_option_two), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    NewAccountActivity.this.openAccountPresenter.submitCrsReply(CrsReply.NO);

                    Intent intent;
                    intent = new Intent(NewAccountActivity.this, OrangeAccountActivity.class);

                    // The confirm response travels as an extra, and key_open_new_account and
                    // showOrangeConversionMessage are set to true on both paths.
                    intent.putExtra("confirm_response", response);
                    intent.putExtra("key_open_new_account", true);
                    intent.putExtra("showOrangeConversionMessage", true);

                    if(fxAccountOpen)
                        intent.putExtra("KEY_IS_FX_ACCOUNT_OPEN",true);
                    NewAccountActivity.this.startActivity(intent);
                }
            }, false).show();
        } else {
            Intent intent;

            intent = new Intent(NewAccountActivity.this, OrangeAccountActivity.class);

            intent.putExtra("confirm_response", response);
            intent.putExtra("key_open_new_account", true);
            intent.putExtra("showOrangeConversionMessage", true);
            if(fxAccountOpen)
                intent.putExtra("KEY_IS_FX_ACCOUNT_OPEN",true);

            this.startActivity(intent);
        }
    }

    // This callback and showOrangeExecute below take no action on this screen.
    @Override
    public final void showPermittedCommunication(GetPermittedCommunicationResponse response) {

    }

    @Override
    public final void showOrangeExecute(ExecuteOpenOrangeAccountResponse response) {

    }
}
