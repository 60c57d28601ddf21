/*
 * Drives a stepped account-closure form and its callbacks. onCreate sorts the selected account
 * into ORANGE, DEMAND or DEPOSIT, and that type picks the title, the form, the closing-reason
 * source and the AccountCloseRepository. getFormFragment builds the input step, except for ORANGE,
 * which opens the confirm step directly. onSubmit collects the reason and optional target and
 * calls confirmClose. The onTransactionId callback stores the verification code and opens a
 * confirm page. onConfirm then calls executeClose with that code and a JSON form of the summary.
 * onCloseExecuted and onResponseError turn the outcome into a success, approval or warning page.
 * Fields filled in earlier steps (targetAccount, closingReason, verificationCode,
 * summaryComponents) are read by later ones, so the callbacks rely on this order.
 */
package com.dorvevel.ingmobil.activity.accounts.closure;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.AccountsActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.networking.model.common.AccountClosingReason;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.AccountProductType;
import com.dorvevel.networking.model.common.AccountType;
import com.dorvevel.networking.model.common.CloseAccountType;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.response.account.ExecuteCloseAccountResponse;

import java.util.LinkedList;

import unnamed.AccountClosingReasonDataProvider;
import unnamed.AccountClosureInfoAction;
import unnamed.AccountCloseRepository;
import unnamed.ActivityLaunchAction;
import unnamed.ApprovalResourceHelper;
import unnamed.ApprovalUsersSuccessAction;
import unnamed.AmountFormatter2;
import unnamed.ConfirmCloseCallback;
import unnamed.ExecuteCloseCallback;
import unnamed.FormStep;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;

/**
 * Acts as the stepped-form presenter and as the callback target for both repository calls, so
 * confirm and execute results come back through this object.
 */
public class AccountClosureViewPresenter extends SteppedFormPresenter implements ConfirmCloseCallback, ExecuteCloseCallback {

    // Variables
    // Context
    private Context context;

    // Account type.
    private CloseAccountType closeType;

    // Accounts
    private AccountListItem sourceAccount;
    /**
     * Set only from a "toAccount" field, which only the deposit form contains, so it stays null
     * for demand and orange closures; that null picks the short summary and sends a null target to
     * the repository.
     */
    private AccountListItem targetAccount;

    // Intermediary variables
    private int verificationCode;
    /**
     * verificationCode arrives in onTransactionId and is sent back unchanged in executeClose.
     */
    private AccountClosingReason closingReason;

    // Business logic
    private AccountCloseRepository accountCloser;
    /**
     * Approval copy of the confirm rows, built with resource ids as well as labels, and converted
     * to JSON in onConfirm.
     */
    private LinkedList<FormComponentAdapter> summaryComponents;


    public AccountClosureViewPresenter(SteppedFormView formView) {
        super(formView);
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        this.context = context;
        sourceAccount = (AccountListItem) bundle.getSerializable("SELECTED_ACCOUNT");
        // Every branch below dereferences the account. The order of checks matters: an
        // OrangeAccount product type wins over the account type, MY or MT then mean DEMAND, and
        // any other type is DEPOSIT. For example, an Orange product whose type is MY is ORANGE.
        assert (sourceAccount != null);

        // Set close account type
        if (sourceAccount.getProductType() != null && sourceAccount.getProductType() == AccountProductType.OrangeAccount) {
            // Checking if supplied account's productType is OrangeAccount
            closeType = CloseAccountType.ORANGE;
        } else if (sourceAccount.getAccount().getType().equals(AccountType.MY.toString()) ||
                sourceAccount.getAccount().getType().equals(AccountType.MT.toString())) {
            // Checking if supplied account is demand account
            closeType = CloseAccountType.DEMAND;
        } else {
            // Is deposit account
            closeType = CloseAccountType.DEPOSIT;
        }

        // Create close repo object.
        accountCloser = new AccountCloseRepository(closeType);

    }

    // Get title
    @Override
    public String getTitle() {
        // Check if it is an e-account
        if (sourceAccount != null && sourceAccount.getIsEAccount()) {
            // The e-account check comes before the orange check, so an account that is both gets
            // the e-account title.
            return context.getString(R.string.close_account_e_account_title);
        }

        // Check if it is an orange account
        if (sourceAccount != null && sourceAccount.isOrangeAccount()) {
            return context.getString(R.string.close_account_orange_title);
        }

        // Anything not caught above gets the deposit title for DEPOSIT and the demand title for
        // every other close type.
        if (closeType == CloseAccountType.DEPOSIT) {
            return context.getString(R.string.close_account_deposit_title);
        } else {
            return context.getString(R.string.close_account_demand_title);
        }
    }


