/*
 * Drives a two-step form for applying for a support account: a selection step with an account and
 * two agreement checkboxes, then a confirmation step. onCreate must run first because every later
 * method reads the stored Context. Submitting the first step posts a confirm request for the
 * chosen account. onApplicationConfirmed keeps the returned transaction id, may ask a CRS
 * question, and opens the confirm step. Submitting that step posts an execute request carrying the
 * transaction id. onApplicationCompleted opens the success page and closes the form. The context,
 * the selected product and the transaction id are shared across these calls.
 */
package com.dorvevel.ingmobil.activity.accounts.support;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorTrue;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.CrsReply;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.mbr.ApplicationTextSubTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.account.ConfirmSupportAccountApplicationRequest;
import com.dorvevel.networking.model.request.account.ConfirmSupportAccountApplicationResponse;
import com.dorvevel.networking.model.request.account.CreateSupportAccountApplicationRequest;

import java.util.LinkedList;

import unnamed.ApiService;
import unnamed.AmountFormatter2;
import unnamed.ContractCheckHandler;
import unnamed.GeneralSuccessPageModel;
import unnamed.CrsInfoUpdater;
import unnamed.NoOpCallback;
import unnamed.SuccessPageButton;
import unnamed.SuccessMessage;
import unnamed.SupportAccountApplicationService;
import unnamed.ConfirmSupportAccountResponseHandler;
import unnamed.ConfirmSupportAccountErrorHandler;
import unnamed.ExecuteSupportAccountResponseHandler;
import unnamed.ExecuteSupportAccountErrorHandler;

public class SupportAccountApplicationPresenter extends NSteppedFormPresenter implements NoOpCallback, SupportAccountApplicationService.SupportAccountApplicationCallback {

    /**
     * Set in onCreate and used for strings, dialogs and starting activities; it is cast to
     * BaseActivity when the CRS dialog is shown.
     */
    private Context context;

    public SupportAccountApplicationPresenter(NSteppedFormView formView) {
        super(formView);
    }

    /**
     * Captured when the first step is submitted, then read again by showConfirmStep for the
     * account number and balance.
     */
    private ComponentProductSelection.ProductSelectionModel selectedProduct;