    // FORM PAGES

    @Override
    public FormStep getFormFragment() {
        // DISPLAYING SUMMARY is orange account close
        if (closeType.equals(CloseAccountType.ORANGE)) {
            // Orange closures take no input: the confirm page opens at once with the account
            // number and IBAN and no previous button, and null is returned because there is no
            // form step.
            LinkedList<FormComponentAdapter> orangeInfoComponent = new LinkedList<>();
            orangeInfoComponent.add(createSimpleComponent(
                    R.string.close_account_number,
                    sourceAccount.getAccountNumberWithBranchCode()));
            orangeInfoComponent.add(createSimpleComponent(
                    R.string.close_account_target_iban,
                    AmountFormatter2.formatIban(sourceAccount.getAccountIban())
            ));
            getFormView().openConfirm(orangeInfoComponent, null, FormFragment.SectionButton.confirmButton());
            return null;
        } else {
            //DEPOSIT
            if (closeType.equals(CloseAccountType.DEPOSIT)) {
                LinkedList<FormComponentAdapter> depositAccountComponents = new LinkedList<>();
                depositAccountComponents.add(new ComponentSpaceSeparator());
                depositAccountComponents.add(
                        new ComponentSectionTitle("", context.getString(R.string.close_account_source_title)));
                // Shown read-only for context; onSubmit ignores the "account" tag because the
                // source is already known from onCreate.
                ComponentProductSelection depositSourceAccountProductField = new ComponentProductSelection("account");
                depositSourceAccountProductField.setAccount(sourceAccount);
                depositSourceAccountProductField.setEditable(false);
                depositSourceAccountProductField.setIbanVisible(true);
                depositAccountComponents.add(depositSourceAccountProductField);

                depositAccountComponents.add(new ComponentSectionTitle("", context.getString(R.string.close_account_target_title)));
                // The target type follows the source: VT maps to MT and VY to MY, while other
                // deposit types set no target type. The source's currency code is also passed to
                // the target field.
                ComponentProductSelection depositTargetAccountProductField = new ComponentProductSelection("toAccount");
                // Depending on source account type, you must decide target account type.
                if (sourceAccount.getAccount().getType().equals(AccountType.VT.toString())) {
                    depositTargetAccountProductField.setAccountType(AccountType.MT.toString());
                } else if (sourceAccount.getAccount().getType().equals(AccountType.VY.toString())) {
                    depositTargetAccountProductField.setAccountType(AccountType.MY.toString());
                }

                depositTargetAccountProductField.setCurrencyCode(sourceAccount.getAccount().getCurrency().getCode());
                depositTargetAccountProductField.setEditable(true);
                depositTargetAccountProductField.setIbanVisible(true);
                // The target field is editable and carries a not-null validator, so a target
                // account has to be picked in this field.
                depositTargetAccountProductField.setInputValidator(new ValidatorNotNull());
                depositAccountComponents.add(depositTargetAccountProductField);

                // Closing reason
                depositAccountComponents.add(new ComponentSpaceSeparator());
                // Options come from a provider keyed on closeType, and the field tag
                // "closingReason" is how onSubmit finds the chosen value.
                ComponentDropSide closingReasonComponent = new ComponentDropSide<>("closingReason", context.getString(R.string.close_account_reason_select),
                        context.getString(R.string.close_account_reason_select), new AccountClosingReasonDataProvider(closeType));
                closingReasonComponent.setInputValidator(new ValidatorNotNull());
                depositAccountComponents.add(closingReasonComponent);

                // The continue button leads to onSubmit with this fragment's tag and components.
                return FormFragment.newInstance(getFormFragmentTag(), depositAccountComponents, null, FormFragment.SectionButton.continueButton());
            } else {
                // DEMAND

                LinkedList<FormComponentAdapter> formComponents = new LinkedList<>();
                formComponents.add(new ComponentSpaceSeparator());
                // The demand form has no "toAccount" field, so targetAccount stays null and the
                // summary built later shows only the source account.
                ComponentProductSelection depositSourceAccountProductField = new ComponentProductSelection("account");
                depositSourceAccountProductField.setAccount(sourceAccount);
                depositSourceAccountProductField.setEditable(false);
                depositSourceAccountProductField.setIbanVisible(true);
                formComponents.add(depositSourceAccountProductField);

                // Closing reason
                ComponentDropSide closingReasonComponent = new ComponentDropSide<>("closingReason", context.getString(R.string.close_account_reason_select),
                        context.getString(R.string.close_account_reason_select), new AccountClosingReasonDataProvider(closeType));
                closingReasonComponent.setInputValidator(new ValidatorNotNull());
                formComponents.add(closingReasonComponent);

                // Demand closures use the same fragment tag and continue button as deposit
                // closures, with only the source and reason fields.
                return FormFragment.newInstance(getFormFragmentTag(), formComponents, null, FormFragment.SectionButton.continueButton());

            }
        }
    }


    @Override
    public void onSubmit(String formFragmentTag, LinkedList<FormComponentAdapter> componentAdapters, Bundle bundle) {
        // Fields are matched by tag; any other tag, such as "account", is skipped.
        for (FormComponentAdapter componentAdapter : componentAdapters) {
            if (componentAdapter.getTag().equals("closingReason")) {
                closingReason = (AccountClosingReason) componentAdapter.getValue();
            } else if (componentAdapter.getTag().equals("toAccount")) {
                targetAccount = ((ComponentProductSelection.ProductSelectionModel) componentAdapter.getValue()).getAccount();
            }
        }

        // The target is passed as null when none was chosen. The repository reports back to this
        // presenter through onTransactionId or onResponseError.
        accountCloser.confirmClose(
                sourceAccount.getAccount(),
                targetAccount == null ? null : targetAccount.getAccount(),
                closingReason.getClosingReasonId(),
                this);
    }


    // Confirm close
    @Override
    public void onConfirm(LinkedList<FormComponentAdapter> componentAdapters, Bundle bundle) {
        // The execute call repeats the source, target and reason from the confirm call, adds the
        // code received in onTransactionId and the JSON of summaryComponents, and sends an empty
        // reason id when no reason is set.
        accountCloser.executeClose(
                verificationCode,
                sourceAccount.getAccount(),
                targetAccount == null ? null : targetAccount.getAccount(),
                closingReason == null ? "" : closingReason.getClosingReasonId(),
                ApprovalResourceHelper.formComponentsToJson(context, summaryComponents),
                this
        );
    }

    /**
     * Cancelling the confirm step does nothing here.
     */
    @Override
    public void onConfirmCancel() {

    }