    /**
     * Set from the confirm response and sent in the execute request; it stays 0 if no confirm
     * response has arrived.
     */
    private int transactionId;

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        // Reads from the context, so this must not be called before onCreate.
        return context.getString(R.string.screen_title_support_transfer);
    }

    @Override
    public int getOptionsMenuResourceId() {
        return R.menu.menu_support_account_application;
    }

    @Override
    public void onReady() {

        // Components appear in the form in the order they are added to this list.
        LinkedList<FormComponentAdapter> supportAccountApplicationFormComponents = new LinkedList<>();

        supportAccountApplicationFormComponents.add(new ComponentSpaceSeparator());

        // The tag "account" is what onStepSubmit matches to read the chosen product back.
        ComponentProductSelection componentProductSelection = new ComponentProductSelection("account");
        componentProductSelection.setInputValidator(new ValidatorNotNull());
        componentProductSelection.setAccountListTransactionType(TransactionType.SupportAccountDefinition);
        // Preselects a default account from the list filtered for SupportAccountDefinition, and
        // ValidatorNotNull guards the empty choice.
        componentProductSelection.shouldSelectDefaultAccount(true);
        componentProductSelection.setArrowVisible(true);
        supportAccountApplicationFormComponents.add(componentProductSelection);

        // Starts unchecked (false) and gets a ValidatorTrue. Its link opens the pre-agreement
        // information text.
        ComponentCheckbox componentCheckboxTerm = new ComponentCheckbox("term", context.getString(R.string.support_account_information_form), false);
        componentCheckboxTerm.setInputValidator(new ValidatorTrue());
        // The last argument repeats the checkbox's own tag, "term", which ties the contract
        // handler to this box.
        componentCheckboxTerm.setLinkClickListener(
                new ContractCheckHandler(
                        context,
                        ApplicationTextSubTypeEnum.SupportAccountPreAgreementInformationForm,
                        ContractActivity.ContractType.SUPPORT_ACCOUNT_INFO,
                        "",
                        "term"));
        supportAccountApplicationFormComponents.add(componentCheckboxTerm);

        // Second agreement box, tagged "term_b", set up like the first but linked to the payment
        // ordinance text.
        ComponentCheckbox componentCheckboxTermB = new ComponentCheckbox("term_b", context.getString(R.string.support_account_payment_ordinance), false);
        componentCheckboxTermB.setInputValidator(new ValidatorTrue());
        componentCheckboxTermB.setLinkClickListener(
                new ContractCheckHandler(
                        context,
                        ApplicationTextSubTypeEnum.SupportAccountPaymentOrdinance,
                        ContractActivity.ContractType.SUPPORT_ACCOUNT_INSTRUCTIONS,
                        "",
                        "term_b"));
        supportAccountApplicationFormComponents.add(componentCheckboxTermB);

        // The step name must equal the string tested in onStepSubmit. The null argument gives this
        // first step no previous button, only continue.
        FormFragment formFragment = FormFragment.newInstance("supportAccountApplicationForm",
                supportAccountApplicationFormComponents,
                null,
                FormFragment.SectionButton.continueButton());

        getFormView().openStep("supportAccountApplicationForm", formFragment);
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.Basvurular_Destek_Hesap;
    }

    @Override
    public void onStepSubmit(String step, LinkedList<FormComponentAdapter> formComponents, Bundle args) {
        if (step.equals("supportAccountApplicationForm")) {
            for (FormComponentAdapter formComponent : formComponents) {
                // Scans every component; if several carried the "account" tag, the last one would
                // win. If none does, selectedProduct keeps its earlier value.
                if (formComponent.getTag().equals("account")) {
                    selectedProduct = (ComponentProductSelection.ProductSelectionModel) formComponent.getValue();
                }
            }

            SupportAccountApplicationService supportAccountApplicationService = new SupportAccountApplicationService();
            // Requires selectedProduct to be non-null here; otherwise getAccount() throws before
            // any request is built.
            AccountListItem account = selectedProduct.getAccount();
            ConfirmSupportAccountApplicationRequest request = new ConfirmSupportAccountApplicationRequest(account);
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            // Called before the try, so it has already run even when building or posting the
            // request throws.
            onBeforeRequest();
            try {
                ApiService apiService = INGApplication.getInstance().apiClient;
                ConfirmSupportAccountResponseHandler successListener = new ConfirmSupportAccountResponseHandler(supportAccountApplicationService, this);
                ConfirmSupportAccountErrorHandler errorListener = new ConfirmSupportAccountErrorHandler(supportAccountApplicationService, this);
                // The confirm handlers both get this presenter, and a successful response leads to
                // onApplicationConfirmed.
                apiService.client.postJson(apiService.baseUrl + "/account/apply/supportaccountapplication/confirm",
                        apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), successListener,
                        errorListener, request.getResponseType());
            } catch (Exception e) {
                // A failure while sending is only printed; the form stays on the current step.
                e.printStackTrace();
            }
        } else if (step.equals("confirmFragment")) {
            // The confirm step sends no component values, only the transaction id kept from the
            // confirm response.
            SupportAccountApplicationService supportAccountApplicationService = new SupportAccountApplicationService();
            CreateSupportAccountApplicationRequest request = new CreateSupportAccountApplicationRequest(transactionId);
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            onBeforeRequest();
            try {
                ApiService apiService = INGApplication.getInstance().apiClient;
                ExecuteSupportAccountResponseHandler successListener = new ExecuteSupportAccountResponseHandler(supportAccountApplicationService, this);
                ExecuteSupportAccountErrorHandler errorListener = new ExecuteSupportAccountErrorHandler(supportAccountApplicationService, this);
                // The execute handlers get this presenter, and a successful response leads to
                // onApplicationCompleted.
                apiService.client.postJson(apiService.baseUrl + "/account/apply/supportaccountapplication/execute",
                        apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), successListener,
                        errorListener, request.getResponseType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStepCancel(String step) {

    }

    @Override
    public final void onApplicationConfirmed(ConfirmSupportAccountApplicationResponse response) {

        // Stored before any branching, so the execute step has the id whichever CRS path follows.
        this.transactionId = response.getTransactionId();
        // When the server asks the CRS question, a Yes/No dialog decides the path; otherwise the
        // confirm step opens at once.
        if (response.isShowCrsQuestion()) {
            ((BaseActivity) context).createAlertDialog(context.getString(R.string.crs_information_dialog_title), response.getCrsMessage(), context.getString(R.string.label_yes_option), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    CrsInfoUpdater crsInfoUpdater = new CrsInfoUpdater();
                    // Yes sends CrsReply.YES with this presenter as callback and does not open the
                    // confirm step here.
                    crsInfoUpdater.updateCrsInfo(CrsReply.YES, SupportAccountApplicationPresenter.this);
                }
            }, context.getString(R.string.label_no_option), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    CrsInfoUpdater crsInfoUpdater = new CrsInfoUpdater();
                    crsInfoUpdater.updateCrsInfo(CrsReply.NO, SupportAccountApplicationPresenter.this);
                    // No sends CrsReply.NO and then opens the confirm step right away.
                    showConfirmStep();
                }
            }, false).show();
        } else {
            showConfirmStep();
        }

    }

    private void showConfirmStep() {
        // Shows the account from the first step's selection, so selectedProduct must still be set.
        String account = selectedProduct.getAccount().getAccountNumberWithBranchCode();
        // The balance is formatted to two decimals before it is shown as the available balance.
        String availableBalance = AmountFormatter2.formatAmountTwoDecimals(selectedProduct.getAccount().getBalance());

        LinkedList<FormComponentAdapter> confirmFormComponents = new LinkedList<>();
        confirmFormComponents.add(new ComponentSimple(context.getString(R.string.transfer_confirm_sender_account_label), account));
        confirmFormComponents.add(new ComponentSimple(context.getString(R.string.transfer_confirm_sender_available_balance_label), availableBalance));

        // Unlike the first step, this one has a previous button, and confirm submits it under the
        // name "confirmFragment".
        FormFragment confirmFragment = FormFragment.newInstance("confirmFragment",
                confirmFormComponents,
                FormFragment.SectionButton.previousButton(),
                FormFragment.SectionButton.confirmButton());

        getFormView().openStep("confirmFragment", confirmFragment);
    }

    @Override
    public final void onApplicationCompleted() {

        // Builds a success page whose primary and secondary buttons both go to DashboardActivity,
        // then closes the form.
        String message = context.getString(R.string.support_account_application_message_success);

        SuccessMessage successMessage = new SuccessMessage(message, null, null, null);

        GeneralSuccessPageModel.Builder builder = new GeneralSuccessPageModel.Builder();
        builder.title = context.getString(R.string.screen_title_support_transfer);
        builder.iconResId = R.raw.success_animation;
        builder.message = successMessage;
        // showCloseButton is set so the success page shows its close control.
        builder.showCloseButton = true;
        builder.primaryButton = new SuccessPageButton(context.getString(R.string.label_success_return_button), DashboardActivity.class.getName());
        builder.secondaryButton = new SuccessPageButton(context.getString(R.string.label_return_home_screen), DashboardActivity.class.getName());
        GeneralSuccessPageModel successPageModel = builder.build();

        Intent intent = new Intent(context, GeneralSuccessPageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The extras pass the return-to-previous flag, the model and the SupportAccountDefinition
        // type to GeneralSuccessPageActivity.
        intent.putExtra("returnToPreviousPage", true);
        intent.putExtra("successPageModel", successPageModel);
        intent.putExtra("transactionType", TransactionType.SupportAccountDefinition);
        context.startActivity(intent);

        // Finishes the form view after starting the success page, so going back does not return to
        // the completed form.
        getFormView().finish();
    }
}