    // Callback methods
    // Confirm Close
    // The user reached confirm close page
    @Override
    public final void onTransactionId(int code) {
        // Two parallel lists are built: closureSummaryComponents for display, with labels only,
        // and summaryComponents for approval, which also keep the resource id. Both lists are made
        // new on each call, so running the callback again does not add duplicate rows.
        verificationCode = code;
        LinkedList<FormComponentAdapter> closureSummaryComponents = new LinkedList<>();
        summaryComponents = new LinkedList<>();
        // Without a target, two rows show the account number and the source IBAN. With a target,
        // seven rows are shown, and the total is the source balance plus the target balance. For
        // example, 100.5 and 20 give formatDecimal(120.5, 2) followed by a space and the target
        // currency's symbol.
        if (targetAccount == null) {
            // CLOSURE SUMMARY
            closureSummaryComponents.add(
                    createSimpleComponent(R.string.close_account_number,
                            sourceAccount.getAccountNumberWithBranchCode()));
            closureSummaryComponents.add(
                    createSimpleComponent(R.string.close_account_target_iban,
                            AmountFormatter2.formatIban(sourceAccount.getAccountIban())));

            // FOR APPROVAL
            summaryComponents.add(new ComponentSimple(R.string.close_account_number, context.getString(R.string.close_account_number), sourceAccount.getAccountNumberWithBranchCode()));
            summaryComponents.add(new ComponentSimple(R.string.close_account_target_iban, context.getString(R.string.close_account_target_iban), AmountFormatter2.formatIban(sourceAccount.getAccountIban())));
        } else {
            // CLOSURE SUMMARY PART 1
            closureSummaryComponents.add(
                    createSimpleComponent(R.string.close_account_closed_number,
                            sourceAccount.getAccountNumberWithBranchCode()));
            closureSummaryComponents.add(
                    createSimpleComponent(R.string.close_account_iban,
                            AmountFormatter2.formatIban(sourceAccount.getAccountIban())));
            closureSummaryComponents.add(
                    createSimpleComponent(R.string.corp_loan_account_row,
                            targetAccount.getAccountNumberWithBranchCode())
            );
            closureSummaryComponents.add(
                    createSimpleComponent(R.string.close_account_target_iban,
                            AmountFormatter2.formatIban(targetAccount.getAccountIban()))
            );
            closureSummaryComponents.add(
                    createSimpleComponent(
                            R.string.close_account_target_balance,
                            AmountFormatter2.formatDecimal(targetAccount.getBalance().getValue(), 2)
                                    + " "
                                    + targetAccount.getAccount().getCurrency().getSymbol()
                    )
            );
            closureSummaryComponents.add(
                    createSimpleComponent(
                            R.string.close_account_source_balance,
                            AmountFormatter2.formatDecimal(sourceAccount.getBalance().getValue(), 2) + " " + sourceAccount.getAccount().getCurrency().getSymbol()
                    ));
            // The sum uses the target's currency symbol and adds the raw balance values with no
            // conversion between currencies.
            closureSummaryComponents.add(
                    createSimpleComponent(
                            R.string.close_account_total_balance,
                            AmountFormatter2.formatDecimal(sourceAccount.getBalance().getValue() + targetAccount.getBalance().getValue(), 2) + " "
                                    + targetAccount.getAccount().getCurrency().getSymbol()));

            // FOR APPROVAL
            summaryComponents.add(new ComponentSimple(R.string.close_account_closed_number, context.getString(R.string.close_account_closed_number), sourceAccount.getAccountNumberWithBranchCode()));
            summaryComponents.add(new ComponentSimple(R.string.close_account_iban, context.getString(R.string.close_account_iban), AmountFormatter2.formatIban(sourceAccount.getAccountIban())));
            summaryComponents.add(new ComponentSimple(R.string.corp_loan_account_row, context.getString(R.string.corp_loan_account_row), targetAccount.getAccountNumberWithBranchCode()));
            summaryComponents.add(new ComponentSimple(R.string.close_account_target_iban, context.getString(R.string.close_account_target_iban), AmountFormatter2.formatIban(targetAccount.getAccountIban())));
            summaryComponents.add(new ComponentSimple(R.string.close_account_target_balance, context.getString(R.string.close_account_target_balance), AmountFormatter2.formatDecimal(targetAccount.getBalance().getValue(), 2) + " "
                    + targetAccount.getAccount().getCurrency().getSymbol()));
            summaryComponents.add(new ComponentSimple(R.string.close_account_source_balance, context.getString(R.string.close_account_source_balance), AmountFormatter2.formatDecimal(sourceAccount.getBalance().getValue(), 2) + " " + sourceAccount.getAccount().getCurrency().getSymbol()));
            summaryComponents.add(new ComponentSimple(R.string.close_account_total_balance, context.getString(R.string.close_account_total_balance), AmountFormatter2.formatDecimal(sourceAccount.getBalance().getValue() + targetAccount.getBalance().getValue(), 2) + " "
                    + targetAccount.getAccount().getCurrency().getSymbol()));
        }

        // The reason row is added to both lists only when the reason has a non-null, non-empty
        // value.
        if (closingReason != null && closingReason.getValue() != null && !closingReason.getValue().equals("")) {
            closureSummaryComponents.add(
                    createSimpleComponent(
                            R.string.close_account_reason,
                            closingReason.getValue()
                    )
            );
            summaryComponents.add(new ComponentSimple(R.string.close_account_reason, context.getString(R.string.close_account_reason), closingReason.getValue()));
        }

        // Unlike the orange path, this confirm page has a previous button, so the user can return
        // to the form.
        getFormView().openConfirm(closureSummaryComponents,
                FormFragment.SectionButton.previousButton(),
                FormFragment.SectionButton.confirmButton());
    }

    @Override
    public final void onCloseExecuted(ExecuteCloseAccountResponse executeCloseAccountResponse) {

        Bundle bundle = new Bundle();
        int gifId;
        SuccessPageInfo closureSummary;

        // If the closing is waiting for approval
        if (executeCloseAccountResponse.getApprovalId() > 0L) {
            LinkedList approvalSuccessActions = new LinkedList<>();
            // A one-item action list whose action carries the approval id; it is stored under
            // "SUCCESS_PAGE_ACTIONS".
            approvalSuccessActions.add(new ApprovalUsersSuccessAction(executeCloseAccountResponse.getApprovalId()));
            bundle.putSerializable("SUCCESS_PAGE_ACTIONS", approvalSuccessActions);
            gifId = R.raw.approval_animation;
            String approvalMessage = context.getString(R.string.success_approval_no);
            String approvalId = String.valueOf(executeCloseAccountResponse.getApprovalId());
            // The approval id is shown as text next to the approval-number label.
            closureSummary = new SuccessPageInfo(context.getString(R.string.success_approval_title), null, approvalMessage, approvalId);
        } else {
            // Otherwise its success
            closureSummary = new SuccessPageInfo(context.getString(R.string.close_account_success));
            gifId = R.raw.success_animation;
        }


        SuccessPageModel.Builder modelBuilder = new SuccessPageModel.Builder();
        modelBuilder.title = context.getString(R.string.close_account_orange_title);
        modelBuilder.info = closureSummary;
        modelBuilder.gifId = gifId;
        // The built model goes under "SUCCESS_PAGE_MODEL", and the left and right actions lead to
        // the accounts list and the dashboard.
        bundle.putSerializable("SUCCESS_PAGE_MODEL", modelBuilder.build());

        bundle.putSerializable("SUCCESS_PAGE_LEFT_ACTION", new ActivityLaunchAction(
                context.getString(R.string.close_account_to_accounts),
                AccountsActivity.class));

        bundle.putSerializable("SUCCESS_PAGE_RIGHT_ACTION", new ActivityLaunchAction(
                context.getString(R.string.success_home),
                DashboardActivity.class));

        // The success page is opened with this bundle of the model and actions.
        getFormView().openSuccess(bundle);
    }

    @Override
    public void onResponseError(Object error) {
        INGError ingError;

        // A VolleyError is converted with parseError; any other error object is cast directly to
        // INGError.
        if (error instanceof VolleyError) {
            ingError = parseError((VolleyError) error);
        } else {
            ingError = (INGError) error;
        }

        String errorMessage = ingError.getMessage();
        // Only the OTHER type gets special handling; every other type goes to the form view's
        // error display.
        switch (ingError.getType()) {
            default:
                getFormView().onError(ingError);
                break;
            case OTHER:
                // Get info
                String[] messageComponents = errorMessage.split("\\|");

                // Create success page.
                Bundle successPageBundle = new Bundle();

                // The not-closable outcome reuses the success-page layout, with the warning GIF
                // and the same accounts and dashboard actions as a real success.
                SuccessPageInfo closureSummary2 = new SuccessPageInfo(context.getString(R.string.close_account_not_closable));
                SuccessPageModel.Builder modelBuilder = new SuccessPageModel.Builder();
                modelBuilder.title = context.getString(R.string.close_account_orange_title);
                modelBuilder.gifId = R.raw.closure_warning_animation;
                modelBuilder.info = closureSummary2;
                SuccessPageModel successModel = modelBuilder.build();

                LinkedList orangeSuccessActions = new LinkedList<>();

                orangeSuccessActions.add(new AccountClosureInfoAction(messageComponents));

                successPageBundle.putSerializable("SUCCESS_PAGE_ACTIONS", orangeSuccessActions);
                successPageBundle.putSerializable("SUCCESS_PAGE_MODEL", successModel);

                successPageBundle.putSerializable("SUCCESS_PAGE_LEFT_ACTION", new ActivityLaunchAction(
                        context.getString(R.string.close_account_to_accounts),
                        AccountsActivity.class));

                successPageBundle.putSerializable("SUCCESS_PAGE_RIGHT_ACTION", new ActivityLaunchAction(
                        context.getString(R.string.success_home),
                        DashboardActivity.class));

                getFormView().openSuccess(successPageBundle);
                break;
        }
    }

    // Helper method for inner fragment components.
    // Loads the label from resources
    private ComponentSimple createSimpleComponent(int string, String title) {
        // The two-argument ComponentSimple carries no resource id, unlike the three-argument form
        // used for the approval list.
        return new ComponentSimple(context.getString(string), title);
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.Hesaplar_Hesap_Kapat;
    }

    // An identifier for the current Fragment that lets SteppedForm pages tell different Fragments apart.
    @Override
    public String getFormFragmentTag() {
        // Passed to FormFragment.newInstance for both the deposit and the demand form.
        return "accountClosureForm";
    }

    @Override
    public int getOptionsMenuResourceId() {
        return R.menu.menu_info;
    }
}
